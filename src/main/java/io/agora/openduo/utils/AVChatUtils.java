/*
 * Opens the audio or video call screen. A caller first asks the server through imAvForRealTime. On
 * success, it builds the channel name from its own account and the peer id, fetches the peer's
 * profile, stores the peer and server info in GlobalConfig, and starts VideoChatActivity or
 * AudioChatActivity with them as extras. A server refusal is posted on EventBus as a DialogEvent
 * instead.
 */
package io.agora.openduo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ms.commonlibrary.GlobalConfig;
import com.ms.commonlibrary.base.presenter.BasePresenter;
import com.ms.commonlibrary.im.presenter.IMPresenter;
import com.ms.commonlibrary.im.presenter.UserPresenter;
import com.ms.commonlibrary.network.bean.ImAvInfoBean;
import com.ms.commonlibrary.network.bean.UserDetailsBean;
import com.ms.commonlibrary.network.bean.event.DialogEvent;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.xunmi.modules.mike.AudioChatActivity;
import com.ms.xunmi.modules.mike.VideoChatActivity;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

import io.agora.openduo.network.models.UserModel;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 打开通话页: 主叫先由服务端校验能否通话, 被叫由 RtmUtils 在收到邀请时打开
 */
public class AVChatUtils {

    public static void startAudioVideoCall(Activity activity, String peerId, ChannelType type) {
        boolean video = type == ChannelType.VIDEO;
        new IMPresenter<ImAvInfoBean>().imAvForRealTime(peerId, video ? IMPresenter.MSG_TYPE_VIDEO : IMPresenter.MSG_TYPE_AUDIO, true, new BasePresenter.Action<ImAvInfoBean>() {
            @Override
            public void successCallback(ImAvInfoBean info) {
                // Caller role is 0, and the channel name is built with the audio or video choice,
                // which start reads back from it.
                openCallScreen(activity, peerId, RtcUtils.channelName(video, Preferences.getUserAccount(), peerId), 0, info);
            }

            @Override
            public void failureCallback(String msg, int code) {
                // No call screen opens; the refusal code and message go out only as this event.
                EventBus.getDefault().post(new DialogEvent(code, msg));
            }
        });
    }

    /**
     * 取到对方资料后打开通话页; role 0 主叫, 1 被叫
     */
    static void openCallScreen(Context context, String peerId, String channel, int role, ImAvInfoBean info) {
        new UserPresenter<UserDetailsBean>().userDetail(peerId, new BasePresenter.Action<UserDetailsBean>() {
            @Override
            public void successCallback(UserDetailsBean details) {
                List<String> photos = details.getPhotos();
                // The avatar is the first photo, or null when the list is null or empty.
                start(context, new UserModel(peerId, details.getNickName(), photos == null || photos.isEmpty() ? null : photos.get(0)), channel, role, info);
            }

            @Override
            public void failureCallback(String msg, int code) {
                // A failed profile lookup still opens the call, showing the peer id as the
                // nickname and no avatar.
                start(context, new UserModel(peerId, peerId, null), channel, role, info);
            }
        });
    }

    private static void start(Context context, UserModel peer, String channel, int role, ImAvInfoBean info) {
        // The screen type comes from the channel name, not from a parameter, so the channel must
        // be one RtcUtils.isVideo can read.
        boolean video = RtcUtils.isVideo(channel);
        GlobalConfig.getInstance().setCallingPeerUserData(peer);
        GlobalConfig.getInstance().setImAvInfoBean(info);
        Intent intent = new Intent(context, video ? VideoChatActivity.class : AudioChatActivity.class)
                .putExtra("key-calling-channel", channel)
                .putExtra("key-calling-peer", peer.uid)
                .putExtra("key-calling-role", role)
                .putExtra("key-calling-peer-channel-type", (video ? ChannelType.VIDEO : ChannelType.AUDIO).getValue())
                .putExtra("key-calling-peer-user-model", peer)
                .putExtra("key-calling-peer-invite-info", info);
        // Starting an activity from a context that is not an activity, such as the application,
        // requires NEW_TASK, and openCallScreen accepts any Context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
