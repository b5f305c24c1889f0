/*
 * Callbacks for a view that shows loaded user info and learns when the account has been cancelled.
 */
package com.ms.xunmi.sessions.mine.mvp.contract;

import com.ms.commonlibrary.base.view.IBaseView;
import com.ms.commonlibrary.network.bean.UserInfoBean;

public interface AccountInfoView extends IBaseView {

    void showUserInfo(UserInfoBean userInfo);

    void onAccountCancelled();
}
