/*
 * Posts an audio clip's URL, duration, size and text as a JSON body to userAudioShow through
 * LoginApi. The AudioView hears onAudioUploaded on success, or onError with a message and code for
 * a server-reported or transport failure.
 */
package com.ms.xunmi.sessions.presenters;

import com.ms.commonlibrary.api.LoginApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.request.BaseUploadPresenter;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.mine.mvp.contract.AudioView;

import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AudioPresenter extends BaseUploadPresenter<AudioView> {

    public void uploadAudio(String audioUrl, int duration, long size, String audioTxt) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("url", audioUrl);
        params.put("duration", duration);
        // duration is an int and size a long, so both become JSON numbers, while audioTxt is sent
        // under the key remark rather than its own name.
        params.put("size", size);
        params.put("remark", audioTxt);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());
        // Although the class extends BaseUploadPresenter, this method only posts these values; no
        // file is sent here.
        addSubScription(ApiFactory.retrofit().create(LoginApi.class).userAudioShow(body), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult result) {
                if(result.isSuccess()){
                    getView().onAudioUploaded();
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
