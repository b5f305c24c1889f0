/*
 * Retrofit endpoints for account and profile settings: logout, account deletion, the city list, a
 * general edit, and one POST per profile field (city, height, weight, birthday, signature, avatar,
 * answers). Every call except logout and deletion takes a prepared RequestBody.
 */
package com.ms.commonlibrary.api;

import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.network.bean.CityListBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface SettingApi {

    @GET("login/logout")
    Observable<BaseResult<Object>> loginOut();

    //注销账号
    @POST("user/writeOff")
    Observable<BaseResult<Object>> cancelAccount();

    /**
     * The city list is parsed as a list of beans, not a wrapper.
     */
    @GET("me/city/list")
    Observable<BaseResult<List<CityListBean>>> cityList();

    @POST("me/editProfile/edit")
    Observable<BaseResult<Object>> edithCity(@Body RequestBody body);


    /**
     * Unlike the other edits, this parses the payload as a String; edithCity posts to
     * me/editProfile/edit instead.
     */
    @POST("me/editProfile/city")
    Observable<BaseResult<String>> editProfileCity(@Body RequestBody body);

    @POST("me/editProfile/height")
    Observable<BaseResult<Object>> editHeight(@Body RequestBody body);

    @POST("me/editProfile/weight")
    Observable<BaseResult<Object>> editWeight(@Body RequestBody body);

    @POST("me/editProfile/birthday")
    Observable<BaseResult<Object>> editBirthday(@Body RequestBody body);

    //编辑个人签名
    @POST("me/editProfile/signature")
    Observable<BaseResult<Object>> editSign(@Body RequestBody body);

    //编辑头像
    @POST("me/editProfile/headImage")
    Observable<BaseResult<Object>> saveAvatar(@Body RequestBody body);

    //编辑问题
    @POST("me/editProfile/userAnswer")
    Observable<BaseResult<Object>> editToMe(@Body RequestBody body);
}
