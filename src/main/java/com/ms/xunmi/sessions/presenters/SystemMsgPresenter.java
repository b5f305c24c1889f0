/*
 * Loads one page of system messages through MsgApi.systemMSgData and passes it to a
 * SystemMessageView. Only the page number is sent. The refresh flag comes back untouched with the
 * data, so the view can choose between replacing and appending.
 */
package com.ms.xunmi.sessions.presenters;

import com.ms.commonlibrary.api.MsgApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.bean.SystemMSgBean;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.mine.ui.contract.SystemMessageView;

public class SystemMsgPresenter extends AbsBasePresenter<SystemMessageView> {

    /**
     * refresh is final so the callback can return it; the server never sees it.
     */
    public void loadSystemMsg(int page, final boolean refresh){
        addSubScription(ApiFactory.retrofit().create(MsgApi.class).systemMSgData(page),new ApiCallBack<BaseResult<SystemMSgBean>>(){
            @Override
            public void onSuccess(BaseResult<SystemMSgBean> result) {
                if (result.isSuccess()){
                    // Reached only when isSuccess() holds; otherwise desc and code go to onError.
                    getView().onSystemMsgLoaded(result.data, refresh);
                }else {
                    getView().onError(result.desc, result.code);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                getView().onError(message, code);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
