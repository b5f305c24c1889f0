package com.ms.commonlibrary.api;

import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.network.bean.G2Bean;
import com.ms.commonlibrary.network.bean.ImAvInfoBean;
import com.ms.commonlibrary.network.bean.ImChatRoomBean;
import com.ms.commonlibrary.network.bean.ImChatSpeedBean;
import com.ms.commonlibrary.network.bean.ImCheckBean;
import com.ms.commonlibrary.network.bean.UserGreetListBean;

import io.reactivex.k;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Every POST here takes a caller-built RequestBody, so field names and encoding are the caller's
 * job.
 */
public interface IMApi {

    // 开始计费
    @POST("im/chatSpend")
    k<BaseResult<ImChatSpeedBean>> imChatSpeed(@Body RequestBody body);

    /**
     * Same response type as im/chatSpendMedia. These are separate endpoints under different
     * prefixes, and the caller picks one.
     */
    @POST("agoraim/chatSpendMedia")
    k<BaseResult<ImChatSpeedBean>> agoraimChatSpendMedia(@Body RequestBody body);

    @POST("im/chatSpendMedia")
    k<BaseResult<ImChatSpeedBean>> imAvChatSpeed(@Body RequestBody body);

    @POST("im/avForRealTime")
    k<BaseResult<ImAvInfoBean>> imAvForRealTime(@Body RequestBody body);

    @POST("im/chatRoom")
    k<BaseResult<ImChatRoomBean>> imChatRoom(@Body RequestBody body);

    /**
     * Gift sending reuses ImChatSpeedBean as its response.
     */
    @POST("gift/send")
    k<BaseResult<ImChatSpeedBean>> giftSend(@Body RequestBody body);

    @POST("user/g2Token")
    k<BaseResult<G2Bean>> g2Token(@Body RequestBody body);

    @POST("im/check")
    k<BaseResult<ImCheckBean>> imCheck(@Body RequestBody body);

    @POST("im/avHangUp")
    k<BaseResult<Object>> avHangUp(@Body RequestBody body);

    /**
     * Parallel to avHangUp, under the agoraim prefix.
     */
    @POST("agoraim/avHangUp")
    k<BaseResult<Object>> agoraimAvHangUp(@Body RequestBody body);


    //添加常用语
    @POST("userGreet/add")
    k<BaseResult<Object>> userGreetAdd(@Body RequestBody body);

    //编辑常用语
    @POST("userGreet/edit")
    k<BaseResult<Object>> userGreetEdit(@Body RequestBody body);

    //删除常用语
    @POST("userGreet/del")
    k<BaseResult<Object>> userGreetDel(@Body RequestBody body);

    //常用语
    @GET("userGreet/list")
    k<BaseResult<List<UserGreetListBean>>> userGreetData();

}
