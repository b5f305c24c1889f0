/*
 * Moves the shared pip VideoView into a system overlay window while a call is minimized.
 * startFloatWindow detaches the view from its current parent, wraps it with a click layer that
 * reopens actClass and registers for engine events, and stopFloatWindow undoes each step. While
 * the window floats, the peer leaving the channel hangs the call up. While it does not, pause and
 * resume drive the beauty preview.
 */
package io.agora.openduo.pip.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ms.commonlibrary.BaseApp;
import com.ms.commonlibrary.GlobalConfig;

import io.agora.openduo.OpenDuoApplication;
import io.agora.openduo.agora.IEventListener;
import io.agora.openduo.meiyan.lifecycle.MeiyanObserver;
import io.agora.openduo.pip.player.VideoView;
import io.agora.openduo.pip.player.VideoViewManager;

/**
 * 通话悬浮窗: 显示共享的 "pip" 画面, 点击回到通话页; 悬浮期间对方离开则挂断
 */
public class PIPManager implements IEventListener {
    private static PIPManager instance;
    /**
     * The same instance the call screens get from VideoViewManager under the key pip, so the
     * floating window shows the live call.
     */
    private final VideoView videoView = VideoViewManager.instance().get("pip");
    private FrameLayout floatView;
    private boolean isShowing;
    /**
     * Must be set before the window is shown, since the click handler launches it.
     */
    private Class<?> actClass;

    public static synchronized PIPManager getInstance() {
        if (instance == null) {
            instance = new PIPManager();
        }
        return instance;
    }

    private static OpenDuoApplication app() {
        return (OpenDuoApplication) BaseApp.getInstance();
    }

    private static WindowManager windowManager() {
        return (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
    }

    public boolean isStartFloatWindow() {
        return isShowing;
    }

    public void setActClass(Class<?> actClass) {
        this.actClass = actClass;
    }

    public void startFloatWindow() {
        if (isShowing) {
            return;
        }
        Context context = app();
        // A view can have only one parent, so it leaves the call screen's layout before joining
        // the float window.
        Utils.removeViewFormParent(videoView);
        floatView = new FrameLayout(context);
        floatView.addView(videoView);
        View controller = new View(context);
        // NEW_TASK is required because the context is the application, not an activity.
        controller.setOnClickListener(v -> context.startActivity(new Intent(context, actClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        videoView.setVideoController(controller);
        // A third of the screen width at 16:9; on a 1080 px wide screen that is 360 by 640 px.
        int width = context.getResources().getDisplayMetrics().widthPixels / 3;
        // The window uses the overlay type on Android O and later and the phone type below; either
        // needs the overlay permission. Not focusable, so key input goes to the app underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, width * 16 / 9,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.END;
        windowManager().addView(floatView, params);
        // Peer events are received only between startFloatWindow and stopFloatWindow.
        app().registerEventListener(this);
        isShowing = true;
    }

    public void stopFloatWindow() {
        if (!isShowing) {
            return;
        }
        app().removeEventListener(this);
        windowManager().removeView(floatView);
        videoView.setVideoController(null);
        // Detached so the call screen can add the view back to its own layout.
        Utils.removeViewFormParent(videoView);
        floatView = null;
        isShowing = false;
    }

    /**
     * 通话页进入/离开前台: 不在悬浮窗时暂停/恢复美颜预览
     */
    public void pause() {
        MeiyanObserver observer = videoView.getMeiyanObserver();
        // Skipped while floating, so the preview keeps running in the small window.
        if (!isShowing && observer != null) {
            observer.onPause(null);
        }
    }

    public void resume() {
        MeiyanObserver observer = videoView.getMeiyanObserver();
        if (!isShowing && observer != null) {
            observer.onResume(null);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        // Engine uids are ints and peerId is a string, so uid 1234 matches peerId "1234".
        if (String.valueOf(uid).equals(videoView.getPeerId())) {
            stopFloatWindow();
            // Hangs up after closing the window: leaves the channel, settles billing and clears
            // the shared agora-calling flag.
            videoView.release();
            GlobalConfig.getInstance().setAgoraCalling(false);
        }
    }
}
