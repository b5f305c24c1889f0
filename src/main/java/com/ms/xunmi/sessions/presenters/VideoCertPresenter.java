/*
 * Runs video certification: it loads the current certification state, uploads a video file or its
 * cover image, and submits an image URL and a video URL. An upload takes two steps:
 * uploadCertImage first fetches upload parameters, then uploadVideoFile sends the file to the
 * signed URL from those parameters and reports the final URL with the type it was given. Each
 * failure, whether server-reported, from the transport or from an upload, reaches
 * CertVideoView.onError.
 */
package com.ms.xunmi.sessions.presenters;

import com.ms.commonlibrary.api.AuthorizeApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.base.presenter.BasePresenter;
import com.ms.commonlibrary.network.bean.CertVideoBean;
import com.ms.commonlibrary.network.bean.UploadParamsBean;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.mine.mvp.contract.CertVideoView;

import java.io.File;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

public class VideoCertPresenter extends AbsBasePresenter<CertVideoView> {


    public void loadVideoCertState(){
        addSubScription(ApiFactory.retrofit().create(AuthorizeApi.class).getVideoCertState(), new ApiCallBack<BaseResult<CertVideoBean>>() {
            @Override
            public void onSuccess(BaseResult<CertVideoBean> result) {
                if(result.isSuccess()){
                    getView().showCertInfo(result.data);
                }else{
                    getView().onError(result.desc, result.code);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                getView().onError(msg, code);
            }

            @Override
            public void onFinish() {

            }
        });
    }






    /**
     *  提交视频认证
     * @param imgUrl 视频认证图片的地址url
     * @param videoUrl 视频文件url
     */
    public void submitVideoCert(String imgUrl, String videoUrl){
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("image_url", imgUrl);
        params.put("video_url", videoUrl);
        // Sends image_url and video_url through buildBody. The view hears onSubmitSuccess
        // only when the server reports success.
        addSubScription(ApiFactory.retrofit().create(AuthorizeApi.class).postVideoCertData(buildBody(params)), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onSuccess(BaseResult<Object> result) {
                if(result.isSuccess()){
                    getView().onSubmitSuccess();
                }else{
                    getView().onError(result.desc, result.code);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                getView().onError(msg, code);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     *  上传视频认证文件
     * @param params 上传参数
     * @param type 认证类型
     * @param file 上传文件
     */
    protected void uploadVideoFile(final UploadParamsBean params, final String type, final File file){
        // A new UploadPresenter is made for each upload; the file goes to params.getSignURL(),
        // while the view is told params.getFinalUrl(), two separate fields of the same bean.
        new UploadPresenter<>().uploadFile(params.getSignURL(), file, new BasePresenter.Action<ResponseBody>() {
            @Override
            public void successCallback(ResponseBody response) {
                // type is passed back unchanged so the view can tell whether this URL belongs to
                // the cover or to the video.
                getView().onFileUploaded(params.getFinalUrl(), type);
            }

            @Override
            public void failureCallback(String msg, int code) {
                // An upload failure reaches onError, and onFileUploaded is not called for this
                // file.
                getView().onError(msg, code);
            }
        });
    }

    /**
     *  上传视频认证文件和它的封面
     * @param type 认证类型   cert_video_image为封面，否则为认证视频
     * @param file 需要上传的文件
     */
    public void uploadCertImage(final String type, final File file){
        // Only the exact string cert_video_image selects the user function type; any other value,
        // null included, selects video.
        String functionType = "cert_video_image".equals(type) ? "user" : "video";
        new UploadPresenter<>().loadUploadParams(functionType, new BasePresenter.Action<UploadParamsBean>() {
            @Override
            public void successCallback(UploadParamsBean bean) {
                // The file upload starts only once upload parameters arrive, since it needs the
                // signed URL from them.
                uploadVideoFile(bean, type, file);
            }

            @Override
            public void failureCallback(String msg, int code) {
                // If fetching parameters fails, the file is never sent and onError is the only
                // callback.
                getView().onError(msg, code);
            }
        });
    }
}
