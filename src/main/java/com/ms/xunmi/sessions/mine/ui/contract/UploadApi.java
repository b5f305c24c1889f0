package com.ms.xunmi.sessions.mine.ui.contract;

import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.network.bean.UploadParamsBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Two-step upload: fetch the signed URL for a media type, then PUT the raw file bytes to it.
 */
public interface UploadApi {

    @PUT
    Observable<ResponseBody> uploadToUrl(@Url String url, @Body RequestBody body);

    @GET("upload/getUploadParams")
    Observable<BaseResult<UploadParamsBean>> uploadParams(@Query("type") String type);
}
