/*
 * Tests `LoginMainActivity`, the login hub, on a fresh backend. The first test shows that two
 * quick calls to `startLoginMain` launch the hub only once. The second shows that both login
 * buttons require the protocol tick. The third shows that one-click login on resume logs in and
 * opens `MainActivity`. That test sets the `secverify.phone` system property, and the `@After`
 * method clears it so it cannot leak into later tests.
 */
package com.ms.xunmi.sessions.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.mob.secverify.SecVerify;
import com.mob.secverify.datatype.UiSettings;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.commonlibrary.util.H5RouterUtil;
import com.ms.commonlibrary.util.SP;
import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.modules.MainActivity;
import com.ms.xunmi.sessions.register.activity.LoginCodeActivity;
import com.ms.xunmi.sessions.register.activity.LoginMainActivity;
import com.netease.nimlib.sdk.NIMClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

/** J14: the login hub that logout and a lost session lead to. */
@RunWith(RobolectricTestRunner.class)
public class LoginHubTest {

    private BackendServer server;

    @Before
    public void start() {
        server = TestSupport.backend();
    }

    @After
    public void noSimCard() {
        System.clearProperty("secverify.phone");
    }

    @Test
    public void startLoginMainOpensTheHubOnceWithinOneAndAHalfSeconds() {
        // A last-click time far in the past lets the first call through, and the second, immediate
        // call falls inside the throttle window.
        ReflectionHelpers.setStaticField(LoginMainActivity.class, "lastClickTime", -100000L);
        Application app = RuntimeEnvironment.getApplication();
        LoginMainActivity.startLoginMain(app);
        LoginMainActivity.startLoginMain(app);
        Intent hub = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginMainActivity.class.getName(), hub.getComponent().getClassName());
        // Null here proves the second call started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bothButtonsNeedTheProtocolTickedThenOpenSmsLogin() {
        LoginMainActivity activity = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        // Until the protocol is ticked, each button only toasts and starts no activity.
        for (int id : new int[]{R.id.btn_phone_login, R.id.tv_other}) {
            ShadowToast.reset();
            TestSupport.click(activity.findViewById(id));
            assertEquals("请阅读并勾选协议", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        // Ticking is persisted in `Preferences`, and both buttons then open `LoginCodeActivity`.
        TestSupport.click(activity.findViewById(R.id.ivSelected));
        assertTrue(Preferences.getLoginProtocal());
        for (int id : new int[]{R.id.btn_phone_login, R.id.tv_other}) {
            TestSupport.click(activity.findViewById(id));
            assertEquals(LoginCodeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void afterTheWelcomeOneClickLogsInOnResume() {
        // The `SP` flag and the phone property must be set before the activity is created, because
        // login happens during its startup and resume.
        SP.put("one_only_first", true);
        System.setProperty("secverify.phone", "13800000002");
        LoginMainActivity activity = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        TestSupport.settle();

        // The messaging client's current account is the backend user id as a string, showing that
        // the one-click login completed.
        assertEquals(String.valueOf(server.db().byPhone("13800000002").id), NIMClient.getCurrentAccount());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The `SecVerify` page settings must carry the user agreement URL as their first custom
        // agreement link.
        assertEquals(H5RouterUtil.getUserAgreementUrl(), ReflectionHelpers.<UiSettings>getStaticField(SecVerify.class, "pageSettings").cusAgreementUrl1);
    }
}
