/*
 * Edits single fields of the user's profile, such as height, weight, city, birthday and avatar,
 * and loads the editable profile for a ProfileEditView. Each save posts a one-key JSON body to its
 * own endpoint and reports to its own view callback. Height and weight share onBodyInfoSaved.
 * Changing the avatar chains three requests: uploadAvatar fetches upload parameters,
 * uploadToSignUrl sends the file, and saveAvatar stores the final URL. Every refused reply and
 * every failed call, at any step, ends in onError.
 */
package com.ms.xunmi.sessions.presenters;

import com.ms.commonlibrary.api.MineApi;
import com.ms.commonlibrary.api.SettingApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.base.presenter.BasePresenter;
import com.ms.commonlibrary.network.bean.UploadParamsBean;
import com.ms.commonlibrary.network.bean.UserFixBean;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.mine.ui.contract.ProfileEditView;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ProfileEditPresenter extends AbsBasePresenter<ProfileEditView> {

    /**
     * The int is boxed into the map, so the JSON value is a number, not a string.
     */
    public void saveHeight(int height) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("height", height);
        addSubScription(ApiFactory.retrofit().create(SettingApi.class).editHeight(buildBody(map)), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                if (result.isSuccess()) {
                    // Shared with saveWeight, so the view cannot tell from this callback which of
                    // the two values was saved.
                    getView().onBodyInfoSaved();
                } else {
                    getView().onError(result.desc, result.code);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                getView().onError(message, code);
            }

            @Override
            public void onFinish() {

            }
        });
    }
    public void saveCity(String city) {
        // A HashMap is enough here because the body has only one key, so there is no order to
        // keep.
        Map<String, Object> map = new HashMap<>();
        map.put("city", city);
        addSubScription(ApiFactory.retrofit().create(SettingApi.class).editProfileCity(buildBody(map)), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                if (result.isSuccess()) {
                    // Only this save reports onCitySaved; the city itself is not returned.
                    getView().onCitySaved();
                } else {
                    getView().onError(result.desc, result.code);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                getView().onError(message, code);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void saveWeight(int weight) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // Sent as a number under the key "weight", like height above.
        map.put("weight", weight);
        addSubScription(ApiFactory.retrofit().create(SettingApi.class).editWeight(buildBody(map)), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                if (result.isSuccess()) {
                    // Same callback as saveHeight, so the view cannot tell which field succeeded.
                    getView().onBodyInfoSaved();
                } else {
                    getView().onError(result.desc, result.code);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                getView().onError(message, code);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends no parameters and returns a UserFixBean for filling the edit form.
     */
    public void loadUserInfo() {
        addSubScription(ApiFactory.retrofit().create(MineApi.class).getEditUserInfo(), new ApiCallBack<BaseResult<UserFixBean>>() {
            @Override
            public void onSuccess(BaseResult<UserFixBean> result) {
                if (result.isSuccess()) {
                    // The bean is passed on only when the reply passes isSuccess().
                    getView().onUserInfoLoaded(result.data);
                } else {
                    getView().onError(result.desc, result.code);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                getView().onError(message, code);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * avatarUrl is final so the callback below can return the same URL that was sent.
     */
    public void saveAvatar(final String avatarUrl){
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("headImage", avatarUrl);
        addSubScription(ApiFactory.retrofit().create(SettingApi.class).saveAvatar(buildBody(map)), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                if (result.isSuccess()){
                    // The view gets the URL from the argument, not from the reply. Through
                    // uploadAvatar this is the final URL from the upload parameters.
                    getView().onAvatarSaved(avatarUrl);
                }else {
                    getView().onError(result.desc, result.code);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                getView().onError(message, code);
            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * Unlike the other saves, this method builds its JSON body directly with JSONObject rather
     * than through buildBody.
     */
    public void saveBirthday(String birthday) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("birthday", birthday);
        // The birthday string is sent exactly as given; no format is checked or converted.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(map).toString());
        addSubScription(ApiFactory.retrofit().create(SettingApi.class).editBirthday(requestBody), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                if (result.isSuccess()) {
                    getView().onBirthdaySaved();
                } else {
                    getView().onError(result.desc, result.code);
                }
            }

            @Override
            public void onFailure(String message, int code) {
                getView().onError(message, code);
            }

            @Override
            public void onFinish() {

            }
        });
    }
    /**
     * Three chained requests: fetch upload parameters for "head_img", upload the file to the
     * signed URL they contain, then store the final URL through saveAvatar. A failure at any step
     * calls onError, and the later steps never run.
     */
    public void uploadAvatar(final File file){
        // A new UploadPresenter runs the parameter request, so its subscription belongs to that
        // instance and not to this presenter.
        new UploadPresenter<>().loadUploadParams("head_img", new BasePresenter.Action<UploadParamsBean>() {
            @Override
            public void successCallback(UploadParamsBean results) {
                // Step two begins only after the parameters arrive, because the upload needs their
                // sign URL.
                uploadToSignUrl(results,file);
            }

            @Override
            public void failureCallback(String message, int code) {
                // The chain stops here on failure: no upload and no avatar save take place.
                getView().onError(message, code);
            }
        } );
    }

    /**
     * Needs param from loadUploadParams: getSignURL() is where the file goes, and getFinalUrl() is
     * what gets saved afterwards.
     */
    protected void uploadToSignUrl(final UploadParamsBean param,final File file){
        // Another new UploadPresenter does the upload, so this subscription too is held apart from
        // this presenter's own.
        new UploadPresenter<>().uploadFile(param.getSignURL(), file, new BasePresenter.Action<ResponseBody>() {
            @Override
            public void successCallback(ResponseBody responseBody) {
                // The response body is not read. Success alone triggers the third step, which
                // saves the final URL and then calls onAvatarSaved.
                saveAvatar(param.getFinalUrl());
            }

            @Override
            public void failureCallback(String message, int code) {
                // An upload failure reaches onError, and saveAvatar is never called.
                getView().onError(message, code);
            }
        } );
    }




}
