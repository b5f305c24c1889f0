/*
 * Bills one call on the server. create starts an RxJava interval that fires at once and then every
 * minute on the main thread. Each tick requests a spend for the channel and peer; success goes to
 * the money listener, while failure posts RtcBalanceBean and finishes the activity. cancelTimer
 * stops the ticks and reports the stored call length with a hang-up request.
 */
package io.agora.openduo.utils;

import android.app.Activity;

import com.ms.commonlibrary.base.presenter.BasePresenter;
import com.ms.commonlibrary.im.presenter.IMPresenter;
import com.ms.commonlibrary.network.bean.ImChatSpeedBean;
import com.ms.commonlibrary.network.bean.RtcBalanceBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

/**
 * 一次通话的计费: 接通时和此后每分钟扣费一次, 扣费失败结束通话; 取消计时时按通话秒数结算
 */
public class AgoraRTCSvc {
    private final String channel;
    private Disposable timer;
    /**
     * Call length in seconds, set by AgoraManager just before cancelTimer sends it.
     */
    private int longTime;
    private OnRefreshMoneyListener listener;

    public interface OnRefreshMoneyListener {
        void onRefreshMoney(ImChatSpeedBean bean);
    }

    public AgoraRTCSvc(String channel) {
        this.channel = channel;
    }

    public void create(Activity activity, int msgType, String peerUid) {
        // An initial delay of 0 charges at connect, then again at 1, 2, 3 minutes and so on;
        // results are handled on the main thread.
        timer = Observable.interval(0, 1, TimeUnit.MINUTES).observeOn(AndroidSchedulers.mainThread())
                .subscribe(n -> new IMPresenter<ImChatSpeedBean>().agoraimChatSpendMedia(msgType, peerUid, channel, new BasePresenter.Action<ImChatSpeedBean>() {
                    @Override
                    public void successCallback(ImChatSpeedBean bean) {
                        if (listener != null) {
                            listener.onRefreshMoney(bean);
                        }
                    }

                    @Override
                    public void failureCallback(String msg, int code) {
                        EventBus.getDefault().post(new RtcBalanceBean(code, msg));
                        activity.finish();
                    }
                }));
    }

    public void setOnRefreshMoneyListener(OnRefreshMoneyListener listener) {
        this.listener = listener;
    }

    public void setLongTime(int seconds) {
        longTime = seconds;
    }

    public void cancelTimer() {
        // Returning when null means the hang-up report goes out at most once per create, and never
        // if create was not called.
        if (timer == null) {
            return;
        }
        timer.dispose();
        timer = null;
        // The hang-up response and any error are ignored.
        new IMPresenter<Object>().agoraimAvHangUp(channel, longTime, new BasePresenter.Action<Object>() {
            @Override
            public void successCallback(Object response) {
            }

            @Override
            public void failureCallback(String msg, int code) {
            }
        });
    }
}
