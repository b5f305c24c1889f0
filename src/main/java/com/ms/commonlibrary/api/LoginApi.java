/*
 * Retrofit endpoints for sign-in and account set-up. They cover password, SMS-code and one-tap
 * login, SMS sending, setting, changing and resetting a password, profile completion and audio
 * upload. They also fetch skill tags, upload parameters and the paged block list, and send a raw
 * PUT. The three login calls all return SmsLoginBean. The SMS-code login is the one form-encoded
 * call, and its LinkedHashMap keeps the fields in insertion order; the other POSTs send a prepared
 * RequestBody.
 */
package com.ms.commonlibrary.api;

import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.network.bean.BlackBean;
import com.ms.commonlibrary.network.bean.PersonTagBean;
import com.ms.commonlibrary.network.bean.SmsLoginBean;
import com.ms.commonlibrary.network.bean.UploadParamsBean;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface LoginApi {

    // 密码登录
    @POST("login/phoneLogin")
    Observable<BaseResult<SmsLoginBean>> loginByPwdData(@Body RequestBody body);

    // 发送验证码
    @POST("login/sendSms")
    Observable<BaseResult<Object>> smsData(@Body RequestBody body);

    // 忘记密码
    @POST("user/forgetPasswd")
    Observable<BaseResult<String>> loginForgetPwd(@Body RequestBody body);

    //验证码登录
    @FormUrlEncoded
    @POST("login/captchaLogin")
    Observable<BaseResult<SmsLoginBean>> smsLoginData(@FieldMap LinkedHashMap<String, Object> params);

    //第一次设置密码
    @POST("user/addPasswd")
    Observable<BaseResult<Object>> addPasswd(@Body RequestBody body);

    //修改密码
    @POST("user/modifyPasswd")
    Observable<BaseResult<Object>> modifyPasswd(@Body RequestBody body);

    //完善资料
    @POST("user/userPerfect")
    Observable<BaseResult<Object>> userPerfect(@Body RequestBody body);

    // 一键登录
    @POST("login/oauth")
    Observable<BaseResult<SmsLoginBean>> oneLogin(@Body RequestBody body);

    //上传音频展示
    @POST("me/editProfile/speedShow")
    Observable<BaseResult<Object>> userAudioShow(@Body RequestBody body);

    @GET("user/skills")
    Observable<BaseResult<List<PersonTagBean>>> personTagData();

    /**
     * The type string becomes the type query value; Retrofit omits the parameter when it is null.
     */
    @GET("upload/getUploadParams")
    Observable<BaseResult<UploadParamsBean>> uploadParams(@Query("type") String type);

    @GET("user/blackList")
    Observable<BaseResult<BlackBean>> blackData(@Query("offset") int offset);

    /**
     * Sends the body with PUT to the caller's URL, which replaces the base URL when absolute, and
     * returns the raw response for the caller to read and close.
     */
    @PUT
    Observable<ResponseBody> getSignUrlData(@Url String url, @Body RequestBody body);

}
