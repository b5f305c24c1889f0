/*
 * Retrofit endpoints for the wallet: cash settings, payment check and order creation, exchange and
 * invite calls on caller-supplied URLs, and withdrawal with its info query. InviteData appends
 * token and uid as query values to its URL and returns the raw body; Retrofit drops either value
 * when it is null.
 */
package com.ms.commonlibrary.api;

import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.network.bean.PayBean;
import com.ms.commonlibrary.network.bean.WalletInfoBean;
import com.ms.commonlibrary.network.bean.WithDrawBean;
import com.ms.commonlibrary.network.bean.WxPayBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface PayApi {

    @GET("me/cashSettingList")
    Observable<BaseResult<WalletInfoBean>> walletData();

    @POST("pay/payCheck")
    Observable<BaseResult<Object>> payCheckData(@Body RequestBody body);

    /**
     * payData and payWxData post to the same pay/index path and differ only in the bean the result
     * is parsed into, so the caller chooses the result type by choosing the method.
     */
    @POST("pay/index")
    Observable<BaseResult<PayBean>> payData(@Body RequestBody body);

    @POST("pay/index")
    Observable<BaseResult<WxPayBean>> payWxData(@Body RequestBody body);

    //兑换
    @POST
    Observable<BaseResult<Object>> exchangeData(@Url String url, @Body RequestBody body);

    //邀请
    @GET
    Observable<ResponseBody> InviteData(@Url String url, @Query("token") String token, @Query("uid") String uid);


    //提现

    @POST("me/withdrawal")
    Observable<BaseResult<WithDrawBean>> withDrawData(@Body RequestBody body);

    @GET("me/withdrawalInfo")
    Observable<BaseResult<WithDrawBean>> withDrawInfoData();

}
