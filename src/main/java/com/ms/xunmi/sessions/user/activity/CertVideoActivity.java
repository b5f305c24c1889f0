/*
 * Runs the video verification screen: on start it asks the presenter for the current state, and
 * showCertInfo switches between the upload form and a result panel by status. The user picks a
 * selfie image and a short video through PictureSelector, and each pick is uploaded by the
 * presenter under a key string. onFileUploaded stores the returned URL for that key, and the
 * submit button needs both URLs before it calls submitVideoCert. Errors and successes come back
 * through the view callbacks, each of which hides the loading state. The keys "cert_video_image"
 * and "cert_video" must match in openMediaPicker, the click handlers and onFileUploaded.
 */
package com.ms.xunmi.sessions.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.network.bean.CertVideoBean;
import com.ms.commonlibrary.util.FileUtil;
import com.ms.commonlibrary.util.ImageLoader;
import com.ms.commonlibrary.util.ToastUtil;
import com.ms.commonlibrary.util.UploadUtils;
import com.ms.xunmi.R;
import com.ms.xunmi.sessions.album.CGalleryActivity;
import com.ms.xunmi.sessions.presenters.VideoCertPresenter;
import com.ms.xunmi.sessions.mine.mvp.contract.CertVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CertVideoActivity extends AbsBaseActivity<CertVideoView, VideoCertPresenter> implements CertVideoView {

    @BindView(R.id.main_content)
    NestedScrollView mainContent;
    @BindView(R.id.ivPicFront)
    ImageView ivPicFront;
    @BindView(R.id.llIdFront)
    LinearLayout llIdFront;
    @BindView(R.id.ivPicVideo)
    ImageView ivPicVideo;
    @BindView(R.id.ivUP)
    ImageView ivUP;
    @BindView(R.id.llIdback)
    LinearLayout llIdback;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    @BindView(R.id.tv_authentication)
    TextView tvAuthentication;
    @BindView(R.id.tv_example_title)
    TextView tvExampleTitle;
    @BindView(R.id.ll_example)
    LinearLayout llExample;
    @BindView(R.id.result_icon)
    ImageView resultIcon;
    @BindView(R.id.ly_retult)
    FrameLayout lyRetult;
    @BindView(R.id.result_title)
    TextView resultTitle;
    @BindView(R.id.result_text)
    TextView resultText;
    @BindView(R.id.result_button)
    Button resultButton;

    /**
     * Null until showCertInfo runs, so taps on the example images before the state loads do
     * nothing.
     */
    private CertVideoBean certInfo;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_cert_video;
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void initView() {

    }


    private void initListener() {

        resultButton.setOnClickListener(view -> {
            finish();
        });

        // Plays the uploaded remote video; videoUrl is set, and this icon made visible, only in
        // onFileUploaded.
        ivUP.setOnClickListener(view -> {
            if (videoUrl != null) {
                PictureSelector.create(CertVideoActivity.this)
                        .externalPictureVideo(videoUrl);
            }
        });
        // Opens the example image alone in the gallery, starting at index 0.
        ivLeft.setOnClickListener(view -> {
            if (certInfo != null) {
                ArrayList<String> photos = new ArrayList<>();
                photos.add(certInfo.getExampleImgUrl());
                CGalleryActivity.start(mContext, 0, photos);
            }
        });

        // Plays the example video from the server with the default picture style.
        ivRight.setOnClickListener(view -> {
            if (certInfo != null) {
                PictureSelector.create(CertVideoActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .externalPictureVideo(certInfo.getExampleVideoUrl());
            }
        });

        // The key chooses image mode in openMediaPicker and routes the result in onFileUploaded.
        ivPicFront.setOnClickListener(view -> {
            openMediaPicker("cert_video_image");
        });

        ivPicVideo.setOnClickListener(view -> {
            openMediaPicker("cert_video");
        });

        // The selfie image is checked before the video, so only one missing item is reported per
        // tap.
        tvAuthentication.setOnClickListener(view -> {
            if (TextUtils.isEmpty(imageUrl)) {
                ToastUtil.s(getContext(), "请上传自拍照");
                return;
            }

            if (TextUtils.isEmpty(videoUrl)) {
                ToastUtil.s(getContext(), "请上传您的自拍小视频");
                return;
            }

            // The loading state shown here is hidden by onSubmitSuccess or onError.
            showLoading();
            getPresenter().submitVideoCert(imageUrl, videoUrl);

        });
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("视频认证");
        // The state request is sent before listeners are set; showCertInfo or onError hides this
        // loading state.
        showLoading();
        getPresenter().loadVideoCertState();

        initView();
        initListener();
    }

    /**
     * Path of the picked local video file, used to draw the thumbnail once its upload finishes.
     */
    private String localVideoPath;
    /**
     * Server URLs returned by uploads; both stay null until the matching upload succeeds, which
     * the submit check relies on.
     */
    private String videoUrl;
    private String imageUrl;


    @Override
    protected VideoCertPresenter createPresenter() {
        return new VideoCertPresenter();
    }

    /**
     * 出错
     */
    @Override
    public void onError(String msg, int code) {
        hideLoading();
        ToastUtils.s(getContext(), "" + msg);
    }

    @Override
    public void onFileUploaded(String url, String key) {
        hideLoading();
        // The image preview loads the returned remote URL.
        if ("cert_video_image".equals(key)) {
            this.imageUrl = url;
            Glide.with(mContext)
                    .load(url)
                    .into(ivPicFront);
            ivPicFront.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // The video preview is drawn from the local file rather than the uploaded URL, so it needs
        // localVideoPath.
        if ("cert_video".equals(key) && localVideoPath != null) {
            this.videoUrl = url;
            ivUP.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(localVideoPath)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivPicVideo);
        }

        // 清理缓存文件
        PictureFileUtils.deleteCacheDirFile(mContext, PictureMimeType.ofVideo());
        // Picker cache files of both types are deleted after every upload callback, whichever key
        // it carried.
        PictureFileUtils.deleteCacheDirFile(mContext, PictureMimeType.ofImage());
    }

    @Override
    public void onSubmitSuccess() {
        hideLoading();

        ToastUtil.s(getContext(), "已经提交审核");

        finish();
    }

    public void openMediaPicker(String type) {
        // Only "cert_video_image" opens the picker for images; any other type opens it for videos.
        // Cropping is turned off.
        PictureSelectionModel selectionModel = UploadUtils.getInstance().enableCrop(false)
                .create(CertVideoActivity.this, "cert_video_image".equals(type) ? PictureMimeType.ofImage() : PictureMimeType.ofVideo(), 1);

        if ("cert_video".equals(type)) {
            // 录视频
            selectionModel = selectionModel.videoMaxSecond(16).recordVideoSecond(15);
        }

        selectionModel.forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onCancel() {
                Log.i(TAG, "PictureSelector Cancel");
            }

            @Override
            public void onResult(List<LocalMedia> result) {
                // Each started upload shows the loading state, which onFileUploaded or onError
                // hides later.
                if ("cert_video_image".equals(type)) {
                    for (LocalMedia media : result) {
                        String path = UploadUtils.getMediaPath(media);
                        if (!TextUtils.isEmpty(path)) {
                            showLoading();
                            getPresenter().uploadCertImage(type, new File(path));
                        }
                    }

                } else if ("cert_video".equals(type)) {
                    // 视频
                    for (LocalMedia media : result) {
                        // Kept in the field so onFileUploaded can build the thumbnail from this
                        // local path.
                        localVideoPath = UploadUtils.getMediaPath(media);
                        if (!TextUtils.isEmpty(localVideoPath)) {
                            showLoading();
                            // 获取视频缩略图
                            FileUtil.conversionBitmap(FileUtil.getVideoThumbnail(localVideoPath));
                            getPresenter().uploadCertImage(type, new File(localVideoPath));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void showCertInfo(CertVideoBean info) {

        this.certInfo = info;

        hideLoading();

        // Any status other than -1, 0, 1 or 2 leaves both panels as they were.
        int status = info.getStatus();
        if (status == -1) {
            //视频认证 "-1:未认证，0:审核中，1:审核通过，2:审核失败"
            mainContent.setVisibility(View.VISIBLE);
            lyRetult.setVisibility(View.GONE);
        } else if (status == 0) {
            mainContent.setVisibility(View.GONE);
            lyRetult.setVisibility(View.VISIBLE);

            resultIcon.setImageResource(R.drawable.img_result_info);
            resultTitle.setText("审核中");
        } else if (status == 1) {
            mainContent.setVisibility(View.GONE);
            lyRetult.setVisibility(View.VISIBLE);

            resultIcon.setImageResource(R.drawable.img_result_success);
            resultTitle.setText("绑定成功");
        } else if (status == 2) {
            // Status 2 shows the upload form again so the user can resubmit, together with the
            // result panel that tells why the review failed.
            mainContent.setVisibility(View.VISIBLE);
            lyRetult.setVisibility(View.VISIBLE);

            resultIcon.setImageResource(R.drawable.img_result_fail);
            resultTitle.setText("绑定失败");
        }

        // Empty tips leave the result text unchanged.
        if (!TextUtils.isEmpty(info.getTips())) {
            resultText.setText("" + info.getTips());
        }

        // Examples appear only when both the image and the video URL are present; each is drawn
        // with a corner radius of 16.
        if (info.getExampleImgUrl() != null && info.getExampleVideoUrl() != null) {
            ImageLoader.loadPhotoRadiusCircle(this,
                    info.getExampleImgUrl(), ivLeft, 16);

            ImageLoader.loadPhotoRadiusCircle(this,
                    info.getExampleVideoUrl(), ivRight, 16);

            tvExampleTitle.setVisibility(View.VISIBLE);
            llExample.setVisibility(View.VISIBLE);

        } else {
            tvExampleTitle.setVisibility(View.GONE);
            llExample.setVisibility(View.GONE);
        }
    }

}
