/*
 * Checks NotificationSetup.setupNotifications under Robolectric. The first two tests look only at
 * the status-bar config saved in UserPreferences. The third logs a user in to the backend and to
 * NIM, sends a P2P message that comes from another account, and inspects what the shadow
 * NotificationManager recorded. Robolectric gives each test a fresh application, which is why the
 * first test can expect nothing saved yet.
 */
package app.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ms.commonlibrary.preference.Preferences;
import com.ms.commonlibrary.preference.UserPreferences;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.modules.MainActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** J03: the IM status-bar config falls back to the default once and is saved; a saved one is kept; it governs the IM notifications. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSetupTest {

    @Test
    public void withNothingSavedTheDefaultIsSaved() {
        assertNull(UserPreferences.getStatusConfig());
        NotificationSetup.setupNotifications();
        StatusBarNotificationConfig saved = UserPreferences.getStatusConfig();
        // The saved default rings, vibrates and shows the message content.
        assertTrue(saved.ring && saved.vibrate && !saved.hideContent);
    }

    @Test
    public void aSavedConfigIsKept() {
        StatusBarNotificationConfig mine = new StatusBarNotificationConfig();
        mine.ring = false;
        UserPreferences.setStatusConfig(mine);
        NotificationSetup.setupNotifications();
        // Only ring is checked: a default config would have ring true, so false shows that the
        // saved object was kept.
        assertFalse(UserPreferences.getStatusConfig().ring);
    }

    @Test
    public void whileOnAReceivedMessagePostsANotificationThatOpensTheChat() {
        // The app account is logged in first so that the preferences hold the token the NIM login
        // reuses.
        TestSupport.loginAs(TestSupport.backend(), "13800000006");
        NimUIKit.login(new LoginInfo("10006", Preferences.getUserToken()), null);
        StatusBarNotificationConfig quiet = new StatusBarNotificationConfig();
        quiet.ring = false;
        // With ring turned off, the posted notification's defaults must be exactly
        // DEFAULT_VIBRATE, as checked below.
        UserPreferences.setStatusConfig(quiet);
        NotificationSetup.setupNotifications();
        IMMessage message = MessageBuilder.createTextMessage("10006", SessionTypeEnum.P2P, "在吗");
        // The sender is set to the other account so the message counts as coming from 10002; the
        // tap intent later carries that account as its session id.
        message.setFromAccount("10002");
        NIMClient.getService(MsgService.class).sendMessage(message, false);

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager manager = shadowOf(notifications);
        Notification posted = manager.getAllNotifications().get(0);
        assertEquals("im_message", posted.getChannelId());
        assertEquals(Notification.DEFAULT_VIBRATE, posted.defaults);
        // The content intent is a PendingIntent; its saved intent shows that a tap opens
        // MainActivity with the message as a serializable extra.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("10002", ((IMMessage) tap.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")).getSessionId());

        // Turning the toggle off and running setup again must stop further notifications.
        // cancelAll clears the earlier one, so size() counts only what the second send posts.
        UserPreferences.setNotificationToggle(false);
        NotificationSetup.setupNotifications();
        notifications.cancelAll();
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        assertEquals(0, manager.size());
        NimUIKit.logout();
    }
}
