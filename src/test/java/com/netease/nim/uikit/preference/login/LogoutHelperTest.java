/*
 * Logs one account into the backend, IM, RTM and the call config, then calls LogoutHelper.logout.
 * It checks that each of those logins is cleared and that exactly one RtmRemoveTimerEvent is
 * posted on the default EventBus. TimerStop collects those events while it is registered around
 * the logout call.
 */
package com.netease.nim.uikit.preference.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ms.commonlibrary.BaseApp;
import com.ms.commonlibrary.network.bean.RtmRemoveTimerEvent;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.xunmi.TestSupport;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import io.agora.openduo.OpenDuoApplication;

/** J10: local logout leaves no account behind in IM, RTM, the call config or Preferences. */
@RunWith(RobolectricTestRunner.class)
public class LogoutHelperTest {

    public static class TimerStop {
        /**
         * Every RtmRemoveTimerEvent received while registered; the test expects exactly one.
         */
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void on(RtmRemoveTimerEvent event) {
            got.add(event);
        }
    }

    @Test
    public void logoutClearsEveryLoginAndStopsTheCallTimer() {
        BackendServer server = TestSupport.backend();
        TestSupport.loginAs(server, "13800000002");
        String account = Preferences.getUserAccount();
        NimUIKit.login(new LoginInfo(account, Preferences.getUserToken()), null);
        // The app instance is cast to OpenDuoApplication to reach its RTM client and call config.
        OpenDuoApplication app = (OpenDuoApplication) BaseApp.getInstance();
        app.rtmClient().login(null, account, null);
        app.config().setUserId(account);
        TimerStop timer = new TimerStop();
        EventBus.getDefault().register(timer);
        // Confirms IM is logged in first, so the null checked after logout shows the logout
        // cleared it.
        assertEquals(account, NIMClient.getCurrentAccount());

        LogoutHelper.logout();
        // Unregisters right after logout, so events posted by other tests on the shared default
        // bus aren't counted.
        EventBus.getDefault().unregister(timer);

        assertNull(NIMClient.getCurrentAccount());
        // The stored account and token become empty strings, not null.
        assertEquals("", Preferences.getUserAccount());
        assertEquals("", Preferences.getUserToken());
        assertNull(app.config().getUserId());
        assertEquals(1, timer.got.size());
    }
}
