package com.ms.xunmi.modules.mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ms.commonlibrary.network.bean.RtcBalanceBean;
import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;

import backend.BackendServer;
import backend.Db;

import io.agora.openduo.utils.RtmUtils;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J76-J78: two accounts, the app's (10001) and a peer the test drives through its own RTM client and RTC engine. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

    /** The other party: its RTM client logged in as the peer, the events it heard, its RTC engine. */
    static class Peer implements RtmCallEventListener {
        final RtmClient rtm = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "");
        final List<String> heard = new ArrayList<>();
        final List<Integer> joined = new ArrayList<>();
        RemoteInvitation received;
        LocalInvitation sent;
        final RtcEngine rtc = RtcEngine.create(null, "", new IRtcEngineEventHandler() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                joined.add(uid);
            }
        });

        Peer(String id) {
            rtm.login(null, id, null);
            rtm.getRtmCallManager().setEventListener(this);
        }

        void call(String callee, String channel) {
            sent = rtm.getRtmCallManager().createLocalInvitation(callee);
            sent.setContent(channel);
            rtm.getRtmCallManager().sendLocalInvitation(sent, null);
        }

        public void onLocalInvitationReceivedByPeer(LocalInvitation i) { heard.add("received"); }
        public void onLocalInvitationAccepted(LocalInvitation i, String r) { heard.add("accepted"); }
        public void onLocalInvitationRefused(LocalInvitation i, String r) { heard.add("refused"); }
        public void onLocalInvitationCanceled(LocalInvitation i) { heard.add("canceled"); }
        public void onLocalInvitationFailure(LocalInvitation i, int code) { heard.add("failure"); }
        public void onRemoteInvitationReceived(RemoteInvitation i) { received = i; heard.add("invited"); }
        public void onRemoteInvitationAccepted(RemoteInvitation i) { heard.add("accepted"); }
        public void onRemoteInvitationRefused(RemoteInvitation i) { heard.add("refused"); }
        public void onRemoteInvitationCanceled(RemoteInvitation i) { heard.add("canceled"); }
    }

    BackendServer server;
    Application app;

    @Before
    public void loggedInAs10001() {
        server = TestSupport.backend();
        TestSupport.loginAs(server, "13800000001");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        RtmUtils.getInstance().init(app);
        TestSupport.settle();
    }

    /** The peer calls; RtmUtils opens the ringing screen, which the test starts as the system would. */
    AudioChatActivity ring(Peer peer, String channel) {
        peer.call("10001", channel);
        TestSupport.settle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        Class<? extends AudioChatActivity> screen = channel.startsWith("video") ? VideoChatActivity.class : AudioChatActivity.class;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        AudioChatActivity activity = Robolectric.buildActivity(screen, intent).setup().get();
        TestSupport.settle();
        return activity;
    }

    static String text(AudioChatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void j76_answeringJoinsBothSidesInTheCall() {
        Peer peer = new Peer("10009");
        AudioChatActivity screen = ring(peer, "audio_10009_10001_1");
        assertEquals("对方邀请你进行语音通话…", text(screen, R.id.tv_call_message));
        assertEquals("测试男", text(screen, R.id.tv_username));

        screen.findViewById(R.id.btn_answer).performClick();
        TestSupport.settle();
        assertTrue(peer.heard.contains("accepted"));
        peer.rtc.joinChannel("", "audio_10009_10001_1", "", 10009);
        TestSupport.settle();

        assertEquals("正在通话…", text(screen, R.id.tv_call_message));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.controlCall).getVisibility());
        assertEquals(List.of(10001), peer.joined);
        Map<String, Object> call = server.db().calls.get("audio_10009_10001_1");
        assertEquals(1, call.get("minutes"));
        peer.rtc.leaveChannel();
        TestSupport.settle();
        assertTrue(screen.isFinishing());
    }

    public static class Balance {
        RtcBalanceBean bean;

        @Subscribe
        public void on(RtcBalanceBean bean) {
            this.bean = bean;
        }
    }

    @Test
    public void j76_aCallerWithoutCoinsIsRefusedAndTheBalanceEventPosted() {
        Db.User caller = server.db().users.get(10007);
        caller.cash = 0;
        Peer peer = new Peer("10007");
        AudioChatActivity screen = ring(peer, "audio_10007_10001_1");
        Balance balance = new Balance();
        EventBus.getDefault().register(balance);
        screen.findViewById(R.id.btn_answer).performClick();
        TestSupport.settle();
        EventBus.getDefault().unregister(balance);

        assertEquals(List.of("received", "refused"), peer.heard);
        assertTrue(screen.isFinishing());
        assertEquals("对方余额不足", balance.bean.msg);
    }

    @Test
    public void j76_decliningRefusesTheInvitation() {
        Peer peer = new Peer("10009");
        AudioChatActivity screen = ring(peer, "audio_10009_10001_2");
        screen.findViewById(R.id.btn_cut).performClick();
        TestSupport.settle();
        assertEquals(List.of("received", "refused"), peer.heard);
        assertTrue(screen.isFinishing());
    }
}
