/*
 * Tests the older audio and video call screens. @Before logs 10009 into the backend, IM and RTM.
 * connect opens a screen for a channel, has a second engine join that channel as 10002, and
 * advances the main looper two seconds, after which the tests expect one minute billed. The tests
 * read the backend's call record by channel name, the caller's balance and the last IM message,
 * and check hang-up, peer leave, FLAG_SECURE and that wallet and cash events raise nothing. Each
 * test uses its own channel name so that call records don't mix.
 */
package io.agora.openduo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.WindowManager;
import android.widget.TextView;

import com.ms.commonlibrary.R;
import com.ms.commonlibrary.network.bean.CashCountBean;
import com.ms.commonlibrary.network.bean.WalletEvent;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.xunmi.TestSupport;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import backend.BackendServer;

import io.agora.openduo.utils.RtmUtils;
import io.agora.rtc.RtcEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** J80, J81: the legacy openduo call screens, joined in a channel by a peer engine (10002). */
@RunWith(RobolectricTestRunner.class)
public class OpenDuoCallTest {

    BackendServer server;
    /**
     * A second engine created with no context and an empty app id, acting as 10002 in every
     * channel this test instance opens.
     */
    final RtcEngine peer = RtcEngine.create(null, "", null);

    @Before
    public void loggedInAs10009() {
        server = TestSupport.backend();
        TestSupport.loginAs(server, "13800000009");
        NIMClient.getService(AuthService.class).login(new LoginInfo("10009", Preferences.getUserToken()));
        RtmUtils.getInstance().init(RuntimeEnvironment.getApplication());
        TestSupport.settle();
    }

    <T extends BaseCallActivity> T connect(Class<T> screen, String channel) {
        // The extras tell the screen which channel to join and which peer it is calling.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("key-calling-channel", channel).putExtra("key-calling-peer", "10002");
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        // The peer joins after the screen is set up, so the screen sees the join as the other side
        // arriving.
        peer.joinChannel("", channel, "", 10002);
        TestSupport.settle();
        // Advances the main looper's clock two seconds so delayed work on the screen runs. The
        // settle calls before and after drain the resulting backend traffic.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestSupport.settle();
        return c.get();
    }

    static String lastMessageTo(String peer) {
        List<IMMessage> chat = TestSupport.chat(peer);
        // Content of the last IM message in the chat with the peer; it fails on an empty chat.
        return chat.get(chat.size() - 1).getContent();
    }

    @Test
    public void j80_audioScreenBillsTimesAndHangsUpWithItsOrder() {
        AudioActivity screen = connect(AudioActivity.class, "audio_10009_10002_80");
        assertTrue(((TextView) screen.findViewById(R.id.tv_timer)).getText().toString().startsWith("您已聊:"));
        // The backend's chatSpendMedia bills a minute only when one side's report count passes the
        // minutes already billed. So one report, or one from each side, leaves the count at 1.
        assertEquals(1, server.db().calls.get("audio_10009_10002_80").get("minutes"));

        screen.findViewById(R.id.tv_hangup).performClick();
        TestSupport.settle();
        assertTrue(screen.isFinishing());
        // avHangUp marks the call ended and stores the duration the screen reported.
        assertEquals(true, server.db().calls.get("audio_10009_10002_80").get("ended"));
        // Hanging up leaves a call summary as the last IM message to the peer.
        assertTrue(lastMessageTo("10002").startsWith("语音通话 通话时长 "));
    }

    public static class Failures {
        /**
         * EventBus posts a SubscriberExceptionEvent when a subscriber throws, so this list holds
         * the handlers' failures.
         */
        final List<Throwable> thrown = new ArrayList<>();

        @Subscribe
        public void on(SubscriberExceptionEvent event) {
            thrown.add(event.throwable);
        }
    }

    /** What the screens' handlers threw for a wallet and a cash event while no gift picker was opened. */
    static List<Throwable> walletAndCashEvents() {
        // Registered only while the two events are posted, then removed so later tests don't
        // collect into it.
        Failures failures = new Failures();
        EventBus.getDefault().register(failures);
        EventBus.getDefault().post(new WalletEvent("100", "0", "100"));
        CashCountBean cash = new CashCountBean();
        cash.cashCount = 100;
        EventBus.getDefault().post(cash);
        EventBus.getDefault().unregister(failures);
        return failures.thrown;
    }

    @Test
    public void j80_walletAndCashEventsNeedNoOpenGiftPicker() {
        connect(AudioActivity.class, "audio_10009_10002_26");
        // An empty list means no screen handler threw for either event.
        assertEquals(List.of(), walletAndCashEvents());
        // The peer leaves so the call ends before the next test.
        peer.leaveChannel();
        TestSupport.settle();
    }

    @Test
    public void j81_walletAndCashEventsNeedNoOpenGiftPicker() {
        connect(VideoActivity.class, "video_10009_10002_33");
        assertEquals(List.of(), walletAndCashEvents());
        peer.leaveChannel();
        TestSupport.settle();
    }

    @Test
    public void j81_videoScreenIsSecureAndEndsWhenThePeerLeaves() {
        VideoActivity screen = connect(VideoActivity.class, "video_10009_10002_81");
        // The window's flags must include FLAG_SECURE.
        assertNotEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE);
        assertEquals(1, server.db().calls.get("video_10009_10002_81").get("minutes"));
        // The caller's balance after that one billed video minute.
        assertEquals(940, server.db().users.get(10009).cash);

        peer.leaveChannel();
        TestSupport.settle();
        assertTrue(screen.isFinishing());
        // The screen finishing because the peer left also records the call as ended.
        assertNotNull(server.db().calls.get("video_10009_10002_81").get("ended"));
    }
}
