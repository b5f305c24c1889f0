/*
 * Asks the server for app version information through HomeApi and reports it to a VersionView,
 * together with a flag saying whether usable version data came back.
 */
package com.ms.xunmi.sessions.presenters;

import com.ms.commonlibrary.api.HomeApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.bean.dialog.VersionUpdateDialogBean;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.mine.mvp.contract.VersionView;

public class VersionPresenter extends AbsBasePresenter<VersionView> {


    /**
     *  检查APP版本信息
     */
    public void checkVersion() {
        addSubScription(ApiFactory.retrofit().create(HomeApi.class).checkVersion(), new ApiCallBack<BaseResult<VersionUpdateDialogBean>>() {
            @Override
            public void onSuccess(BaseResult<VersionUpdateDialogBean> result) {
                if(result.isSuccess()){
                    // available is true only when data is non-null and code is 0; null data gives
                    // false, and data with code 0 gives true.
                    boolean available = !(result.data == null || result.code != 0);
                    getView().onVersionChecked(result.data, available);
                }else{
                    // When isSuccess is false, no version data reaches the view at all.
                    getView().onError(result.desc, result.code);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                getView().onError(msg, code);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
