/*
 * Ties an EventBus subscription to an Android Lifecycle: once added as an observer, the instance
 * registers on start and unregisters on destroy, staying registered while stopped.
 */
package com.ms.xunmi.sessions.album.event;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * @name BaseEvent
 * @description 初始化Eventbus的生命周期监听事件
 */
public abstract class BaseEvent implements LifecycleObserver {

    private static final String TAG = "BaseEvent";

    @OnLifecycleEvent(Lifecycle.Event.ON_START) // 注册事件
    public void onStart() {
        // ON_START fires again after each stop, and EventBus rejects registering the same
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        Log.i(TAG, "onStop: ");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
