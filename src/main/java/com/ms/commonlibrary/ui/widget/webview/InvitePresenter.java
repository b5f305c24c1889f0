package com.ms.commonlibrary.ui.widget.webview;

import android.graphics.Bitmap;

import com.ms.commonlibrary.api.PayApi;
import com.ms.commonlibrary.base.ApiConfig;
import com.ms.commonlibrary.base.presenter.AbsBasePresenter;
import com.ms.commonlibrary.network.retrofit.ApiCallBack;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.commonlibrary.util.WxShareUtil;

import okhttp3.ResponseBody;

public class InvitePresenter extends AbsBasePresenter<InviteView> {


    /**
     * Only token and uid are sent to the server. Text is never sent; it is handed back to the view
     * with the decoded bitmap.
     */
    public void getInviteImage(String token, String uid, final String text) {
        addSubScription(ApiFactory.retrofit().create(PayApi.class).InviteData(ApiConfig.getBaseUrl() + "web/invite/image", token, uid), new ApiCallBack<ResponseBody>() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(ResponseBody s) {
                // A read failure reaches the view as an error, with its own message and code 25001
                // as ApiCallBack reports other failures.
                try {
                    Bitmap bitmap = WxShareUtil.Bytes2Bimap(s.bytes());
                    getView().onInviteSuccess(bitmap, text);
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(e.getMessage(), 25001);
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                getView().onError(msg, code);
            }
        });
    }
}
