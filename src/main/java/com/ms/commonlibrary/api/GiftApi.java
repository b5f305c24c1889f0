/*
 * Retrofit GET endpoints listing the gifts on offer and the items in the user's bag; neither takes
 * parameters.
 */
package com.ms.commonlibrary.api;

import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.network.bean.BackPackListBean;
import com.ms.commonlibrary.network.bean.GiftListBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface GiftApi {

    @GET("gift/giftList")
    Observable<BaseResult<GiftListBean>> GiftListData();

    /**
     * The bag payload is parsed as a list rather than a wrapper bean.
     */
    @GET("gift/bag")
    Observable<BaseResult<List<BackPackListBean>>> BackPackListData();
}
