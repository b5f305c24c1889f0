// Stand-in for the Agora RTC SDK's RtcEngine (a native audio/video engine and the device's camera/mic):
// engines in one process meet in named channels, and each is told through its event handler when
// another uid joins or leaves its channel. Media settings are accepted and have no device to act on.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RtcEngine {
    private static final Map<String, Map<Integer, RtcEngine>> CHANNELS = new HashMap<>();
    /**
     * Handler events are posted to the main thread here, while Agora calls the event handler on
     * its own worker thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private boolean videoEnabled;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /**
     * The context and appId are ignored here, while Agora's create starts its native engine with
     * them.
     */
    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(handler);
    }

    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
    }

    /** Returns -17 (join rejected) while this engine is already in a channel. */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        if (channel != null) {
            return -17;
        }
        channel = channelName;
        // The token is ignored and a uid of 0 stays 0, while Agora checks the token and assigns
        // its own uid when 0 is given.
        this.uid = uid;
        synchronized (CHANNELS) {
            Map<Integer, RtcEngine> members = CHANNELS.computeIfAbsent(channelName, k -> new HashMap<>());
            for (RtcEngine peer : members.values()) {
                peer.peerJoined(this);
                peerJoined(peer);
            }
            members.put(uid, this);
        }
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        synchronized (CHANNELS) {
            Map<Integer, RtcEngine> members = CHANNELS.get(channel);
            members.remove(uid);
            if (members.isEmpty()) {
                CHANNELS.remove(channel);
            }
            for (RtcEngine peer : new ArrayList<>(members.values())) {
                int gone = uid;
                peer.post(() -> {
                    peer.handler.onRemoteVideoStateChanged(gone, 0, 0, 0);
                    peer.handler.onUserOffline(gone, 0);
                });
            }
        }
        channel = null;
        return 0;
    }

    private void peerJoined(RtcEngine peer) {
        int id = peer.uid;
        boolean video = peer.videoEnabled;
        post(() -> {
            handler.onUserJoined(id, 0);
            if (video) {
                handler.onRemoteVideoStateChanged(id, 2, 0, 0);
            }
        });
    }

    private void post(Runnable event) {
        if (handler != null) {
            MAIN.post(event);
        }
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        return 0;
    }

    public int setClientRole(int role) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int switchCamera() {
        return 0;
    }

    public int setVideoSource(IVideoSource source) {
        return 0;
    }

    public int setCameraZoomFactor(float factor) {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int startPreview() {
        return 0;
    }

    public int stopPreview() {
        return 0;
    }
}
