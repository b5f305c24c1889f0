/*
 * Fetches and stores the user's privacy settings for a PrivateSettingView. Both requests go
 * through PrivateSettingApi. Load delivers the bean from the reply. Save posts the caller's bean
 * and confirms with onSaveSuccess. In each request, isSuccess() on the reply chooses between the
 * view's success callback and onError. A failed call also goes to onError, so the view has one
 * error path for all four outcomes.
 */
package com.ms.xunmi.sessions.presenters;

import com.ms.commonlibrary.api.PrivateSettingApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.bean.PrivateSettingBean;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.mine.ui.contract.PrivateSettingView;

public class PrivateSettingPresenter extends AbsBasePresenter<PrivateSettingView> {

    /**
     * No parameters are sent; the server decides whose settings to return.
     */
    public void loadPrivateSetting() {
        addSubScription(ApiFactory.retrofit().create(PrivateSettingApi.class).getPrivateSetting(), new ApiCallBack<BaseResult<PrivateSettingBean>>() {
            @Override
            public void onSuccess(BaseResult<PrivateSettingBean> result) {
                if (result.isSuccess()) {
                    // result.data is handed over only when isSuccess() holds, so the view never
                    // receives the data of a refused reply.
                    getView().onSettingLoaded(result.data);
                } else {
                    getView().onError(result.desc, result.code);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                // Failure message and code pass through unchanged.
                getView().onError(message, code);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends the whole bean as the request body, not just the changed fields. onSaveSuccess
     * carries no data, so the view must keep its own copy or call loadPrivateSetting again to see
     * what the server now holds.
     */
    public void savePrivateSetting(PrivateSettingBean params) {
        addSubScription(ApiFactory.retrofit().create(PrivateSettingApi.class).setPrivateSetting(buildBody(params)), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                if (result.isSuccess()) {
                    // Carries no data, as the method's own comment notes.
                    getView().onSaveSuccess();
                } else {
                    getView().onError(result.desc, result.code);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                // A failed save reaches the same onError as a load failure, so the view cannot
                // tell from the callback which request failed.
                getView().onError(message, code);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
