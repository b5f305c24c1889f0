/*
 * Loads and saves the user's privacy settings for a PrivateSettingEditView, both through
 * PrivateSettingApi. Loading hands the view a PrivateSettingBean. Saving sends a bean back through
 * buildBody and only confirms success, with no data. For both requests, a reply whose isSuccess()
 * fails goes to the view's onError with the server's desc and code, and so does a failed call with
 * its message and code.
 */
package com.ms.xunmi.sessions.presenters;

import com.ms.commonlibrary.api.PrivateSettingApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.bean.PrivateSettingBean;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.mine.ui.contract.PrivateSettingEditView;

public class PrivateSettingEditPresenter extends AbsBasePresenter<PrivateSettingEditView> {

    /**
     * The bean reaches onSettingLoaded only when isSuccess() holds; any other reply goes to
     * onError.
     */
    public void loadPrivateSetting() {
        addSubScription(ApiFactory.retrofit().create(PrivateSettingApi.class).getPrivateSetting(), new ApiCallBack<BaseResult<PrivateSettingBean>>() {
            @Override
            public void onSuccess(BaseResult<PrivateSettingBean> result) {
                if (result.isSuccess()) {
                    getView().onSettingLoaded(result.data);
                } else {
                    getView().onError(result.desc, result.code);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                // Failed calls share onError with refused replies.
                getView().onError(message, code);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The caller builds the whole bean; this method sends it as it is and does not read or check
     * any field.
     */
    public void savePrivateSetting(PrivateSettingBean params) {
        // The reply's data is typed as Object and never read; only isSuccess(), desc and code are
        // used.
        addSubScription(ApiFactory.retrofit().create(PrivateSettingApi.class).setPrivateSetting(buildBody(params)), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                if (result.isSuccess()) {
                    // No settings come back here, so the view keeps whatever it sent if it needs
                    // to show the saved state.
                    getView().onSaveSuccess();
                } else {
                    getView().onError(result.desc, result.code);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                // The failure's message and code go to the same onError used for refused saves.
                getView().onError(message, code);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
