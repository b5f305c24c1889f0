/*
 * Base for call screens that ties the activity to the shared engine and RTM call manager held by
 * the application and receives their events as an IEventListener. It registers in initData and
 * unregisters in onDestroy, so events reach it only in between. Subclasses join and leave the RTC
 * channel and send, cancel, accept or refuse invitations through the protected helpers, which
 * write the current local invitation and calling channel into the shared Global.
 */
package io.agora.openduo.activities;

import android.os.Bundle;
import android.view.TextureView;

import com.ms.commonlibrary.base.mvp.BaseActivity;

import io.agora.openduo.OpenDuoApplication;
import io.agora.openduo.agora.Config;
import io.agora.openduo.agora.Global;
import io.agora.openduo.agora.IEventListener;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 通话页基类: 加入/离开 RTC 频道, 发送/接听/拒绝/取消 RTM 呼叫邀请, 并接收两者的事件
 */
public abstract class BaseCallActivity extends BaseActivity implements IEventListener, EasyPermissions.PermissionCallbacks {

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration happens in initData, so events raised before it are not delivered to this
        // screen.
        application().registerEventListener(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so a destroyed screen is not called back and the
        // application's list does not keep holding the activity.
        application().removeEventListener(this);
        super.onDestroy();
    }

    public OpenDuoApplication application() {
        // The cast requires the running application to be OpenDuoApplication or a subclass,
        // otherwise it throws ClassCastException.
        return (OpenDuoApplication) getApplication();
    }

    protected RtcEngine rtcEngine() {
        return application().rtcEngine();
    }

    protected Config config() {
        return application().config();
    }

    protected Global global() {
        return application().global();
    }

    private RtmCallManager callManager() {
        return application().rtmClient().getRtmCallManager();
    }

    protected void joinRtcChannel(String channel, String token, int uid) {
        // The engine takes the token first, then the channel, an empty optional-info string and
        // the uid, unlike this helper's parameter order.
        rtcEngine().joinChannel(token, channel, "", uid);
    }

    protected void leaveChannel() {
        rtcEngine().leaveChannel();
        // A null calling channel in Global marks that no call is running.
        global().setCallingChannel(null);
    }

    /**
     * 邀请的内容是频道名, 被叫方据此加入同一频道
     */
    protected void inviteCall(String peerUid, String channel) {
        LocalInvitation invitation = callManager().createLocalInvitation(peerUid);
        invitation.setContent(channel);
        // Stored before sending so cancelLocalInvitation can find it later; both SDK calls pass no
        // result callback, so outcomes arrive through the IEventListener events.
        global().setLocalInvitation(invitation);
        callManager().sendLocalInvitation(invitation, null);
    }

    protected void cancelLocalInvitation() {
        // Does nothing when no local invitation has been stored.
        if (global().getLocalInvitation() != null) {
            callManager().cancelLocalInvitation(global().getLocalInvitation(), null);
        }
    }

    protected void answerCall(RemoteInvitation invitation) {
        // A null invitation is ignored instead of being passed to the SDK; refuseRemoteInvitation
        // does the same.
        if (invitation != null) {
            callManager().acceptRemoteInvitation(invitation, null);
        }
    }

    protected void refuseRemoteInvitation(RemoteInvitation invitation) {
        if (invitation != null) {
            callManager().refuseRemoteInvitation(invitation, null);
        }
    }

    protected void setVideoConfiguration() {
        Config config = config();
        // Dimension, frame rate and orientation are read from Config.
        rtcEngine().setVideoEncoderConfiguration(new VideoEncoderConfiguration(config.getDimension(), config.getFrameRate(), 0, config.getOrientation()));
    }

    protected TextureView setupVideo(int uid, boolean local) {
        // A new TextureView on each call; RENDER_MODE_HIDDEN fills the view and crops the
        // overflow. The caller must add the returned view to a layout to show it.
        TextureView view = RtcEngine.CreateTextureView(getApplicationContext());
        VideoCanvas canvas = new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid);
        if (local) {
            rtcEngine().setupLocalVideo(canvas);
        } else {
            rtcEngine().setupRemoteVideo(canvas);
        }
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied below,
        // which are empty here so subclasses can override them.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    /**
     * 频道消息: 通话不加入 RTM 频道, 没有消息送达
     */
    public void onFileMessageReceived(RtmFileMessage message, RtmChannelMember fromMember) {
    }

    public void onImageMessageReceived(RtmImageMessage message, RtmChannelMember fromMember) {
    }
}
