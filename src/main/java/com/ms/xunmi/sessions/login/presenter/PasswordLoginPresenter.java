/*
 * Logs in with phone and password: both are posted as a JSON body to loginByPwdData, and on
 * success the reply's SmsLoginBean goes to SmsCodeView.onSmsCodeResult. Transport failures and
 * refused replies both go to onError.
 */
package com.ms.xunmi.sessions.login.presenter;

import com.ms.commonlibrary.api.LoginApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.bean.SmsLoginBean;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.login.contract.SmsCodeView;

import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 密码登入
 */
public class PasswordLoginPresenter extends AbsBasePresenter<SmsCodeView> {

    /**
     * 验证用户密码登入
     *
     * @param phone
     * @param password
     */
    public void loginByPassword(String phone, String password) {

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        // The map keeps insertion order and is serialised with JSONObject into a UTF-8 JSON body
        // instead of going through buildBody.
        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        addSubScription(ApiFactory.retrofit().create(LoginApi.class).loginByPwdData(body), new ApiCallBack<BaseResult<SmsLoginBean>>() {
            @Override
            public void onFailure(String errorMsg, int errorCode) {
                getView().onError(errorMsg, errorCode);
            }

            @Override
            public void onSuccess(BaseResult<SmsLoginBean> result) {
                if (result.isSuccess()) {
                    // The login result uses the same SmsLoginBean type as SMS and one-key login
                    // and is delivered through onSmsCodeResult.
                    getView().onSmsCodeResult(result.data);
                } else {
                    // desc and code here come from the refused reply.
                    getView().onError(result.desc, result.code);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
