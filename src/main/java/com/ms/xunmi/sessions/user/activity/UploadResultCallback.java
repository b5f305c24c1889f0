/*
 * Receives the upload parameters fetched for one picked image. On success it passes them and the
 * image's file to the report activity's uploadImage; on failure it hides the loading indicator and
 * shows the error message.
 */
package com.ms.xunmi.sessions.user.activity;

import com.luck.picture.lib.entity.LocalMedia;
import com.ms.commonlibrary.base.presenter.BasePresenter;
import com.ms.commonlibrary.network.bean.UploadParamsBean;
import com.ms.commonlibrary.util.ToastUtil;
import com.ms.commonlibrary.util.UploadUtils;

import java.io.File;

class UploadResultCallback implements BasePresenter.Action<UploadParamsBean> {
    protected final ImageResultCallback imageCallback;
    protected final LocalMedia media;
    UploadResultCallback(ImageResultCallback callback, LocalMedia media) {
        this.imageCallback = callback;
        this.media = media;
    }


    @Override
    public void successCallback(UploadParamsBean uploadParams) {
        // The file path comes from UploadUtils.getMediaPath for this item.
        imageCallback.pickListener.activity.uploadImage(uploadParams, new File(UploadUtils.getMediaPath(media)));
    }

    @Override
    public void failureCallback(String msg, int code) {
        imageCallback.pickListener.activity.hideLoading();
        ToastUtil.s(imageCallback.pickListener.activity.mContext, msg);
    }
}
