/*
 * Presenter base without a view: it takes the application context from BaseApp at construction and
 * reports results through the Action callback interface instead. addSubScription checks
 * connectivity with that context, then subscribes on the IO scheduler and delivers on the main
 * thread. Each observer is kept in a CompositeDisposable that is created on first use. The
 * buildBody overloads turn a map or an object into a UTF-8 JSON request body for subclass API
 * calls.
 */
package com.ms.commonlibrary.base.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.ms.commonlibrary.BaseApp;
import com.ms.commonlibrary.util.NetWorkUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class BasePresenter<T> {
    private CompositeDisposable mCompositeDisposable;
    protected Context mContext = null;

    /**
     * Subclasses call successCallback with the data of a successful result. They call
     * failureCallback with the message and code of either an unsuccessful result or a transport
     * failure.
     */
    public interface Action<T> {
        /**
         * 请求成功回调
         */
        void successCallback(T response);

        /**
         * 请求失败回调
         */
        void failureCallback(String msg, int code);
    }

    public BasePresenter() {
        // The application instance outlives any activity; in this class it is used for the
        // connectivity check.
        mContext = BaseApp.getInstance();
    }

    protected static RequestBody buildBody(Map<String, Object> value) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(value).toString());
    }

    protected static RequestBody buildBody(Object vo) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(vo));
    }

    @SuppressLint("CheckResult")
    public void addSubScription(Observable observable, DisposableObserver subscriber) {
        try {
            if (NetWorkUtils.isNetworkAvailable(mContext)) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // One observer is collected per request; the composite is created lazily on the
                // first request made while connected.
                mCompositeDisposable.add(subscriber);
                observable.compose(upstream -> upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
            } else {
                // With no network the request is never subscribed, and the observer's onError
                // fires immediately on the caller's thread.
                subscriber.onError(new Throwable("当前网络不可用"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
