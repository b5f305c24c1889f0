/*
 * Base RxJava observer that turns API results into three callbacks: onSuccess for each item,
 * onFailure with a user-facing message and a code, and onFinish when the stream ends. HTTP errors
 * map to fixed messages by status code, or to TokenAccount posts on the default EventBus.
 * Transport exceptions report the local code 25000, and anything else reports 25001. onFinish runs
 * after normal completion and after every error.
 */
package com.ms.commonlibrary.network.retrofit;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ms.commonlibrary.base.BaseResult;
import com.ms.commonlibrary.base.CodeCons;
import com.ms.commonlibrary.network.bean.TokenAccount;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public abstract class ApiCallBack<M> extends DisposableObserver<M> {

    private static final String TAG = "ApiCallBack";
    /**
     * Called once for each emitted item.
     */
    public abstract void onSuccess(M baseResult);
    /**
     * Receives a displayable message and either the HTTP status code or a local code.
     */
    public abstract void onFailure(String msg, int errorCode);
    /**
     * Runs on both the completion path and the error path, so cleanup placed here always happens.
     */
    public abstract void onFinish();

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        try {
            //HTTP错误
            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                int code = httpException.code();
                // The status is compared against CodeCons constants. A 504 is reported as a
                // connectivity problem, and this matches what OkHttp returns for an offline
                // cache-only request with no cached entry.
                if (code == CodeCons.NETWORD_504) {
                    onFailure("网络连接失败，请检查你的网络设置", code);
                } else if (code == CodeCons.NETWORD_500 || code == CodeCons.NETWORD_502
                        || code == CodeCons.NETWORD_503 || code == CodeCons.NETWORD_404) {//服务器出事儿拉
                    onFailure("服务器异常，请稍后再试", code);
                } else if (code == CodeCons.NETWORD_429) {//请求频繁
                    onFailure("请求频繁~", code);
                } else if (code == CodeCons.TOKEN_INVALIDE) {//登录过期
                    // An invalid token gets no onFailure; instead, listeners receive a
                    // TokenAccount carrying that code.
                    EventBus.getDefault().post(new TokenAccount(CodeCons.TOKEN_INVALIDE));
                } else {
                    String message = httpException.message();
                    // Other codes parse the error body as BaseResult; a body that is not JSON (an
                    // HTML error page) counts as none. NO_REGISTER_SEX and ACCOUNT_EVER_HAVE return
                    // early without onFailure, and so does an IOException while reading.
                    String body = httpException.response().errorBody().string();
                    BaseResult baseResult = null;
                    try {
                        // Gson returns null for an empty body, and that case is handled the same
                        // way as a body that is not JSON.
                        baseResult = new Gson().fromJson(body, BaseResult.class);
                    } catch (JsonParseException notJson) {
                        // reported below as the HTTP error
                    }
                    if (baseResult != null) {
                        if (baseResult.code == CodeCons.NO_REGISTER_SEX) {
                            EventBus.getDefault().post(new TokenAccount(CodeCons.NO_REGISTER_SEX));
                            return;
                        } else if (baseResult.code == CodeCons.ACCOUNT_EVER_HAVE) {
                            EventBus.getDefault().post(new TokenAccount(CodeCons.ACCOUNT_EVER_HAVE));
                            return;
                        }
                    }
                    // Falls back to the HTTP reason phrase from the exception, not to any message
                    // inside the body.
                    onFailure(message, code);
                }
            } else if (e instanceof UnknownHostException || e instanceof SocketException ||
                    e instanceof SSLHandshakeException || e instanceof IllegalStateException || e instanceof SocketTimeoutException) {
                Log.e(TAG, "============================");
                e.printStackTrace();
                Log.e(TAG, "============================");
                onFailure("网络连接失败，请检查你的网络设置", 25000);
            } else {
                // getMessage may be null, and it is passed to onFailure unchanged.
                onFailure(e.getMessage(), 25001);
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            // onComplete does not follow onError, so the finish step runs here too.
            onFinish();
        }
    }

    @Override
    public void onNext(M t) {
        // An exception thrown by onSuccess is printed and swallowed, so it never reaches onError
        // or onFailure.
        try {
            onSuccess(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
