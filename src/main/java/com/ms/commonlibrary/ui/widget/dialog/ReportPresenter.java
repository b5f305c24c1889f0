/*
 * Sends user reports, fetches the report list, requests upload parameters, uploads a file and
 * changes a block-list entry, each as one Retrofit call passed to addSubScription with a callback.
 * Each callback reports to ReportView: a failed call, or a response whose isSuccess() is false,
 * goes to onError, and other responses go to the matching success method. The isVideo flag given
 * to getSingUrl and requestSingUrl is never sent, only returned with the result, so a view running
 * a photo and a video upload can match the answers. None of the methods store anything in this
 * class; each callback uses only what it captures from its method's arguments.
 */
package com.ms.commonlibrary.ui.widget.dialog;

import com.ms.commonlibrary.api.LoginApi;
import com.ms.commonlibrary.api.MineApi;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.bean.ReportBean;
import com.ms.commonlibrary.network.bean.UploadParamsBean;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ReportPresenter extends AbsBasePresenter<ReportView> {
    /**
     * Builds a JSON body with the keys userId, type, content and images, added in that order, and
     * posts it through reportUser; success only calls onReportUserSuccess, and the response data
     * is never read.
     */
    public void reportOtherData(int userId, int type, String content, String[] images) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("userId", userId);
        map.put("type", type);
        map.put("content", content);
        map.put("images", images);
        JSONObject jsonObject = new JSONObject(map);
        // The media type marks the body as UTF-8 JSON; the text is the JSONObject's toString()
        // output.
        okhttp3.RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        addSubScription(ApiFactory.retrofit().create(MineApi.class).reportUser(body), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onFailure(String errorMessage, int code) {
                getView().onError(errorMessage, code);
            }

            @Override
            public void onSuccess(BaseResult homeResult) {
                // A delivered response can still be a server-side rejection, so isSuccess()
                // decides; on rejection the server's desc and code go to onError, the same
                // callback that call failures use.
                if (homeResult.isSuccess()) {
                    getView().onReportUserSuccess();
                } else {
                    getView().onError(homeResult.desc, homeResult.code);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void getReportList() {
        // Requests the list with no parameters and, on success, passes homeResult.data to the view
        // as it arrived.
        addSubScription(ApiFactory.retrofit().create(MineApi.class).getReportList(), new ApiCallBack<BaseResult<List<ReportBean>>>() {
            @Override
            public void onFailure(String errorMessage, int code) {
                getView().onError(errorMessage, code);
            }

            @Override
            public void onSuccess(BaseResult<List<ReportBean>> homeResult) {
                if (homeResult.isSuccess()) {
                    getView().onReportListSuccess(homeResult.data);
                } else {
                    getView().onError(homeResult.desc, homeResult.code);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Fetches upload parameters for type. isVideo is never sent; it only travels back to the
     * view so the caller can tell which upload the answer belongs to.
     */
    public void getSingUrl(String type, boolean isVideo) {
        addSubScription(ApiFactory.retrofit().create(LoginApi.class).uploadParams(type), new ApiCallBack<BaseResult<UploadParamsBean>>() {
            @Override
            public void onFailure(String errorMessage, int code) {
                getView().onError(errorMessage, code);
            }

            @Override
            public void onSuccess(BaseResult<UploadParamsBean> homeResult) {
                if (homeResult.isSuccess()) {
                    getView().onUploadParamsSuccess(homeResult.data, isVideo);
                } else {
                    getView().onError(homeResult.desc, homeResult.code);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void requestSingUrl(String url, File file, boolean isVideo) {
        // The whole file is the request body with no media type, so the body supplies no
        // Content-Type of its own.
        okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(null, file);
        // The catch only covers exceptions thrown while the call is built and subscribed; request
        // errors arrive later through onError below.
        try {
            addSubScription(ApiFactory.retrofit().create(LoginApi.class).getSignUrlData(url, requestBody), new DisposableObserver<okhttp3.ResponseBody>() {
                @Override
                public void onNext(ResponseBody value) {
                    // The response body is not read: any emitted response counts as a finished
                    // upload.
                    getView().onSignUrlSuccess(isVideo);

                }

                @Override
                public void onError(Throwable e) {
                    // Every upload error shows the same fixed message, with the throwable's hash
                    // code passed in the code slot.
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

    /**
     * Only opType and targetId are sent. isAddBlack, content and images are handed back to the
     * view unchanged on success.
     */
    public void addBlackCancelData(String opType, Integer targetId, boolean isAddBlack, String content, String[] images) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("opType", opType);
        map.put("targetId", targetId);
        // The map is turned into a request body by buildBody rather than the inline JSONObject
        // conversion that reportOtherData uses.
        addSubScription(ApiFactory.retrofit().create(MineApi.class).addAndDelBlackList(buildBody(map)), new ApiCallBack<BaseResult<Object>>() {
            @Override
            public void onFailure(String errorMessage, int code) {
                getView().onError(errorMessage, code);
            }

            @Override
            public void onSuccess(BaseResult homeResult) {
                if (homeResult.isSuccess()) {
                    getView().onAddBlackCancelSuccess(isAddBlack, content, images);
                } else {
                    getView().onError(homeResult.desc,homeResult.code);
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }

}
