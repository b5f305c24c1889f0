/*
 * Presenter base that holds one attached view and runs Rx requests for it. attachView must come
 * before addSubScription, because the network check reads the view's context. Each request is
 * subscribed on the IO scheduler and observed on the main thread. Its observer is kept in a shared
 * CompositeDisposable, so detach can clear the view and dispose every pending request at once. The
 * two buildBody overloads encode a map or any object as a UTF-8 JSON request body.
 */
package com.ms.commonlibrary.base.presenter;

import com.alibaba.fastjson.JSON;
import com.ms.commonlibrary.base.view.IBaseView;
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

public class AbsBasePresenter<V extends IBaseView> {

    private V mView;
    private CompositeDisposable mCompositeDisposable;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detach() {
        this.mView = null;
        unDisposable();
    }

    public V getView() {
        return mView;
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it later, and this field is never
     * reset here, so requests made after detach are cancelled at once.
     */
    public void unDisposable() {
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    protected static RequestBody buildBody(Map<String, Object> value) {
        // For example, a map holding type=1 becomes the body {"type":1}.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(value).toString());
    }

    protected static RequestBody buildBody(Object vo) {
        // fastjson serializes the object's properties into the JSON text.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSON.toJSONString(vo));
    }

    public void addSubScription(Observable observable, DisposableObserver subscriber) {
        try {
            // Needs an attached view; with mView null the exception is caught and printed, and the
            // subscriber receives no callback.
            if (NetWorkUtils.isNetworkAvailable(mView.getContext())) {
                if (mCompositeDisposable == null) {
                    mCompositeDisposable = new CompositeDisposable();
                }
                // The observer is added before subscribing, so a dispose from detach also reaches
                // a request that is still in flight.
                mCompositeDisposable.add(subscriber);
                observable.compose(upstream -> upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())).subscribeWith(subscriber);
            } else {
                // Without a network connection nothing is subscribed; the observer gets onError
                // directly on the calling thread with a network-unavailable message.
                subscriber.onError(new Throwable("当前网络不可用"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
