package app.bootstrap;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ms.commonlibrary.preference.UserPreferences;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J03: the IM status-bar config falls back to the default once and is saved; a saved one is kept. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSetupTest {

    @Test
    public void withNothingSavedTheDefaultIsSaved() {
        assertNull(UserPreferences.getStatusConfig());
        NotificationSetup.setupNotifications();
        StatusBarNotificationConfig saved = UserPreferences.getStatusConfig();
        assertTrue(saved.ring && saved.vibrate && !saved.hideContent);
    }

    @Test
    public void aSavedConfigIsKept() {
        StatusBarNotificationConfig mine = new StatusBarNotificationConfig();
        mine.ring = false;
        UserPreferences.setStatusConfig(mine);
        NotificationSetup.setupNotifications();
        assertFalse(UserPreferences.getStatusConfig().ring);
    }
}
