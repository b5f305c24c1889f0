package com.ms.commonlibrary.api;

import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.network.bean.BackPackListBean;
import com.ms.commonlibrary.network.bean.GiftListBean;

import io.reactivex.k;

import java.util.List;

import retrofit2.http.GET;

public interface GiftApi {

    @GET("gift/giftList")
    k<BaseResult<GiftListBean>> GiftListData();

    /**
     * Returns a bare list, unlike the gift list, which is wrapped in GiftListBean.
     */
    @GET("gift/bag")
    k<BaseResult<List<BackPackListBean>>> BackPackListData();
}
