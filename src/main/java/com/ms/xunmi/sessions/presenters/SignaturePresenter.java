/*
 * Saves the user's signature text through SettingApi.editSign as a JSON body and tells the
 * SignatureView the outcome, onSignatureEdited on success and onError with a message and code on
 * any failure.
 */
package com.ms.xunmi.sessions.presenters;

import com.ms.commonlibrary.api.SettingApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.mine.mvp.contract.SignatureView;

import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SignaturePresenter extends AbsBasePresenter<SignatureView> {


    public void editSignature(String text){
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // The text goes under the key signature; for "hello" the body is a one-field JSON object
        // whose signature is hello.
        params.put("signature", text);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());
        addSubScription(ApiFactory.retrofit().create(SettingApi.class).editSign(body), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                if(result.isSuccess()){
                    // The view gets no echo of the saved text; it must already hold what it sent.
                    getView().onSignatureEdited();
                }else{
                    getView().onError(result.desc, result.code);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                getView().onError(msg, code);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
