/*
 * Runs one repeating main-thread tick at a time. interval disposes the previous subscription
 * before it starts a new Observable.interval, and cancel stops it. The first tick fires after one
 * full period, and the count passed to it starts at 0.
 */
package io.agora.openduo.utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 单个周期计时器, 在主线程回调; 新开计时会先取消旧的
 */
public class RxTimerUtil {
    /**
     * The field is static, so one timer is shared by every caller in the process; an interval call
     * from anywhere stops the one already running.
     */
    private static Disposable disposable;

    public interface IRxNext {
        void doNext(long number);
    }

    public static void interval(long milliseconds, IRxNext next) {
        cancel();
        disposable = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next::doNext);
    }

    public static void cancel() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
