/*
 * Exercises the one-click login screens: OneClickLoginActivity20 and the consent-gated
 * OneClickLoginActivity. Each test sets the secverify.phone system property to the number the
 * one-click step should produce, then builds the screen. It then checks the backend user, the
 * current NIMClient account, the values read back through SP, and the screen started next. The
 * SecVerify page settings are read from a private static field by reflection, to check the
 * agreement links and theme handed to it. Setup and teardown reset shared static state, so no
 * number or inviter carries over from one test to the next.
 */
package com.ms.xunmi.sessions.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.mob.secverify.SecVerify;
import com.mob.secverify.datatype.UiSettings;
import com.ms.commonlibrary.util.H5RouterUtil;
import com.ms.commonlibrary.util.SP;
import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.app.AppContext;
import com.ms.xunmi.modules.MainActivity;
import com.ms.xunmi.sessions.register.activity.LoginActivity;
import com.ms.xunmi.sessions.register.activity.LoginCodeActivity;
import com.ms.xunmi.sessions.register.activity.OneClickLoginActivity;
import com.ms.xunmi.sessions.register.activity.OneClickLoginActivity20;
import com.ms.xunmi.sessions.register.activity.RegisterUserInfoActivity;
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
import backend.Db;

/** J13 and J15: one-click login through SecVerify, with J22's routing and J23's inviter from the clipboard. */
@RunWith(RobolectricTestRunner.class)
public class OneClickLoginTest {

    private BackendServer server;

    @Before
    public void welcomeAccepted() {
        server = TestSupport.backend();
        // Setting one_only_first to true matches what WelcomeTest shows accepting the welcome
        // dialog leaves behind, so the screen here starts past that dialog.
        SP.put("one_only_first", true);
        // AppContext.inviterPid is static and outlives a single test, so it is emptied both before
        // and after each one.
        AppContext.inviterPid = "";
    }

    @After
    public void noSimCardNoInviter() {
        // With the property cleared, a test that sets none runs the path where one-click yields no
        // number. withoutOneClickSupportTheRowsOpenSmsAndPasswordLogin relies on this.
        System.clearProperty("secverify.phone");
        AppContext.inviterPid = "";
    }

    /**
     * Pops the next started intent and returns its class name, or null when nothing was started,
     * so a test can assert that a tap opened no screen. Each call consumes one intent.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void aNewNumberLogsInByItselfWithTheInviterFromTheClipboard() {
        String phone = "13900000013";
        System.setProperty("secverify.phone", phone);
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard text names inviter 10001, and after login the new user's inviter field
        // must equal 10001.
        cm.setPrimaryClip(ClipData.newPlainText("", "xm_frompid=10001"));

        OneClickLoginActivity20 activity = Robolectric.buildActivity(OneClickLoginActivity20.class).setup().get();
        TestSupport.settle();

        Db.User user = server.db().byPhone(phone);
        assertEquals(10001, user.inviter);
        assertEquals(String.valueOf(user.id), NIMClient.getCurrentAccount());
        assertEquals(RegisterUserInfoActivity.class.getName(), next(activity));
        // The fallback passed is true, so this assertion holds only when a false value for
        // first_info is present. The registered-number test below uses the opposite fallback for
        // the same reason.
        assertEquals(false, SP.get("first_info", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRegisteredNumberGoesToTheMainScreen() {
        System.setProperty("secverify.phone", "13800000001");
        OneClickLoginActivity20 activity = Robolectric.buildActivity(OneClickLoginActivity20.class).setup().get();
        TestSupport.settle();

        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Masking the flags with FLAG_ACTIVITY_CLEAR_TASK gives a nonzero value only when that
        // flag was set on the intent to the main screen.
        assertNotEquals(0, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals("13800000001", SP.get("phone", ""));
        assertEquals(true, SP.get("have_set_pwd", false));
        assertEquals(true, SP.get("first_info", false));
        // pageSettings is private in SecVerify, so ReflectionHelpers reads it to check the UI
        // settings this screen configured.
        UiSettings page = ReflectionHelpers.getStaticField(SecVerify.class, "pageSettings");
        assertEquals(H5RouterUtil.getUserAgreementUrl(), page.cusAgreementUrl1);
        assertTrue(page.immersiveTheme);
    }

    @Test
    public void withoutOneClickSupportTheRowsOpenSmsAndPasswordLogin() {
        OneClickLoginActivity20 activity = Robolectric.buildActivity(OneClickLoginActivity20.class).setup().get();
        TestSupport.click(activity.findViewById(R.id.rlOneCLick));
        // With no number set, the one-click row falls back to the SMS-code screen, the same target
        // as the other-phone row.
        assertEquals(LoginCodeActivity.class.getName(), next(activity));
        TestSupport.click(activity.findViewById(R.id.rlOtherPhone));
        assertEquals(LoginCodeActivity.class.getName(), next(activity));
        TestSupport.click(activity.findViewById(R.id.tvLoginByPwd));
        assertEquals(LoginActivity.class.getName(), next(activity));
    }

    @Test
    public void theGatedVariantNeedsTheProtocolTicked() {
        SP.put("one_only_first", false);
        OneClickLoginActivity activity = Robolectric.buildActivity(OneClickLoginActivity.class).setup().get();
        for (int id : new int[]{R.id.rlOneCLick, R.id.rlOtherPhone, R.id.tvLoginByPwd}) {
            // Cleared on each pass so the toast checked comes from this iteration's tap and not an
            // earlier one.
            ShadowToast.reset();
            TestSupport.click(activity.findViewById(id));
            assertEquals("同意用户协议及隐私政策后，才可以登录注册哦~", ShadowToast.getTextOfLatestToast());
            assertEquals(null, next(activity));
        }
    }

    @Test
    public void theGatedVariantLogsInOnceTicked() {
        SP.put("one_only_first", false);
        System.setProperty("secverify.phone", "13900000015");
        OneClickLoginActivity activity = Robolectric.buildActivity(OneClickLoginActivity.class).setup().get();
        // Ticking ivSelected first is what lets the one-click row proceed on this gated screen;
        // without it the previous test shows only the consent toast.
        TestSupport.click(activity.findViewById(R.id.ivSelected));
        TestSupport.click(activity.findViewById(R.id.rlOneCLick));

        assertEquals(RegisterUserInfoActivity.class.getName(), next(activity));
        assertEquals(String.valueOf(server.db().byPhone("13900000015").id), NIMClient.getCurrentAccount());
        assertEquals(H5RouterUtil.getUserPrivateUrl(), ReflectionHelpers.<UiSettings>getStaticField(SecVerify.class, "pageSettings").cusAgreementUrl2);
    }
}
