/*
 * Builds the process-wide RTC engine and RTM client once in onCreate and fans out their callbacks
 * to every registered IEventListener. Call and video events come from the anonymous engine
 * handler, and call-invitation events come from this class itself as the RTM call manager's
 * listener. Activities and the floating window read the engine, client, config and Global through
 * the accessors, and they register or unregister themselves as listeners around their own
 * lifetimes.
 */
package io.agora.openduo;

import com.ms.commonlibrary.BaseApp;

import io.agora.openduo.agora.Config;
import io.agora.openduo.agora.Global;
import io.agora.openduo.agora.IEventListener;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 持有进程内唯一的 RTC 引擎、RTM 客户端和通话配置, 并把两者的事件分发给注册的监听者
 */
public class OpenDuoApplication extends BaseApp implements RtmCallEventListener {
    private static final String APP_ID = "";
    /**
     * Copy-on-write, so a listener can register or remove itself while a dispatch loop is running
     * without a ConcurrentModificationException; each loop iterates the list as it was when the
     * loop began.
     */
    private final List<IEventListener> listeners = new CopyOnWriteArrayList<>();
    private RtcEngine rtcEngine;
    private RtmClient rtmClient;
    private Config config;
    /**
     * Created with the application, so the call state held here outlives any single call screen.
     */
    private final Global global = new Global();

    @Override
    public void onCreate() {
        super.onCreate();
        config = new Config();
        // Each callback below forwards its arguments unchanged to each listener in registration
        // order; engine events this handler does not override reach no listener.
        rtcEngine = RtcEngine.create(this, APP_ID, new IRtcEngineEventHandler() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                for (IEventListener l : listeners) l.onUserJoined(uid, elapsed);
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                for (IEventListener l : listeners) l.onUserOffline(uid, reason);
            }

            @Override
            public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
                for (IEventListener l : listeners) l.onRemoteVideoStateChanged(uid, state, reason, elapsed);
            }
        });
        // The RTM client uses the same app id as the engine, and the call manager gets this object
        // as its listener so the invitation callbacks below fire.
        rtmClient = RtmClient.createInstance(this, APP_ID);
        rtmClient.getRtmCallManager().setEventListener(this);
    }

    /**
     * Returns null until onCreate has run; the same holds for rtmClient and config.
     */
    public RtcEngine rtcEngine() {
        return rtcEngine;
    }

    public RtmClient rtmClient() {
        return rtmClient;
    }

    public Config config() {
        return config;
    }

    public Global global() {
        return global;
    }

    public void registerEventListener(IEventListener listener) {
        listeners.add(listener);
    }

    public void removeEventListener(IEventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onLocalInvitationReceivedByPeer(LocalInvitation invitation) {
        // The SDK's received-by-peer event is forwarded as onLocalInvitationReceived: the callee
        // got our invitation, not that we received one.
        for (IEventListener l : listeners) l.onLocalInvitationReceived(invitation);
    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation invitation, String response) {
        for (IEventListener l : listeners) l.onLocalInvitationAccepted(invitation, response);
    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation invitation, String response) {
        for (IEventListener l : listeners) l.onLocalInvitationRefused(invitation, response);
    }

    @Override
    public void onLocalInvitationCanceled(LocalInvitation invitation) {
        for (IEventListener l : listeners) l.onLocalInvitationCanceled(invitation);
    }

    @Override
    public void onLocalInvitationFailure(LocalInvitation invitation, int errorCode) {
        for (IEventListener l : listeners) l.onLocalInvitationFailure(invitation, errorCode);
    }

    @Override
    public void onRemoteInvitationReceived(RemoteInvitation invitation) {
        for (IEventListener l : listeners) l.onRemoteInvitationReceived(invitation);
    }

    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation invitation) {
        for (IEventListener l : listeners) l.onRemoteInvitationAccepted(invitation);
    }

    @Override
    public void onRemoteInvitationRefused(RemoteInvitation invitation) {
        for (IEventListener l : listeners) l.onRemoteInvitationRefused(invitation);
    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation invitation) {
        for (IEventListener l : listeners) l.onRemoteInvitationCanceled(invitation);
    }
}
