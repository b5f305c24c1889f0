/*
 * View contract for DialogPresenter: one show method for each recognised dialog type and
 * onUnknownDialog for any other type. Error reports arrive through onError, which is inherited
 * from IBaseView.
 */
package com.ms.xunmi.modules;

import com.ms.commonlibrary.base.view.IBaseView;
import com.ms.commonlibrary.network.bean.dialog.PosterBean;
import com.ms.commonlibrary.network.bean.dialog.RegisterNewUserBean;
import com.ms.commonlibrary.network.bean.dialog.SignInBean;
import com.ms.commonlibrary.network.bean.dialog.VersionUpdateBean;

/**
 * @Description:弹窗构造类
 **/

public interface DialogView extends IBaseView {

    void showRegisterTask(RegisterNewUserBean registerNewUserBean);

    void showSignIn(SignInBean signInBean);

    void showPoster(PosterBean posterBean);

    void showVersionUpdate(VersionUpdateBean versionUpdateBean);

    void onUnknownDialog();
}
