/*
 * Retrofit GET endpoint loading a user's details by id.
 */
package com.ms.commonlibrary.api;

import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.network.bean.UserDetailsBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UserApi {

    /**
     * The id goes out as the userId query value; a null id drops the parameter.
     */
    @GET("user/userDetail")
    Observable<BaseResult<UserDetailsBean>> userDetailsData(@Query("userId") String Id);

}
