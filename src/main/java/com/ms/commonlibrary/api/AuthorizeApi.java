/*
 * Retrofit endpoints for the identity checks: a video submission sent as a ready-made request
 * body, a real-name submission sent as form fields, a state query for each, and one combined state
 * query.
 */
package com.ms.commonlibrary.api;

import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.network.bean.CertBean;
import com.ms.commonlibrary.network.bean.CertTotalBean;
import com.ms.commonlibrary.network.bean.CertVideoBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AuthorizeApi {
    @POST("me/videoCert")
    Observable<BaseResult<Object >> postVideoCertData(@Body RequestBody body);

    @GET("me/videoCert/state")
    Observable<BaseResult<CertVideoBean>> getVideoCertState();

    /**
     * Each map entry becomes one form field, sent as the value's string form; Retrofit rejects a
     * null value in the map.
     */
    @FormUrlEncoded
    @POST("me/realCert")
    Observable<BaseResult<Object >> nameAuthorizeData(@FieldMap Map<String, Object> params);

    @GET("me/realCert/state")
    Observable<BaseResult<CertBean>> getRealCertState();

    @GET("me/cert/state")
    Observable<BaseResult<CertTotalBean>> getCertState();

}
