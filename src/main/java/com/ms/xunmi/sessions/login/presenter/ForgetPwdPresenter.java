/*
 * Handles password recovery through AccountView: one call submits the reset form, and another asks
 * the server to text a verification code. Both map transport failures and refused replies to
 * onError and report success through separate view callbacks.
 */
package com.ms.xunmi.sessions.login.presenter;

import com.ms.commonlibrary.api.LoginApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.login.contract.AccountView;
import com.ms.xunmi.sessions.register.bean.LoginForgetPwdDataEditModel;

import java.util.LinkedHashMap;

/**
 * 忘记密码 && 找回密码
 */
public class ForgetPwdPresenter extends AbsBasePresenter<AccountView> {

    /**
     * 找回密码
     *
     * @param model
     */
    public void forgetPassword(LoginForgetPwdDataEditModel model) {

        // buildBody turns the edit model itself into the request body, so no map is built here.
        addSubScription(ApiFactory.retrofit().create(LoginApi.class).loginForgetPwd(buildBody(model)), new ApiCallBack<BaseResult<String>>() {
            @Override
            public void onFailure(String errorMsg, int errorCode) {

                getView().onError(errorMsg, errorCode);
            }

            @Override
            public void onSuccess(BaseResult<String> result) {
                if (result.isSuccess()) {
                    // The String data in the reply is not read; success alone triggers
                    // onAccountAction.
                    getView().onAccountAction();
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
     * 更新密码发送验证码
     *
     * @param phone
     */
    public void sendResetSmsCode(String phone,String codeType) {

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("phone", phone);
        // The code type is sent as the caller's raw string, whereas SmsPresenter sends an enum
        // value under the same key.
        params.put("phoneCheckCodeType", codeType);
        addSubScription(ApiFactory.retrofit().create(LoginApi.class).smsData(buildBody(params)), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onFailure(String errorMsg, int errorCode) {
                getView().onError(errorMsg, errorCode);
            }

            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    // Success here means the code was sent, and the view is told through
                    // onAccountUpdate.
                    getView().onAccountUpdate();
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
