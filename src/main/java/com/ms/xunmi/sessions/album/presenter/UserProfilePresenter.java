/*
 * Drives a user profile page through UserInfoView: blacklist and follow toggles, loading the other
 * user's details, and uploading the user's own images. Each request maps transport failures and
 * refused replies alike to onError, and success to its own view callback. Uploading is a chain:
 * uploadMedia fetches signed upload parameters for each local file, and uploadFile sends each file
 * to its signed URL and collects the parameters in uploadedParams. Once the batch is complete,
 * uploadPics registers every collected final URL with the server through uploadPic.
 */
package com.ms.xunmi.sessions.album.presenter;

import com.luck.picture.lib.entity.LocalMedia;
import com.ms.commonlibrary.api.MineApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.base.presenter.BasePresenter;
import com.ms.commonlibrary.network.bean.UploadParamsBean;
import com.ms.commonlibrary.network.bean.UserDetailsBean;
import com.ms.commonlibrary.network.bean.enums.OpTypeEnum;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.commonlibrary.util.UploadUtils;
import com.ms.xunmi.sessions.presenters.UploadPresenter;
import com.ms.xunmi.sessions.mine.view.UserInfoView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * description : 个人主页 介绍
 */
public class UserProfilePresenter extends AbsBasePresenter<UserInfoView> {

    /**
     * Parameters of the files uploaded in the current batch; uploadMedia empties it and each
     * successful uploadFile appends to it, so its size counts finished uploads.
     */
    private List<UploadParamsBean> uploadedParams=new ArrayList<>();


    /**
     * 添加或删除黑名单
     *
     * @param opType
     */
    public void updateBlackList(OpTypeEnum opType, final Integer targetId) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // opType is sent as its getValue(), not as the enum name.
        params.put("opType", opType.getValue());
        params.put("targetId", targetId);
        addSubScription(ApiFactory.retrofit().create(MineApi.class).addAndDelBlackList(buildBody(params)), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onFailure(String errorMsg, int errorCode) {
                getView().onError(errorMsg, errorCode);
            }

            @Override
            public void onSuccess(BaseResult baseResult) {
                if (baseResult.isSuccess()) {
                    // The view only gets a boolean: true when an entry was added, false for any
                    // other op type.
                    getView().onAddBlackCancelSuccess(opType == OpTypeEnum.add);
                } else {
                    getView().onError(baseResult.desc, baseResult.code);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 关注 OR 取消
     *
     * @param opType
     * @param targetId
     */
    public void updateAttention(final OpTypeEnum opType, final Integer targetId) {

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();

        params.put("opType", opType.getValue());
        params.put("targetId", targetId);

        // Unlike updateBlackList, this builds the JSON body by hand from the ordered map instead
        // of going through buildBody.
        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        addSubScription(ApiFactory.retrofit().create(MineApi.class).attentionCancel(body), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onFailure(String errorMsg, int errorCode) {
                getView().onError(errorMsg, errorCode);
            }

            @Override
            public void onSuccess(BaseResult<Object> result) {
                if (result.isSuccess()) {
                    // The view receives the op type that was requested; the reply data is not
                    // read.
                    getView().onAttentionResult(opType);
                } else {
                    getView().onError(result.desc, result.code);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取对方的基本信息
     *
     * @param userId
     */
    public void loadUserDetails(int userId) {

        // userId is passed as a call argument, not in a request body; on success the reply's data
        // goes to onUserDetailsLoaded.
        addSubScription(ApiFactory.retrofit().create(MineApi.class).userDetailsData(userId), new ApiCallBack<BaseResult<UserDetailsBean>>(){

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                getView().onError(errorMsg, errorCode);
            }

            @Override
            public void onSuccess(BaseResult<UserDetailsBean> result) {
                if (result.isSuccess()) {

                    getView().onUserDetailsLoaded(result.data);

                } else {
                    getView().onError(result.desc, result.code);
                }

            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * 上传用户的原图
     *
     * @param imageUrl
     */
    public void uploadPic(final String imageUrl) {

        LinkedHashMap<String, Object> params = new LinkedHashMap<>();

        params.put("image", imageUrl);

        addSubScription(ApiFactory.retrofit().create(MineApi.class).uploadPics(buildBody(params)), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onFailure(String errorMsg, int errorCode) {
                getView().onError(errorMsg, errorCode);
            }

            @Override
            public void onSuccess(BaseResult result) {
                if (result.isSuccess()) {
                    // The view is told which URL was registered, since one batch can have several
                    // uploadPic calls in flight.
                    getView().onUploadFinished(imageUrl);
                } else {
                    getView().onError(result.desc, result.code);
                }

            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * Sends one registration request per entry, and each request reports success or failure on its
     * own; an empty list sends nothing.
     */
    public void uploadPics(List<UploadParamsBean> uploadParamsBeenList){
        for (UploadParamsBean paramsBean : uploadParamsBeenList){
            uploadPic(paramsBean.getFinalUrl());
        }
    }

    /**
     * 用户上传图片
     * @param mediaList
     * @param mediaType
     */
    public void uploadMedia(List<LocalMedia> mediaList, String mediaType) {
        // Starts a new batch, because uploadFile compares this list's size with the batch total.
        uploadedParams.clear();
        // Media without a path is not uploaded, so only the items with a path count towards the
        // batch.
        int withPath = 0;
        for (LocalMedia media : mediaList) {
            if (UploadUtils.getMediaPath(media) != null) {
                withPath++;
            }
        }
        // For example, four picked items of which one has no path give total 3: three parameter
        // requests are made, and the batch registers after the third upload succeeds.
        final int total = withPath;
        for (final LocalMedia media : mediaList) {
            final String mediaPath = UploadUtils.getMediaPath(media);
            if (mediaPath == null) {
                continue;
            }
            // Each item gets its own UploadPresenter and its own parameter request for mediaType;
            // if that request fails, the item is reported through onError and never counted.
            new UploadPresenter<>().loadUploadParams(mediaType, new BasePresenter.Action<UploadParamsBean>() {
                @Override
                public void successCallback(UploadParamsBean result) {
                    // The number of items with a path is passed as the number of finished uploads
                    // needed before the batch is registered.
                    uploadFile(result, new File(mediaPath), total);
                }

                @Override
                public void failureCallback(String message, int code) {
                    getView().onError(message, code);
                }
            });
        }
    }


    /**
     * Uploads the file to the signed URL and then records params. When the recorded count reaches
     * total, the whole batch is registered. For example, with total 3 the third successful upload
     * calls uploadPics with all three entries.
     */
    protected void uploadFile(final UploadParamsBean params, File file, final int total) {
        new UploadPresenter<>().uploadFile(params.getSignURL(), file, new BasePresenter.Action<ResponseBody>() {
            @Override
            public void successCallback(ResponseBody result) {
                uploadedParams.add(params);

                if (uploadedParams.size() >= total) {
                   uploadPics(uploadedParams);
                }
            }

            @Override
            public void failureCallback(String message, int code) {
                // A failed upload is reported and is not added to uploadedParams.
                getView().onError(message, code);
            }
        });
    }



}
