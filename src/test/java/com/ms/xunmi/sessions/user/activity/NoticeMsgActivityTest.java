/*
 * Tests the message notification settings. The device switches write to UserPreferences and to the
 * IM SDK's push service. The server switches are read from, and saved to, the user's settings on
 * the backend. open() logs in as user 13800000002, calls NotificationSetup and builds the screen.
 * click() taps a switch, settles and returns it, so a test can check the switch's new state.
 */
package com.ms.xunmi.sessions.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.ms.commonlibrary.preference.UserPreferences;
import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.mixpush.MixPushService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.bootstrap.NotificationSetup;
import backend.BackendServer;
import backend.Db;

/** J64: message notification settings, on the device (IM SDK) and on the server. */
@RunWith(RobolectricTestRunner.class)
public class NoticeMsgActivityTest {

    private BackendServer server;
    private Db.User me;
    private NoticeMsgActivity activity;

    @Before
    public void open() {
        server = TestSupport.backend();
        me = TestSupport.loginAs(server, "13800000002");
        // Called before the activity is built, so the screen starts with the notification setup
        // already done.
        NotificationSetup.setupNotifications();
        activity = Robolectric.buildActivity(NoticeMsgActivity.class).setup().get();
        TestSupport.settle();
    }

    private CompoundButton click(int id) {
        CompoundButton s = activity.findViewById(id);
        s.performClick();
        TestSupport.settle();
        return s;
    }

    @Test
    public void deviceSwitchesGoToTheImSdk() {
        assertTrue(((CompoundButton) activity.findViewById(R.id.item_preview)).isChecked());
        // Notifications start on, so one tap turns them off and clears UserPreferences' toggle.
        assertFalse(click(R.id.item_notification).isChecked());
        assertEquals("资料修改成功", ShadowToast.getTextOfLatestToast());
        assertFalse(UserPreferences.getNotificationToggle());
        // Preview starts checked. Turning it off both hides content in the local status config and
        // sets the push service to show no detail.
        click(R.id.item_preview);
        assertTrue(NIMClient.getService(MixPushService.class).isPushShowNoDetail());
        assertTrue(UserPreferences.getStatusConfig().hideContent);
        click(R.id.item_vibrate);
        assertFalse(UserPreferences.getStatusConfig().vibrate);
    }

    @Test
    public void serverSwitchesShowAndSaveTheServersSettings() {
        // The settings map is changed before a new activity is built, which replaces the one from
        // open(), so the new screen shows receive_video as off.
        me.settings.put("receive_video", false);
        activity = Robolectric.buildActivity(NoticeMsgActivity.class).setup().get();
        TestSupport.settle();
        assertFalse(((CompoundButton) activity.findViewById(R.id.item_receive_video)).isChecked());
        assertFalse(click(R.id.item_receive_strange).isChecked());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // receive_strange starts on, and the tap saves it as false on the backend.
        assertFalse(server.db().setting(me, "receive_strange"));
        // Settings that were not tapped keep their stored value of true.
        assertTrue(server.db().setting(me, "receive_audio"));
    }
}
