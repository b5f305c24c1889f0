/*
 * Sends an edited answer for one question to the server as a JSON body and reports the outcome to
 * an AnswerView, onAnswerEdited on success and onError otherwise.
 */
package com.ms.xunmi.sessions.presenters;

import com.ms.commonlibrary.api.SettingApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.mine.mvp.contract.AnswerView;

import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AnswerPresenter extends AbsBasePresenter<AnswerView> {

    public void editAnswer(int id, String answer){
        // LinkedHashMap keeps questionId before answer; JSONObject turns both into one body, so id
        // 3 and "yes" give questionId 3 and answer "yes".
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("questionId", id);
        params.put("answer", answer);
        // The media type marks the body as UTF-8 JSON for editToMe.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());
        addSubScription(ApiFactory.retrofit().create(SettingApi.class).editToMe(body), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                if(result.isSuccess()){
                    // A server-reported failure and a transport failure both end in onError, so
                    // the view handles them alike.
                    getView().onAnswerEdited();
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
