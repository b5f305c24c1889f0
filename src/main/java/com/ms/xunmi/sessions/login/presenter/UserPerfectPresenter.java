/*
 * Saves the completed user profile: buildBody turns the edit model into a body, which is posted to
 * userPerfect, and success asks RefreshView to refresh.
 */
package com.ms.xunmi.sessions.login.presenter;

import com.ms.commonlibrary.api.LoginApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.login.contract.RefreshView;
import com.ms.xunmi.sessions.register.bean.UserDataEditModel;

/**
 * 完善用户信息
 */
public class UserPerfectPresenter extends AbsBasePresenter<RefreshView> {

    public void perfectUserInfo(UserDataEditModel userDataEditModel) {

        addSubScription(ApiFactory.retrofit().create(LoginApi.class).userPerfect(buildBody(userDataEditModel)), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onFailure(String errorMsg, int errorCode) {
                getView().onError(errorMsg, errorCode);
            }

            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    // onRefresh carries no data; the reply body is not read.
                    getView().onRefresh();
                } else {
                    // A reply that arrives but is refused goes to onError with the server's desc
                    // and code, like a transport failure.
                    getView().onError(result.desc, result.code);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
