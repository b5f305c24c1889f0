/*
 * Retrofit endpoints for chat. They cover charging for text and media chats, real-time call info,
 * chat rooms, gift sending, a g2Token request, pre-chat checks and hang-ups. They also add, edit,
 * delete and list saved greeting phrases. Every POST takes a RequestBody the caller has already
 * encoded, and Retrofit sends it unchanged with the caller's content type. Only the phrase list is
 * a GET.
 */
package com.ms.commonlibrary.api;

import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.network.bean.G2Bean;
import com.ms.commonlibrary.network.bean.ImAvInfoBean;
import com.ms.commonlibrary.network.bean.ImChatRoomBean;
import com.ms.commonlibrary.network.bean.ImChatSpeedBean;
import com.ms.commonlibrary.network.bean.ImCheckBean;
import com.ms.commonlibrary.network.bean.UserGreetListBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface IMApi {

    // 开始计费
    @POST("im/chatSpend")
    Observable<BaseResult<ImChatSpeedBean>> imChatSpeed(@Body RequestBody body);

    /**
     * agoraimChatSpendMedia and imAvChatSpeed return the same bean but post under different path
     * prefixes, as do agoraimAvHangUp and avHangUp.
     */
    @POST("agoraim/chatSpendMedia")
    Observable<BaseResult<ImChatSpeedBean>> agoraimChatSpendMedia(@Body RequestBody body);

    @POST("im/chatSpendMedia")
    Observable<BaseResult<ImChatSpeedBean>> imAvChatSpeed(@Body RequestBody body);

    @POST("im/avForRealTime")
    Observable<BaseResult<ImAvInfoBean>> imAvForRealTime(@Body RequestBody body);

    @POST("im/chatRoom")
    Observable<BaseResult<ImChatRoomBean>> imChatRoom(@Body RequestBody body);

    /**
     * Gift sending reuses the chat charge bean as its payload type.
     */
    @POST("gift/send")
    Observable<BaseResult<ImChatSpeedBean>> giftSend(@Body RequestBody body);

    @POST("user/g2Token")
    Observable<BaseResult<G2Bean>> g2Token(@Body RequestBody body);

    @POST("im/check")
    Observable<BaseResult<ImCheckBean>> imCheck(@Body RequestBody body);

    @POST("im/avHangUp")
    Observable<BaseResult<Object>> avHangUp(@Body RequestBody body);

    @POST("agoraim/avHangUp")
    Observable<BaseResult<Object>> agoraimAvHangUp(@Body RequestBody body);


    //添加常用语
    @POST("userGreet/add")
    Observable<BaseResult<Object>> userGreetAdd(@Body RequestBody body);

    //编辑常用语
    @POST("userGreet/edit")
    Observable<BaseResult<Object>> userGreetEdit(@Body RequestBody body);

    //删除常用语
    @POST("userGreet/del")
    Observable<BaseResult<Object>> userGreetDel(@Body RequestBody body);

    //常用语
    @GET("userGreet/list")
    Observable<BaseResult<List<UserGreetListBean>>> userGreetData();

}
