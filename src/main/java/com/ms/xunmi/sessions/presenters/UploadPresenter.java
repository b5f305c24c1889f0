/*
 * Wraps the two upload requests of UploadApi and reports back through a BasePresenter.Action
 * instead of a view. loadUploadParams fetches the parameters for a named upload. uploadFile puts a
 * file's bytes to a given URL. ProfileEditPresenter chains them, using the params' sign URL as the
 * upload target.
 */
package com.ms.xunmi.sessions.presenters;

import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.BasePresenter;
import com.ms.commonlibrary.network.bean.UploadParamsBean;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.xunmi.sessions.mine.ui.contract.UploadApi;

import java.io.File;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * T is only passed to BasePresenter; nothing in this class uses it, so callers can leave it
 * inferred.
 */
public class UploadPresenter<T> extends BasePresenter<T> {

    // Creates the upload service when the class loads; the instance is not kept
    static {
        ApiFactory.retrofit().create(UploadApi.class);
    }

    public void uploadFile(String url, File file, final Action<ResponseBody> callback) {
        // A null media type means the body sets no content type of its own; the file's bytes are
        // sent as they are.
        RequestBody body = RequestBody.create(null, file);
        addSubScription(ApiFactory.retrofit().create(UploadApi.class).uploadToUrl(url, body),
                new ApiCallBack<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody result) {
                        // The raw ResponseBody is handed on as it is; there is no isSuccess()
                        // check here, because the reply is not a BaseResult.
                        callback.successCallback(result);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // Call failures go to the same failureCallback that loadUploadParams uses.
                        callback.failureCallback(message, code);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * name picks which upload's parameters the server returns, for example "head_img" from
     * ProfileEditPresenter.
     */
    public void loadUploadParams(String name, final Action<UploadParamsBean> callback) {
        addSubScription(ApiFactory.retrofit().create(UploadApi.class).uploadParams(name),
                new ApiCallBack<BaseResult<UploadParamsBean>>() {
                    @Override
                    public void onSuccess(BaseResult<UploadParamsBean> result) {
                        if (result.isSuccess()) {
                            // Only the bean is passed on; desc and code are dropped when the reply
                            // succeeds.
                            callback.successCallback(result.data);
                        } else {
                            // A refused reply is turned into failureCallback, so callers see one
                            // failure path for both refusals and call errors.
                            callback.failureCallback(result.desc, result.code);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        callback.failureCallback(message, code);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
