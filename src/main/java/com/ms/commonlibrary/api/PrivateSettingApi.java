package com.ms.commonlibrary.api;

import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.network.bean.PrivateSettingBean;

import io.reactivex.k;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface PrivateSettingApi {

    @GET("setting")
    k<BaseResult<PrivateSettingBean>> getPrivateSetting();

    /**
     * The body is built by the caller, and the write returns no typed data.
     */
    @POST("setting/set")
    k<BaseResult<Object>> setPrivateSetting(@Body RequestBody body);
}
