/*
 * FrameLayout that holds one call's video and state so it can move between the call screen and the
 * floating window while the call goes on. Its layers are the remote video at the bottom, the
 * quarter-width local window at the top right, and any controller on top. Setters store call data
 * for the screens to read back. release leaves the channel, settles billing through AgoraManager
 * and resets the view for the next call.
 */
package io.agora.openduo.pip.player;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.ms.commonlibrary.network.bean.ImAvInfoBean;

import io.agora.openduo.OpenDuoApplication;
import io.agora.openduo.fragment.RtcVideoConsumer;
import io.agora.openduo.meiyan.lifecycle.MeiyanObserver;
import io.agora.openduo.network.models.UserModel;
import io.agora.openduo.pip.AgoraManager;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

/**
 * 通话画面 (远端全屏, 本地小窗) 及通话状态; 页面最小化后由悬浮窗继续持有
 */
public class VideoView extends FrameLayout {
    private String channel;
    private String peerId;
    private UserModel peerUserInfo;
    private ImAvInfoBean imAvInfoBean;
    private int role;
    private int avChatType;
    private boolean enableSpeaker;
    private boolean muteLocalAudio;
    private MeiyanObserver meiyanObserver;
    private TextureView localView;
    private View controller;

    public VideoView(Context context) {
        super(context);
    }

    private OpenDuoApplication app() {
        // The cast requires the application to be OpenDuoApplication.
        return (OpenDuoApplication) getContext().getApplicationContext();
    }

    public void setupRemoteVideo() {
        TextureView view = RtcEngine.CreateTextureView(getContext());
        // peerId must be set first and hold a decimal integer because it becomes the remote RTC
        // uid; a null or non-numeric value throws NumberFormatException.
        app().rtcEngine().setupRemoteVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, Integer.parseInt(peerId)));
        // Index 0 keeps the remote video beneath the local window and the controller.
        addView(view, 0);
    }

    public void setupLocalVideo(int uid) {
        // Drops any earlier local view so repeated calls do not stack windows.
        removeView(localView);
        localView = RtcEngine.CreateTextureView(getContext());
        app().rtcEngine().setupLocalVideo(new VideoCanvas(localView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        // The local window is a quarter of the screen width at a 16:9 portrait ratio; on a 1080 px
        // wide screen it is 270 by 480 px.
        int w = getResources().getDisplayMetrics().widthPixels / 4;
        addView(localView, new LayoutParams(w, w * 16 / 9, Gravity.TOP | Gravity.END));
    }

    public void setLocalPreview() {
        // Has effect only after initFURenderer; if setupLocalVideo has not run yet, a null view is
        // passed and nothing is mirrored.
        if (meiyanObserver != null) {
            meiyanObserver.setLocalPreview(localView);
        }
    }

    public void initFURenderer(Activity activity) {
        meiyanObserver = new MeiyanObserver(activity);
        meiyanObserver.initFURenderer();
        // The engine takes its frames from RtcVideoConsumer as a custom video source.
        app().rtcEngine().setVideoSource(new RtcVideoConsumer());
    }

    public MeiyanObserver getMeiyanObserver() {
        return meiyanObserver;
    }

    /**
     * 挂断: 离开频道, 结束计时计费, 清空画面与状态以便下一次通话使用
     */
    public void release() {
        app().rtcEngine().leaveChannel();
        // Clearing Global's channel here marks the call ended even when it is hung up from the
        // floating window rather than a call screen.
        app().global().setCallingChannel(null);
        AgoraManager.getInstance().release();
        if (meiyanObserver != null) {
            meiyanObserver.release();
        }
        meiyanObserver = null;
        localView = null;
        controller = null;
        // Removes the video and controller views after their fields are nulled, so no stale
        // references carry into the next call.
        removeAllViews();
        channel = null;
        peerId = null;
        peerUserInfo = null;
        imAvInfoBean = null;
        enableSpeaker = false;
        muteLocalAudio = false;
    }

    /**
     * 覆盖在画面上的控制层, 传 null 移除
     */
    public void setVideoController(View controller) {
        // Removing the previous controller first keeps at most one overlay; addView appends, so
        // the new controller is drawn above the video.
        removeView(this.controller);
        this.controller = controller;
        if (controller != null) {
            addView(controller);
        }
    }

    public boolean isEnableSpeaker() {
        return enableSpeaker;
    }

    public void setEnableSpeaker(boolean enableSpeaker) {
        this.enableSpeaker = enableSpeaker;
    }

    public boolean isMuteLocalAudio() {
        return muteLocalAudio;
    }

    public void setMuteLocalAudio(boolean muteLocalAudio) {
        this.muteLocalAudio = muteLocalAudio;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public UserModel getPeerUserInfo() {
        return peerUserInfo;
    }

    public void setPeerUserInfo(UserModel peerUserInfo) {
        this.peerUserInfo = peerUserInfo;
    }

    public ImAvInfoBean getImAvInfoBean() {
        return imAvInfoBean;
    }

    public void setImAvInfoBean(ImAvInfoBean imAvInfoBean) {
        this.imAvInfoBean = imAvInfoBean;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getAvChatType() {
        return avChatType;
    }

    public void setAvChatType(int avChatType) {
        this.avChatType = avChatType;
    }

    public String getPeerId() {
        return peerId;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }
}
