/*
 * Keeps the app logged in to Agora RTM under the saved user account, and opens the callee's call
 * screen when an invitation arrives. The single shared instance registers itself as the
 * application's event listener in init. init must run first because it also supplies the Context
 * used to open the screen. Each failed login is retried on a main-looper handler until one
 * succeeds or removeTimerHandler clears the pending retry.
 */
package io.agora.openduo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ms.commonlibrary.BaseApp;
import com.ms.commonlibrary.preference.Preferences;

import io.agora.openduo.OpenDuoApplication;
import io.agora.openduo.agora.Global;
import io.agora.openduo.agora.IEventListener;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.ResultCallback;

/**
 * 以当前账号登录 RTM (失败时定时重试), 收到呼叫邀请时打开被叫的通话页
 */
public class RtmUtils implements IEventListener {
    private static final RtmUtils INSTANCE = new RtmUtils();
    private static final long RETRY_MS = 5000;
    private final Handler timerHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public static RtmUtils getInstance() {
        return INSTANCE;
    }

    private static OpenDuoApplication app() {
        return (OpenDuoApplication) BaseApp.getInstance();
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        // Unregistering first means a repeated init re-registers this listener instead of adding
        // it next to an existing registration.
        app().removeEventListener(this);
        app().registerEventListener(this);
        // Drops any retry still pending from an earlier login, so only the fresh attempt chain
        // runs.
        removeTimerHandler();
        login();
    }

    private void login() {
        String account = Preferences.getUserAccount();
        app().config().setUserId(account);
        app().rtmClient().login(null, account, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void responseInfo) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                // Each failure reschedules the whole login 5 s later and rereads the saved account
                // each time, so retries go on until one succeeds or removeTimerHandler runs.
                timerHandler.postDelayed(RtmUtils.this::login, RETRY_MS);
            }
        });
    }

    public void removeTimerHandler() {
        timerHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 通话中 (频道非空) 的新邀请交给通话页处理, 这里不再打开
     */
    @Override
    public void onRemoteInvitationReceived(RemoteInvitation invitation) {
        Global global = app().global();
        if (global.getCallingChannel() != null) {
            return;
        }
        global.setRemoteInvitation(invitation);
        AVChatUtils.openCallScreen(context, invitation.getCallerId(), invitation.getContent(), 1, null);
    }
}
