/*
 * Retrofit endpoints that load the privacy settings and post changes to them as a prepared request
 * body.
 */
package com.ms.commonlibrary.api;

import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.network.bean.PrivateSettingBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface PrivateSettingApi {

    @GET("setting")
    Observable<BaseResult<PrivateSettingBean>> getPrivateSetting();

    /**
     * The result payload is not parsed into a bean.
     */
    @POST("setting/set")
    Observable<BaseResult<Object>> setPrivateSetting(@Body RequestBody body);
}
