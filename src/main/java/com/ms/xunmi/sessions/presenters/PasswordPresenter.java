/*
 * Handles both setting a first password and changing an existing one, for a single PasswordView.
 * Each method fills a LinkedHashMap, turns it into a request body with buildBody, and sends it
 * through LoginApi. The view learns which request succeeded from a separate callback for each.
 * Refused replies and failed calls from either request share onError, so an error alone does not
 * say which request it came from.
 */
package com.ms.xunmi.sessions.presenters;

import com.ms.commonlibrary.api.LoginApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;

import java.util.LinkedHashMap;

/**
 * 说明：设置密码、修改密码
 */
public class PasswordPresenter extends AbsBasePresenter<PasswordView> {

    public void addPassword(String password) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // Only one key is sent, "password"; no old password is needed here.
        map.put("password", password);
        addSubScription(ApiFactory.retrofit().create(LoginApi.class).addPasswd(buildBody(map)), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                if (result.isSuccess()) {
                    // The success callback is specific to this request, unlike onError, which both
                    // methods share.
                    getView().onAddPasswordSuccess();
                } else {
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

    public void modifyPassword(String oldPassword, String newPassword) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // Both keys go into one body, e.g. oldPassword "a1" and newPassword "b2" in a single
        // request.
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword);
        addSubScription(ApiFactory.retrofit().create(LoginApi.class).modifyPasswd(buildBody(map)), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                if (result.isSuccess()) {
                    // Reached only when the server marks the change as successful.
                    getView().onModifyPasswordSuccess();
                } else {
                    getView().onError(result.desc, result.code);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                // A failed call passes its message and code on unchanged.
                getView().onError(message, code);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
