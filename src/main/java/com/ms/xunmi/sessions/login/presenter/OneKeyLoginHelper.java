/*
 * Performs one-key login and hands the result to a caller-supplied Action instead of a view, so it
 * works for any host type T. The four values are sent as a JSON body to oneLogin, and the reply's
 * SmsLoginBean goes to successCallback.
 */
package com.ms.xunmi.sessions.login.presenter;

import com.ms.commonlibrary.api.LoginApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.BasePresenter;
import com.ms.commonlibrary.network.bean.SmsLoginBean;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;

import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 一键登录
 */
public class OneKeyLoginHelper<T> extends BasePresenter<T> {

    /**
     * 一键登录
     *
     * @param token
     * @param opToken
     * @param operator
     * @param pid
     */
    public void oneKeyLogin(String token, String opToken, String operator, String pid, final Action<SmsLoginBean> callback) {

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("token", token);
        params.put("opToken", opToken);
        params.put("operator", operator);
        params.put("pid", pid);
        // The ordered map is wrapped in a JSONObject and sent as a UTF-8 JSON string, bypassing
        // buildBody.
        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        addSubScription(ApiFactory.retrofit().create(LoginApi.class).oneLogin(body), new ApiCallBack<BaseResult<SmsLoginBean>>() {
            @Override
            public void onFailure(String errorMsg, int errorCode) {
                // callback must be non-null; a transport failure and a refused reply both end in
                // failureCallback with a message and code.
                callback.failureCallback(errorMsg, errorCode);
            }

            @Override
            public void onSuccess(BaseResult<SmsLoginBean> result) {
                if (result.isSuccess()) {
                    callback.successCallback(result.data);
                } else {
                    callback.failureCallback(result.desc, result.code);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
