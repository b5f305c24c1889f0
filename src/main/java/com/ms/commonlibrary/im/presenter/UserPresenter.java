/*
 * Fetches one user's details through UserApi and hands the result to an Action, using the same
 * BaseResult unwrapping as the IM presenter.
 */
package com.ms.commonlibrary.im.presenter;

import com.ms.commonlibrary.api.UserApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.BasePresenter;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;

public class UserPresenter<T> extends BasePresenter<T> {

    /**
     * 获取用户详情
     */

    public void userDetail(String uid, final Action<T> callback) {
        // The uid is passed straight to userDetailsData, not in a JSON body. Success delivers
        // response.data; an unsuccessful result or a transport failure goes to failureCallback.
        addSubScription(ApiFactory.retrofit().create(UserApi.class).userDetailsData(uid), new ApiCallBack<BaseResult<T>>() {

            @Override
            public void onSuccess(BaseResult<T> response) {
                if (response.isSuccess()) {
                    callback.successCallback(response.data);
                } else {
                    callback.failureCallback(response.desc, response.code);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                callback.failureCallback(msg, code);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
