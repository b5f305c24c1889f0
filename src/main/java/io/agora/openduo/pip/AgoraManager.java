/*
 * Process-wide singleton that owns the billing service and an elapsed-time ticker for the current
 * call channel. initAgoraRTCSvc starts both, and release stops them, settles the call length and
 * clears the state. updateNextCallback swaps the screen that receives the second count.
 */
package io.agora.openduo.pip;

import android.app.Activity;

import com.ms.commonlibrary.im.presenter.IMPresenter;

import io.agora.openduo.utils.AgoraRTCSvc;
import io.agora.openduo.utils.RxTimerUtil;

/**
 * 通话计时与计费, 不随页面结束 (悬浮窗中通话继续)
 */
public class AgoraManager {
    private static final AgoraManager INSTANCE = new AgoraManager();
    private AgoraRTCSvc rtcSvc;
    private String channel;
    private long startTime;
    private NextCallback nextCallback;

    public interface NextCallback {
        void next(long timeStamp);
    }

    public static AgoraManager getInstance() {
        return INSTANCE;
    }

    /**
     * 同一频道再次调用 (从悬浮窗恢复) 时沿用已在进行的计时与计费
     */
    public void initAgoraRTCSvc(Activity activity, String channel, boolean isVideo, String peerId) {
        if (rtcSvc != null && channel.equals(this.channel)) {
            return;
        }
        // A different channel or no running service first releases the previous call, so that call
        // is settled before the new one starts.
        release();
        this.channel = channel;
        startTime = System.currentTimeMillis();
        rtcSvc = new AgoraRTCSvc(channel);
        rtcSvc.create(activity, isVideo ? IMPresenter.MSG_TYPE_VIDEO : IMPresenter.MSG_TYPE_AUDIO, peerId);
        // Each tick reports whole seconds since startTime; for example, 65,400 ms elapsed gives
        // 65. Nothing is reported while nextCallback is null.
        RxTimerUtil.interval(1000, n -> {
            if (nextCallback != null) {
                nextCallback.next((System.currentTimeMillis() - startTime) / 1000);
            }
        });
    }

    public void updateNextCallback(NextCallback callback) {
        nextCallback = callback;
    }

    public AgoraRTCSvc getRtcSvc() {
        return rtcSvc;
    }

    /**
     * 通话结束: 停止计时, 按通话秒数结算
     */
    public void release() {
        if (rtcSvc != null) {
            RxTimerUtil.cancel();
            // Seconds are stored before cancelTimer because cancelTimer sends them with the
            // hang-up request.
            rtcSvc.setLongTime((int) ((System.currentTimeMillis() - startTime) / 1000));
            rtcSvc.cancelTimer();
            rtcSvc = null;
        }
        channel = null;
        nextCallback = null;
    }
}
