/*
 * Retrofit GET endpoints for the paged system message list and the paged contact list.
 */
package com.ms.commonlibrary.api;

import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.network.bean.ContactBean;
import com.ms.commonlibrary.network.bean.SystemMSgBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MsgApi {

    @GET("message/sys")
    Observable<BaseResult<SystemMSgBean>> systemMSgData(@Query("offset") int offset);

    /**
     * Example: contactData(2, 0) requests me/contracts?type=2&offset=0.
     */
    @GET("me/contracts")
    Observable<BaseResult<ContactBean>> contactData(@Query("type") int type, @Query("offset") int offset);
}
