/*
 * Retrofit endpoints for posts: two GETs on dynamic/lists, one filtered by type and one by user
 * id, plus post creation from a prepared body.
 */
package com.ms.commonlibrary.api;

import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.network.bean.RecDynamicBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Both list calls share a path and bean; e.g. recDynamicData(1, 20) requests
 * dynamic/lists?type=1&offset=20, and getDynamicList(5, 0) requests dynamic/lists?uid=5&offset=0.
 */
public interface StoryApi {
    //推荐的动态列表
    @GET("dynamic/lists")
    Observable<BaseResult<RecDynamicBean>> recDynamicData(
            @Query("type") int type,
            @Query("offset") int page);

    //某用户的动态列表
    @GET("dynamic/lists")
    Observable<BaseResult<RecDynamicBean>> getDynamicList(
            @Query("uid") int uid, @Query("offset") int offset
    );

    //创建动态
    @POST("dynamic/create")
    Observable<BaseResult<Object>> createStoryData(@Body RequestBody body);
}
