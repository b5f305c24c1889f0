/*
 * Performs one-key login for a view: token, opToken, operator and pid are posted as a JSON body to
 * oneLogin, and the reply's SmsLoginBean is given to SmsBindView.onSmsBindResult. The request is
 * the same as OneKeyLoginHelper's; only the delivery differs.
 */
package com.ms.xunmi.sessions.login.presenter;

import com.ms.commonlibrary.api.LoginApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.bean.SmsLoginBean;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.login.contract.SmsBindView;

import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 一键登录
 */
public class OneKeyLoginPresenter extends AbsBasePresenter<SmsBindView> {

    /**
     * 一键登录
     *
     * @param token
     * @param opToken
     * @param operator
     * @param pid
     */
    public void oneKeyLogin(String token, String opToken, String operator, String pid) {

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("token", token);
        params.put("opToken", opToken);
        params.put("operator", operator);
        params.put("pid", pid);
        JSONObject jsonObject = new JSONObject(params);
        // The body is built by hand as a UTF-8 JSON string rather than through buildBody.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        addSubScription(ApiFactory.retrofit().create(LoginApi.class).oneLogin(body), new ApiCallBack<BaseResult<SmsLoginBean>>() {
            @Override
            public void onFailure(String errorMsg, int errorCode) {
                getView().onError(errorMsg, errorCode);
            }

            @Override
            public void onSuccess(BaseResult<SmsLoginBean> result) {
                // A reply that arrives but is refused is reported with the server's desc and code,
                // the same way as a transport failure.
                if (result.isSuccess()) {
                    // result.data is passed on as it is; this method does not check it for null.
                    getView().onSmsBindResult(result.data);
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
