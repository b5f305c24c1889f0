/*
 * Both steps go through AbsBasePresenter.addSubScription, so a view must be attached and detach
 * cancels either request. getSingUrl reports the fetched parameters through onUploadParamsSuccess.
 * Nothing here chains the two calls: requestSingUrl takes its target URL as a parameter. Errors
 * from either step end in the view's onError.
 */
package com.ms.commonlibrary.base.request;

import com.ms.commonlibrary.api.LoginApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.bean.UploadParamsBean;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;

import io.reactivex.observers.DisposableObserver;

import java.io.File;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Two-step upload: fetch upload parameters for a type, then send the file to the returned URL.
 * isImg is passed back unchanged so a view can tell uploads apart.
 */
public class BaseUploadPresenter<V extends BaseUploadView> extends AbsBasePresenter<V> {

    public void getSingUrl(String type, boolean isImg) {
        addSubScription(ApiFactory.retrofit().create(LoginApi.class).uploadParams(type), new ApiCallBack<BaseResult<UploadParamsBean>>() {
            @Override
            public void onSuccess(BaseResult<UploadParamsBean> response) {
                // A result that arrives but is not successful is reported with the server's desc
                // and code; transport failures come through onFailure.
                if (response.isSuccess()) {
                    getView().onUploadParamsSuccess(response.data, isImg);
                } else {
                    getView().onError(response.desc, response.code);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                getView().onError(msg, code);
            }

            // No cleanup is needed after either outcome.
            @Override
            public void onFinish() {

            }
        });
    }

    public void requestSingUrl(String url, File file, boolean isImg) {
        // The whole file becomes the raw request body, and the body carries no media type.
        RequestBody body = RequestBody.create(null, file);
        try {
            addSubScription(ApiFactory.retrofit().create(LoginApi.class).getSignUrlData(url, body), new DisposableObserver<ResponseBody>() {
                @Override
                public void onNext(ResponseBody responseBody) {
                    // The response content is ignored; receiving any body counts as success.
                    getView().onSignUrlSuccess(isImg);
                }

                @Override
                public void onError(Throwable e) {
                    // The code passed on is the throwable's hash code, not a server code, so it
                    // carries no server meaning.
                    getView().onError("网络异常，请重试", e.hashCode());
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
