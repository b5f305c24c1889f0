/*
 * Retrofit endpoints for the user's own profile and for viewing others. GETs load the user info,
 * the edit form, report reasons, questions, tag, job and banner lists, a user's paged posts and
 * details, and per-target chat settings. POSTs carry a prepared RequestBody to report, like, block
 * or unblock, and follow or unfollow. Other POSTs edit the avatar, name, skills, hobbies, job,
 * photos and other profile fields. Most edits go to their own me/editProfile sub-path, while
 * fixPersonData posts to me/editProfile itself.
 */
package com.ms.commonlibrary.api;

import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.network.bean.BannerBean;
import com.ms.commonlibrary.network.bean.HobitBean;
import com.ms.commonlibrary.network.bean.JobBean;
import com.ms.commonlibrary.network.bean.ReportBean;
import com.ms.commonlibrary.network.bean.ToMeBean;
import com.ms.commonlibrary.network.bean.UseDynamicBean;
import com.ms.commonlibrary.network.bean.UserDetailsBean;
import com.ms.commonlibrary.network.bean.UserFixBean;
import com.ms.commonlibrary.network.bean.UserIMSettingBean;
import com.ms.commonlibrary.network.bean.UserInfoBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * fixAvatar posts to the same me/editProfile/headImage path as SettingApi.saveAvatar.
 */
public interface MineApi {

    @GET("me/userinfo")
    Observable<BaseResult<UserInfoBean>> getUserInfo();

    @GET("me/editProfile")
    Observable<BaseResult<UserFixBean>> getEditUserInfo();

    @GET("user/reportList")
    Observable<BaseResult<List<ReportBean>>> getReportList();

    @GET("user/questions")
    Observable<BaseResult<List<ToMeBean>>> getToMe();

    @GET("user/tagsList")
    Observable<BaseResult<List<HobitBean>>> getHobitBean();

    @GET("setting/jobsList")
    Observable<BaseResult<List<JobBean>>> getJobList();

    /**
     * Unlike HomeApi.bannerData, this path carries no position query.
     */
    @GET("home/banner")
    Observable<BaseResult<List<BannerBean>>> bannerData();

    /**
     * Example: userDynamicData(7, 20) requests dynamic/userDynamic?userId=7&offset=20.
     */
    @GET("dynamic/userDynamic")
    Observable<BaseResult<UseDynamicBean>> userDynamicData(@Query("userId") int userid, @Query("offset") int offset);

    //举报
    @POST("user/report")
    Observable<BaseResult<Object>> reportUser(@Body RequestBody body);

    //点赞
    @POST("dynamic/like")
    Observable<BaseResult<Object>> like(@Body RequestBody body);

    //加入/移出黑名单
    @POST("user/addBlackList")
    Observable<BaseResult<Object>> addAndDelBlackList(@Body RequestBody body);

    //关注/取消关注
    @POST("user/postCollect")
    Observable<BaseResult<Object>> attentionCancel(@Body RequestBody body);

    //编辑头像
    @POST("me/editProfile/headImage")
    Observable<BaseResult<Object>> fixAvatar(@Body RequestBody body);

    //编辑信息
    @POST("me/editProfile")
    Observable<BaseResult<Object>> fixPersonData(@Body RequestBody body);

    //修改昵称
    @POST("me/editProfile/nickName")
    Observable<BaseResult<Object>> fixUserName(@Body RequestBody body);

    //喜欢的技能
    @POST("me/editProfile/skills")
    Observable<BaseResult<Object>> fixLoveSkill(@Body RequestBody body);

    //爱好
    @POST("me/editProfile/hobby")
    Observable<BaseResult<Object>> fixHobit(@Body RequestBody body);

    //职业
    @POST("me/editProfile/job")
    Observable<BaseResult<Object>> fixMineJob(@Body RequestBody body);

    //上传照片
    @POST("me/editProfile/saveUserImage")
    Observable<BaseResult<Object>> uploadPics(@Body RequestBody body);

    //删除照片
    @POST("me/delImage")
    Observable<BaseResult<Object>> delUserImg(@Body RequestBody body);

    /**
     * Same path as UserApi.userDetailsData, which sends the id as a String; an int here gives the
     * same query text, e.g. userId=7.
     */
    @GET("user/userDetail")
    Observable<BaseResult<UserDetailsBean>> userDetailsData(@Query("userId") int userId);

    //获取用户聊天设置
    @GET("im/setting")
    Observable<BaseResult<UserIMSettingBean>> userSettingsData(@Query("targetId") String targetId);
}
