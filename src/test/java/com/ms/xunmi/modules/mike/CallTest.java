/*
 * Exercises one-to-one calls between the logged-in app account and a Peer that the test drives
 * through its own RtmClient and RtcEngine in the same process. For incoming calls, Peer.call sends
 * an RTM invitation, the app's RtmUtils starts the ringing screen, and ring builds that started
 * Intent the way the system would. For outgoing calls, dial starts AudioChatActivity with the
 * calling extras and the Peer receives the invitation. Every built screen goes into screens so
 * that closeScreens, also run in tearDown, destroys it. The tests check screen texts, the order of
 * Peer.heard, the RTC uids in Peer.joined, and the backend's call records and balances.
 */
package com.ms.xunmi.modules.mike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ms.commonlibrary.network.bean.RtcBalanceBean;
import com.ms.commonlibrary.preference.Preferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;

import backend.BackendServer;
import backend.Db;

import io.agora.openduo.activities.AudioActivity;
import io.agora.openduo.network.models.UserModel;
import io.agora.openduo.pip.util.PIPManager;
import io.agora.openduo.utils.AVChatUtils;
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
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** J76-J78: two accounts, the app's (10001) and a peer the test drives through its own RTM client and RTC engine. */
@RunWith(RobolectricTestRunner.class)
public class CallTest {

    /** The other party: its RTM client logged in as the peer, the events it heard, its RTC engine. */
    static class Peer implements RtmCallEventListener {
        final RtmClient rtm = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "");
        /**
         * Callback names in the order they arrived; accepted, refused and canceled come from both
         * the local and the remote callbacks, so the list does not say which side a name came
         * from.
         */
        final List<String> heard = new ArrayList<>();
        final List<Integer> joined = new ArrayList<>();
        RemoteInvitation received;
        LocalInvitation sent;
        /**
         * Records the uid of every other user that joins the same RTC channel.
         */
        final RtcEngine rtc = RtcEngine.create(null, "", new IRtcEngineEventHandler() {
            @Override
            public void onUserJoined(int uid, int elapsed) {
                joined.add(uid);
            }
        });

        /**
         * Logs in under the given id and registers itself for call events, so invitations are
         * heard from the moment it is created.
         */
        Peer(String id) {
            rtm.login(null, id, null);
            rtm.getRtmCallManager().setEventListener(this);
        }

        /**
         * The channel name travels as the invitation content, and ring uses its prefix to pick the
         * screen class.
         */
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
    /**
     * Controllers for every screen the test started; closeScreens empties the list so that no
     * controller is destroyed twice.
     */
    final List<ActivityController<? extends AudioChatActivity>> screens = new ArrayList<>();

    /** Destroys the screens started so far, as the system does after finish(). */
    void closeScreens() {
        for (ActivityController<? extends AudioChatActivity> c : screens) c.pause().stop().destroy();
        screens.clear();
    }

    @After
    public void tearDown() {
        closeScreens();
    }

    @Before
    public void loggedInAs10001() {
        server = TestSupport.backend();
        app = RuntimeEnvironment.getApplication();
        // Audio and camera permissions are granted before anything runs, and the app then logs in
        // as the account the class comment calls 10001.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        logIn("13800000001");
    }

    void logIn(String phone) {
        // TestSupport.loginAs runs first because the NIM login uses the token it leaves in
        // Preferences; RTM is set up only after that.
        Db.User user = TestSupport.loginAs(server, phone);
        Preferences.saveUserGender(user.gender);
        NIMClient.getService(AuthService.class).login(new LoginInfo(String.valueOf(user.id), Preferences.getUserToken()));
        RtmUtils.getInstance().init(app);
        TestSupport.settle();
    }

    /** The caller's screen, started with the extras AVChatUtils gives it. */
    AudioChatActivity dial(String peer, String channel) {
        // The extras are the same keys ring receives from the app, here with role 0, the audio
        // channel type and a UserModel for the peer.
        Intent intent = new Intent(app, AudioChatActivity.class).putExtra("key-calling-channel", channel)
                .putExtra("key-calling-peer", peer).putExtra("key-calling-role", 0)
                .putExtra("key-calling-peer-channel-type", ChannelType.AUDIO.getValue())
                .putExtra("key-calling-peer-user-model", new UserModel(peer, "对方", null));
        ActivityController<AudioChatActivity> c = Robolectric.buildActivity(AudioChatActivity.class, intent).setup();
        screens.add(c);
        TestSupport.settle();
        return c.get();
    }

    /**
     * The content of each chat message with the peer, in the order TestSupport.chat returns them,
     * which is where the call-result notes end up.
     */
    static List<String> callOrders(String peer) {
        List<String> out = new ArrayList<>();
        for (IMMessage m : TestSupport.chat(peer)) out.add(m.getContent());
        return out;
    }

    /** The peer calls; RtmUtils opens the ringing screen, which the test starts as the system would. */
    AudioChatActivity ring(Peer peer, String channel) {
        peer.call("10001", channel);
        TestSupport.settle();
        // The ringing screen must already have been requested by the app; choosing the class from
        // the channel prefix lets video channels go to VideoChatActivity.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        Class<? extends AudioChatActivity> screen = channel.startsWith("video") ? VideoChatActivity.class : AudioChatActivity.class;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<? extends AudioChatActivity> c = Robolectric.buildActivity(screen, intent).setup();
        screens.add(c);
        TestSupport.settle();
        return c.get();
    }

    static String text(AudioChatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void j76_answeringJoinsBothSidesInTheCall() {
        Peer peer = new Peer("10009");
        // The channel name holds both ids, and the ringing screen shows the caller's nickname from
        // the backend rather than the peer id.
        AudioChatActivity screen = ring(peer, "audio_10009_10001_1");
        assertEquals("对方邀请你进行语音通话…", text(screen, R.id.tv_call_message));
        assertEquals("测试男", text(screen, R.id.tv_username));

        // Answering sends accept over RTM. The peer then joins the RTC channel as 10009, and must
        // see only 10001 joining, so the app joined as its own id.
        screen.findViewById(R.id.btn_answer).performClick();
        TestSupport.settle();
        assertTrue(peer.heard.contains("accepted"));
        peer.rtc.joinChannel("", "audio_10009_10001_1", "", 10009);
        TestSupport.settle();

        assertEquals("正在通话…", text(screen, R.id.tv_call_message));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.controlCall).getVisibility());
        assertEquals(List.of(10001), peer.joined);
        // Once the call connects, the backend record for this channel already counts one minute.
        Map<String, Object> call = server.db().calls.get("audio_10009_10001_1");
        assertEquals(1, call.get("minutes"));
        // The peer leaving the RTC channel is enough for the app to end the call and finish its
        // screen.
        peer.rtc.leaveChannel();
        TestSupport.settle();
        assertTrue(screen.isFinishing());
    }

    /**
     * Holds the last RtcBalanceBean posted while it is registered; it is public so EventBus can
     * deliver to it.
     */
    public static class Balance {
        RtcBalanceBean bean;

        @Subscribe
        public void on(RtcBalanceBean bean) {
            this.bean = bean;
        }
    }

    @Test
    public void j76_aCallerWithoutCoinsIsRefusedAndTheBalanceEventPosted() {
        // The caller is given zero cash before it rings, so answering has to turn the call down
        // instead of connecting it.
        Db.User caller = server.db().users.get(10007);
        caller.cash = 0;
        Peer peer = new Peer("10007");
        AudioChatActivity screen = ring(peer, "audio_10007_10001_1");
        Balance balance = new Balance();
        // The balance subscriber is registered only around the answer click, so the captured event
        // comes from that click.
        EventBus.getDefault().register(balance);
        screen.findViewById(R.id.btn_answer).performClick();
        TestSupport.settle();
        EventBus.getDefault().unregister(balance);

        // The peer hears only its invitation being received and then refused, never accepted, and
        // the posted event carries the low-balance message.
        assertEquals(List.of("received", "refused"), peer.heard);
        assertTrue(screen.isFinishing());
        assertEquals("对方余额不足", balance.bean.msg);
    }

    @Test
    public void j76_decliningRefusesTheInvitation() {
        Peer peer = new Peer("10009");
        AudioChatActivity screen = ring(peer, "audio_10009_10001_2");
        // The ringing screen's cut button refuses the invitation instead of accepting it, and the
        // screen finishes.
        screen.findViewById(R.id.btn_cut).performClick();
        TestSupport.settle();
        assertEquals(List.of("received", "refused"), peer.heard);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void j77_anAcceptedCallConnectsBothSides() {
        Peer peer = new Peer("10009");
        AudioChatActivity screen = dial("10009", "audio_10001_10009_1");
        // While waiting, the answer button is hidden, and the peer has already received the
        // invitation with the channel as its content.
        assertEquals("正在等待对方接收邀请…", text(screen, R.id.tv_call_message));
        assertEquals(View.GONE, screen.findViewById(R.id.btn_answer).getVisibility());
        assertEquals("audio_10001_10009_1", peer.received.getContent());

        peer.rtm.getRtmCallManager().acceptRemoteInvitation(peer.received, null);
        TestSupport.settle();
        // The peer accepts over RTM and joins the RTC channel; only both steps together bring up
        // the in-call text.
        peer.rtc.joinChannel("", "audio_10001_10009_1", "", 10009);
        TestSupport.settle();
        assertEquals("正在通话…", text(screen, R.id.tv_call_message));
        assertEquals(List.of(10001), peer.joined);
        assertFalse(screen.isFinishing());
        // Hanging up here only cleans up; the test asserts nothing after it.
        screen.findViewById(R.id.btn_cut_calling).performClick();
        TestSupport.settle();
    }

    @Test
    public void j77_aCallStartedWithoutThePeerModelStillRings() {
        Peer peer = new Peer("10009");
        // Without the peer user model extra, the screen must still show the waiting text and send
        // the invitation.
        Intent intent = new Intent(app, AudioChatActivity.class).putExtra("key-calling-channel", "audio_10001_10009_11")
                .putExtra("key-calling-peer", "10009").putExtra("key-calling-role", 0)
                .putExtra("key-calling-peer-channel-type", ChannelType.AUDIO.getValue());
        ActivityController<AudioChatActivity> c = Robolectric.buildActivity(AudioChatActivity.class, intent).setup();
        screens.add(c);
        TestSupport.settle();
        assertEquals("正在等待对方接收邀请…", text(c.get(), R.id.tv_call_message));
        assertEquals("audio_10001_10009_11", peer.received.getContent());
    }

    @Test
    public void j77_noAnswerIn30SecondsEndsTheCallWithItsOrder() {
        Peer peer = new Peer("10004");
        AudioChatActivity screen = dial("10004", "audio_10001_10004_1");
        // Advancing 31 seconds passes the 30-second ring limit, so the app cancels the invitation,
        // finishes, and writes the no-answer note to the chat.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        TestSupport.settle();
        assertTrue(screen.isFinishing());
        assertTrue(peer.heard.contains("canceled"));
        assertTrue(callOrders("10004").contains("语音通话 对方无应答"));
    }

    @Test
    public void j77_cancellingAndARefusalEachLeaveTheirOrder() {
        Peer peer = new Peer("10006");
        AudioChatActivity screen = dial("10006", "audio_10001_10006_1");
        // Cutting before any answer makes the peer hear its invitation and then its cancellation.
        screen.findViewById(R.id.btn_cut).performClick();
        TestSupport.settle();
        assertTrue(screen.isFinishing());
        assertEquals(List.of("invited", "canceled"), peer.heard);
        // The first screen is destroyed before the second call, so only one outgoing screen is
        // alive.
        closeScreens();

        screen = dial("10006", "audio_10001_10006_2");
        // A refusal from the peer finishes the second screen; the chat then holds the cancelled
        // note and the refused note in that order.
        peer.rtm.getRtmCallManager().refuseRemoteInvitation(peer.received, null);
        TestSupport.settle();
        assertTrue(screen.isFinishing());
        assertEquals(List.of("语音通话 已取消", "语音通话 对方已拒绝"), callOrders("10006"));
    }

    @Test
    public void j78_inCallControlsTimerPriceAndHangUp() {
        // The app side logs in again as another account, and the peer takes the 10001 id, so the
        // caller's balance can be checked for this account, 10009.
        logIn("13800000009");
        Peer peer = new Peer("10001");
        AudioChatActivity screen = dial("10001", "audio_10009_10001_9");
        peer.rtm.getRtmCallManager().acceptRemoteInvitation(peer.received, null);
        TestSupport.settle();
        peer.rtc.joinChannel("", "audio_10009_10001_9", "", 10001);
        TestSupport.settle();
        // Two seconds into the call, the timer must read hours:minutes:seconds starting at zero,
        // the price tip must show 30 coins a minute, and the caller's balance must already be
        // reduced.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestSupport.settle();
        assertTrue(text(screen, R.id.tv_time).matches("您已聊:00:00:[0-5]\\d"));
        assertEquals("消耗30金币/分钟", text(screen, R.id.tvPriceTip));
        assertEquals(970, server.db().users.get(10009).cash);

        // Speaker and mute each toggle their selected state when clicked, and back does not finish
        // the screen during a call.
        View speaker = screen.findViewById(R.id.btn_speaker);
        speaker.performClick();
        assertTrue(speaker.isSelected());
        View mute = screen.findViewById(R.id.localAudioMute);
        mute.performClick();
        assertTrue(mute.isSelected());
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        // Hanging up finishes the screen and marks the backend call record as ended.
        screen.findViewById(R.id.btn_cut_calling).performClick();
        TestSupport.settle();
        assertTrue(screen.isFinishing());
        assertEquals(true, server.db().calls.get("audio_10009_10001_9").get("ended"));
    }

    @Test
    public void j78_aPeerWhoNeverJoinsEndsTheCallAfter5Seconds() {
        Peer peer = new Peer("10002");
        AudioChatActivity screen = dial("10002", "audio_10001_10002_5");
        // The peer accepts but never joins RTC; six seconds later the app shows the peer-left
        // toast and finishes.
        peer.rtm.getRtmCallManager().acceptRemoteInvitation(peer.received, null);
        TestSupport.settle();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals("对方已经离开了~", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void j79_minimisingKeepsTheCallAndReopeningRestoresIt() {
        // Overlay permission is granted, so minimising can open the floating window instead of
        // asking for the permission.
        ShadowSettings.setCanDrawOverlays(true);
        logIn("13800000009");
        Peer peer = new Peer("10001");
        AudioChatActivity screen = dial("10001", "audio_10009_10001_79");
        peer.rtm.getRtmCallManager().acceptRemoteInvitation(peer.received, null);
        TestSupport.settle();
        peer.rtc.joinChannel("", "audio_10009_10001_79", "", 10001);
        TestSupport.settle();

        // Minimising finishes the screen but keeps the call running: the floating window starts
        // and the backend record has no ended flag.
        screen.findViewById(R.id.btn_minimize2).performClick();
        TestSupport.settle();
        assertTrue(screen.isFinishing());
        assertTrue(PIPManager.getInstance().isStartFloatWindow());
        closeScreens();
        assertEquals(null, server.db().calls.get("audio_10009_10001_79").get("ended"));

        // A new AudioChatActivity started with no extras picks the running call up again, closes
        // the floating window, and resumes the timer, which settleUntil waits for.
        AudioChatActivity back = Robolectric.buildActivity(AudioChatActivity.class).setup().get();
        TestSupport.settle();
        assertFalse(PIPManager.getInstance().isStartFloatWindow());
        assertEquals("正在通话…", text(back, R.id.tv_call_message));
        TestSupport.settleUntil(() -> text(back, R.id.tv_time).startsWith("您已聊:"));
        assertTrue(text(back, R.id.tv_time).matches("您已聊:00:00:[0-5]\\d"));
        // Hanging up from the restored screen is what finally marks the call as ended.
        back.findViewById(R.id.btn_cut_calling).performClick();
        TestSupport.settle();
        assertEquals(true, server.db().calls.get("audio_10009_10001_79").get("ended"));
    }

    @Test
    public void j79_withoutTheOverlayPermissionItIsAskedFor() {
        // Without overlay permission, minimising keeps the screen open, starts no floating window,
        // and shows a dialog asking for the permission.
        ShadowSettings.setCanDrawOverlays(false);
        AudioChatActivity screen = dial("10009", "audio_10001_10009_79");
        screen.findViewById(R.id.btn_minimize2).performClick();
        TestSupport.settle();
        assertFalse(screen.isFinishing());
        assertFalse(PIPManager.getInstance().isStartFloatWindow());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNotNull(TestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "悬浮权限未获取"));
    }

    @Test
    public void j80_theLegacyAudioScreenShowsThePeerAndPriceTheCallStartedWith() {
        logIn("13800000009");
        // A plain Activity starts the call through AVChatUtils; the Intent it starts is pointed at
        // AudioActivity before that screen is built from it.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AVChatUtils.startAudioVideoCall(home, "10002", ChannelType.AUDIO);
        TestSupport.settle();
        Intent call = shadowOf(home).getNextStartedActivity().setClass(app, AudioActivity.class);
        AudioActivity screen = Robolectric.buildActivity(AudioActivity.class, call).setup().get();
        // The screen must show the nickname and price that come from the call's start-up path.
        assertEquals("暖暖", ((TextView) screen.findViewById(R.id.tv_call_user)).getText().toString());
        assertEquals("消耗30金币/分钟", ((TextView) screen.findViewById(R.id.tvPriceTip)).getText().toString());
    }
}
