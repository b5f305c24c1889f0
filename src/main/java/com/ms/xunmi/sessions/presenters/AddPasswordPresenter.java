/*
 * Sends a new password to the server as a one-field JSON body and reports the result to an
 * AddPasswordView. A reply whose isSuccess() holds calls onPasswordSet; a rejected reply or a
 * failed call ends in onError.
 */
package com.ms.xunmi.sessions.presenters;

import com.ms.commonlibrary.api.LoginApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.mine.ui.contract.AddPasswordView;

import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AddPasswordPresenter extends AbsBasePresenter<AddPasswordView> {

    public void addPassword(String newPassword) {
        // The raw map holds a single entry, so the JSON text sent is an object with only the key
        // "password".
        LinkedHashMap map = new LinkedHashMap();
        map.put("password", newPassword);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        addSubScription(ApiFactory.retrofit().create(LoginApi.class).addPasswd( requestBody),
                new ApiCallBack<BaseResult<Object>>() {
                    @Override
                    public void onSuccess(BaseResult result) {
                        // isSuccess() is the server's own verdict on the request, so a reply can
                        // arrive and still be refused here.
                        if (result.isSuccess()) {
                            getView().onPasswordSet();

                        } else {
                            getView().onError(result.desc, result.code);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // Call failures share onError with rejected replies, so the view handles
                        // both in one method and can tell them apart only by message and code.
                        getView().onError(message, code);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
