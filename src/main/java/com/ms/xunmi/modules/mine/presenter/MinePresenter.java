package com.ms.xunmi.modules.mine.presenter;

import com.ms.commonlibrary.api.HomeApi;
import com.ms.commonlibrary.api.MineApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.base.presenter.BasePresenter;
import com.ms.commonlibrary.network.bean.BannerBean;
import com.ms.commonlibrary.network.bean.UploadParamsBean;
import com.ms.commonlibrary.network.bean.UserInfoBean;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.modules.mine.view.MineView;
import com.ms.xunmi.sessions.presenters.UploadPresenter;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class MinePresenter extends AbsBasePresenter<MineView> {

    public void loadBanners() {
        addSubScription(ApiFactory.retrofit().create(HomeApi.class).bannerData(),
                new ApiCallBack<BaseResult<List<BannerBean>>>() {
                    @Override
                    public void onFailure(String msg, int errorCode) {
                        getView().onError(msg, errorCode);
                    }

                    @Override
                    public void onSuccess(BaseResult<List<BannerBean>> bannerBeanBaseResult) {

                        if (bannerBeanBaseResult.isSuccess()) {
                            getView().showBanners(bannerBeanBaseResult.data);
                        } else {
                            getView().onError(bannerBeanBaseResult.desc, bannerBeanBaseResult.code);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }


    public void loadUserInfo() {
        addSubScription(ApiFactory.retrofit().create(MineApi.class).getUserInfo(),
                new ApiCallBack<BaseResult<UserInfoBean>>() {
                    @Override
                    public void onFailure(String msg, int errorCode) {
                        getView().onError(msg, errorCode);
                    }

                    @Override
                    public void onSuccess(BaseResult<UserInfoBean> userInfoResult) {

                        if (userInfoResult.isSuccess()) {
                            getView().showUserInfo(userInfoResult.data);
                        } else {
                            getView().onError(userInfoResult.desc, userInfoResult.code);
                        }


                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    public void updateAvatar(String avatar) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("headImage", avatar);
        addSubScription(ApiFactory.retrofit().create(MineApi.class).fixAvatar(AbsBasePresenter.buildBody(params)),
                new ApiCallBack<BaseResult<Object>>() {
                    @Override
                    public void onFailure(String msg, int errorCode) {
                        getView().onError(msg, errorCode);
                    }

                    @Override
                    public void onSuccess(BaseResult<Object> result) {

                        if (result.isSuccess()) {
                            getView().onAvatarUpdated(avatar);
                        } else {
                            getView().onError(result.desc, result.code);
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    public void uploadAvatar(File file) {
        new UploadPresenter<>().loadUploadParams("head_img", new BasePresenter.Action<UploadParamsBean>() {

            @Override
            public void successCallback(UploadParamsBean uploadParams) {
                uploadImage(uploadParams, file);
            }

            @Override
            public void failureCallback(String msg, int errorCode) {
                getView().onError(msg, errorCode);
            }
        });
    }

    protected void uploadImage(UploadParamsBean uploadParams, File file) {
        // 上传文件
        new UploadPresenter<>().uploadFile(uploadParams.getSignURL(), file, new BasePresenter.Action<ResponseBody>() {

            @Override
            public void successCallback(ResponseBody e) {
                updateAvatar(uploadParams.getFinalUrl());
            }

            @Override
            public void failureCallback(String msg, int errorCode) {
                getView().onError(msg, errorCode);
            }
        });
    }

}
