/*
 * Retrofit endpoints behind the home screen. Start-up calls cover activation, version check,
 * theme, dialog and sign-in. Paged calls cover the recommendation, reply, liked-user and user
 * lists. Other calls cover banners, ranks, greetings and task rewards, plus a streaming download.
 * Paged calls send the caller's offset as a query value, and the recommendation and reply lists
 * share one result bean. Sign-in and version check return the raw body, which the caller must
 * parse and close. The task reward posts its id as the form field task_id.
 */
package com.ms.commonlibrary.api;

import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.network.bean.BannerBean;
import com.ms.commonlibrary.network.bean.HomeRankInfoBean;
import com.ms.commonlibrary.network.bean.HomeTagBean;
import com.ms.commonlibrary.network.bean.HomeUserListBean;
import com.ms.commonlibrary.network.bean.RecDynamicBean;
import com.ms.commonlibrary.network.bean.RecomTalkForBean;
import com.ms.commonlibrary.network.bean.SayHelloListBean;
import com.ms.commonlibrary.network.bean.ThemeBean;
import com.ms.commonlibrary.network.bean.dialog.DialogBean;
import com.ms.commonlibrary.network.bean.dialog.VersionUpdateDialogBean;

import call.HttpCall;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface HomeApi {
    @Streaming
    @GET
    HttpCall<ResponseBody> download(@Url String url);

    // 签到
    @GET("user/sign")
    Observable<ResponseBody> signInData();

    @GET("app/activate")
    Observable<BaseResult<Object>> appActivate();

    @GET("home/checkVersion")
    Observable<ResponseBody> checkVersion();

    @GET("app/theme")
    Observable<BaseResult<ThemeBean>> appTheme();

    @GET("home/dialog")
    Observable<BaseResult<DialogBean>> getDialogData();

    @GET("home/sayHello/getList")
    Observable<BaseResult<SayHelloListBean>> getSayHelloListData();

    //获取推荐
    @GET("home/recommended")
    Observable<BaseResult<RecomTalkForBean>> recForData(
            @Query("offset") int page);

    //获取聊天
    @GET("home/replygirls")
    Observable<BaseResult<RecomTalkForBean>> recTalkData(
            @Query("offset") int page);

    @GET("home/skills")
    Observable<BaseResult<List<HomeTagBean>>> homeTagData();

    /**
     * The fixed query is part of the path, so this always asks for position=center;
     * MineApi.bannerData uses the same path without it.
     */
    @GET("home/banner?position=center")
    Observable<BaseResult<List<BannerBean>>> bannerData();

    /**
     * Example: userListData(3, 40) requests home/userList?sid=3&offset=40.
     */
    @GET("home/userList")
    Observable<BaseResult<HomeUserListBean>> userListData(@Query("sid") int sid, @Query("offset") int offset);

    //我喜欢的用户
    @GET("dynamic/likeLists")
    Observable<BaseResult<RecDynamicBean>> getMyLikeData(@Query("offset") int offset);

    //打招呼
    @POST("home/sayHello")
    Observable<BaseResult<Object>> sayHelloData(@Body RequestBody body);

    @GET("home/rankInfo")
    Observable<BaseResult<List<HomeRankInfoBean>>> homeRankInfo();

    //获取任务奖励
    @POST("home/taskReward")
    @FormUrlEncoded
    Observable<BaseResult<Object>> getTaskRaward(@Field("task_id") int task_id);


}
