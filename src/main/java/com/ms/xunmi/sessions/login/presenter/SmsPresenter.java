/*
 * Runs the SMS login flow for SmsLoginView in two steps: sendSmsCode asks the server to text a
 * code to the phone, and smsLogin submits phone, code and pid to log in. Each step maps transport
 * failures and refused replies to onError; success shows as onWait and onSmsLogin respectively.
 */
package com.ms.xunmi.sessions.login.presenter;

import com.ms.commonlibrary.api.LoginApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.bean.SmsCodeEnum;
import com.ms.commonlibrary.network.bean.SmsLoginBean;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.login.contract.SmsLoginView;

import java.util.LinkedHashMap;

/**
 * 获取短信验证码
 */
public class SmsPresenter extends AbsBasePresenter<SmsLoginView> {

    /**
     * 发送验证码
     *
     * @param phone
     * @param smsCodeEnum
     */
    public void sendSmsCode(String phone, SmsCodeEnum smsCodeEnum) {

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("phone", phone);
        // The code type is sent as smsCodeEnum.getValue(), so smsCodeEnum must be non-null.
        params.put("phoneCheckCodeType", smsCodeEnum.getValue());
        addSubScription(ApiFactory.retrofit().create(LoginApi.class).smsData(buildBody(params)), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onFailure(String errorMsg, int errorCode) {
                getView().onError(errorMsg, errorCode);
            }

            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    // onWait only signals that the code was sent; the reply data is not read.
                    getView().onWait();
                } else {
                    getView().onError(result.desc, result.code);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 短信验证登入
     *
     * @param phone
     * @param code
     * @param pid
     */
    public void smsLogin(String phone, String code, String pid) {

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("phone", phone);
        // The code goes under the key checkcode, in lower case, next to phone and pid.
        params.put("checkcode", code);
        params.put("pid", pid);
        // The map itself is passed to smsLoginData, not a body from buildBody as in sendSmsCode.
        addSubScription(ApiFactory.retrofit().create(LoginApi.class).smsLoginData(params), new ApiCallBack<BaseResult<SmsLoginBean>>() {
            @Override
            public void onFailure(String errorMsg, int errorCode) {
                getView().onError(errorMsg, errorCode);
            }

            @Override
            public void onSuccess(BaseResult<SmsLoginBean> result) {

                if (result.isSuccess()) {

                    // The reply's SmsLoginBean is passed to the view as received.
                    getView().onSmsLogin(result.data);

                } else {
                    getView().onError(result.desc, result.code);
                }

            }

            @Override
            public void onFinish() {
            }
        });
    }
}
