/*
 * IM and call requests sent to the IMApi service, each built the same way. A method fills an
 * insertion-ordered map with the request fields, encodes it as a JSON body and submits it through
 * BasePresenter.addSubScription. Every response is unwrapped from BaseResult: a successful result
 * passes its data to the caller's Action. An unsuccessful result or a transport failure reaches
 * failureCallback with a message and code. No per-call state is kept, so one instance can serve
 * several requests, and T is the payload type the caller expects in data.
 */
package com.ms.commonlibrary.im.presenter;

import com.ms.commonlibrary.api.IMApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.BasePresenter;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;

import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class IMPresenter<T> extends BasePresenter<T> {

    /**
     * Message type codes sent in the type field; imTextChatSpeed always sends MSG_TYPE_TEXT.
     */
    public static int MSG_TYPE_TEXT = 1;//文本
    public static int MSG_TYPE_AUDIO = 2; //音频
    public static int MSG_TYPE_VIDEO = 3;//视频


    /**
     * 获取目标用户发送消息价格
     *
     * @param toUserId 对方用户ID
     * @param msgType  消息类型 1：文本 2：音频 3：视频
     */
    public void agoraimChatSpendMedia(int msgType, String toUserId, String cid, final Action<T> callback) {
        // LinkedHashMap keeps insertion order, so msgType 1, toUserId "42" and cid "c1" produce
        // {"to_uid":"42","type":1,"cid":"c1"}.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("to_uid", toUserId);
        map.put("type", msgType);
        map.put("cid", cid);
        // The argument's static type is a Map, so buildBody(Map) is chosen over buildBody(Object)
        // and org.json, not fastjson, does the encoding.
        addSubScription(ApiFactory.retrofit().create(IMApi.class).agoraimChatSpendMedia(buildBody(map)), new ApiCallBack<BaseResult<T>>() {
            @Override
            public void onSuccess(BaseResult<T> response) {
                // isSuccess picks the branch; a failed result still passes the server's desc and
                // code to the caller.
                if (response.isSuccess()) {
                    callback.successCallback(response.data);
                } else {
                    callback.failureCallback(response.desc, response.code);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                callback.failureCallback(msg, code);
            }

            // No cleanup runs here; the Action is the only channel for the result.
            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 文字聊天信息发送前校验
     *
     * @param toUserId 对方用户ID
     */
    public void imCheck(String toUserId, String type, String message, final Action<T> callback) {
        // Here type is sent as a JSON string, while agoraimChatSpendMedia sends it as a number.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("targetId", toUserId);
        map.put("msg", message);
        map.put("type", type);
        // Success delivers the check result's data; a rejection arrives as failureCallback with
        // the server's desc and code.
        addSubScription(ApiFactory.retrofit().create(IMApi.class).imCheck(buildBody(map)), new ApiCallBack<BaseResult<T>>() {
            @Override
            public void onSuccess(BaseResult<T> response) {
                if (response.isSuccess()) {
                    callback.successCallback(response.data);
                } else {
                    callback.failureCallback(response.desc, response.code);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                callback.failureCallback(msg, code);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 礼物赠送
     */
    public void giftSend(String targetId, String giftId, String giftNum, final Action<T> callback) {
        // giftNum is sent as a string, for example "3", not as a JSON number.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("targetId", targetId);
        map.put("giftid", giftId);
        map.put("giftnum", giftNum);
        // Same unwrapping as the other requests: data on success, desc and code on failure.
        addSubScription(ApiFactory.retrofit().create(IMApi.class).giftSend(buildBody(map)), new ApiCallBack<BaseResult<T>>() {
            @Override
            public void onSuccess(BaseResult<T> response) {
                if (response.isSuccess()) {
                    callback.successCallback(response.data);
                } else {
                    callback.failureCallback(response.desc, response.code);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                callback.failureCallback(msg, code);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 视频/语音聊天进通话之前，检查是否是能和对方视频的条件（用户 钱 礼物值）
     */
    public void imAvForRealTime(String targetId, int type, boolean isMaster, final Action<T> callback) {
        // isMaster is encoded as a JSON boolean, for example
        // {"targetId":"42","type":2,"isMaster":true}.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("targetId", targetId);
        map.put("type", type);
        map.put("isMaster", isMaster);
        // Builds inline the same UTF-8 JSON body that buildBody(Map) would return.
        JSONObject json = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        addSubScription(ApiFactory.retrofit().create(IMApi.class).imAvForRealTime(body), new ApiCallBack<BaseResult<T>>() {
            @Override
            public void onSuccess(BaseResult<T> response) {
                if (response.isSuccess()) {
                    callback.successCallback(response.data);
                } else {
                    callback.failureCallback(response.desc, response.code);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                callback.failureCallback(msg, code);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 退出视频通话结算
     */
    public void agoraimAvHangUp(String cid, int duration, final Action<T> callback) {
        // The call id cid and duration are sent together, with duration as a JSON integer.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("cid", cid);
        map.put("duration", duration);
        // A failed settlement reaches failureCallback with the server's desc and code, just like a
        // transport failure.
        addSubScription(ApiFactory.retrofit().create(IMApi.class).agoraimAvHangUp(buildBody(map)), new ApiCallBack<BaseResult<T>>() {
            @Override
            public void onSuccess(BaseResult<T> response) {
                if (response.isSuccess()) {
                    callback.successCallback(response.data);
                } else {
                    callback.failureCallback(response.desc, response.code);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                callback.failureCallback(msg, code);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取聊天室信息
     */
    public void imChatRoom(String targetId, final Action<T> callback) {
        // Only the target id is sent.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("targetId", targetId);
        addSubScription(ApiFactory.retrofit().create(IMApi.class).imChatRoom(buildBody(map)), new ApiCallBack<BaseResult<T>>() {
            @Override
            public void onSuccess(BaseResult<T> response) {
                if (response.isSuccess()) {
                    callback.successCallback(response.data);
                } else {
                    callback.failureCallback(response.desc, response.code);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                callback.failureCallback(msg, code);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 赚钱极速
     */

    public void imTextChatSpeed(String targetId, final Action<T> callback) {
        // type is fixed to MSG_TYPE_TEXT (1), so the body is always like
        // {"targetId":"42","type":1}.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("targetId", targetId);
        map.put("type", MSG_TYPE_TEXT);
        // Posts to the imChatSpeed endpoint and unwraps the result the same way as the other
        // requests here.
        addSubScription(ApiFactory.retrofit().create(IMApi.class).imChatSpeed(buildBody(map)), new ApiCallBack<BaseResult<T>>() {
            @Override
            public void onSuccess(BaseResult<T> response) {
                if (response.isSuccess()) {
                    callback.successCallback(response.data);
                } else {
                    callback.failureCallback(response.desc, response.code);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                callback.failureCallback(msg, code);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
