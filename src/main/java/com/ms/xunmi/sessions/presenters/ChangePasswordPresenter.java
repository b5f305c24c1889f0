/*
 * Asks the server to replace an old password with a new one and tells a ChangePasswordView the
 * outcome. Both values travel in one JSON body through modifyPasswd; isSuccess() on the reply
 * picks onPasswordChanged, and anything else, including a failed call, reaches onError.
 */
package com.ms.xunmi.sessions.presenters;

import com.ms.commonlibrary.api.LoginApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.mine.ui.contract.ChangePasswordView;

import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ChangePasswordPresenter extends AbsBasePresenter<ChangePasswordView> {

    public void changePassword(String oldPassword, String newPassword) {
        // Both passwords go into the same JSON object. For example, "a1" and "b2" become the
        // values of oldPassword and newPassword in one request.
        LinkedHashMap map = new LinkedHashMap();
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        addSubScription(ApiFactory.retrofit().create(LoginApi.class).modifyPasswd(requestBody),
                new ApiCallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        if (result.isSuccess()) {
                            getView().onPasswordChanged();
                        } else {
                            // The server's desc and code are passed on as they are, so the view
                            // shows the server's reason for refusing the change.
                            getView().onError(result.desc, result.code);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // Failed calls reach the same onError as refused replies.
                        getView().onError(message, code);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
