/*
 * Tests the alternate SMS-code login screen with a phone the test expects the backend to know
 * already. A fresh backend and LoginCodeActivity2 are made before each test. The code is requested
 * with tvGetCode and read back from the backend with lastSmsCode before it is typed in. The other
 * tests check the order of the input messages and the links to password login and out of the
 * screen.
 */
package com.ms.xunmi.sessions.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.ms.commonlibrary.preference.Preferences;
import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.modules.MainActivity;
import com.ms.xunmi.sessions.register.activity.LoginActivity;
import com.ms.xunmi.sessions.register.activity.LoginCodeActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** J17: SMS-code login on its alternate screen. */
@RunWith(RobolectricTestRunner.class)
public class SmsLogin2Test {

    private BackendServer server;
    private LoginCodeActivity2 activity;

    @Before
    public void open() {
        server = TestSupport.backend();
        activity = Robolectric.buildActivity(LoginCodeActivity2.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void aRegisteredPhoneLogsInWithTheSentCode() {
        type(R.id.etPhone, "13800000004");
        TestSupport.click(activity.findViewById(R.id.tvGetCode));
        // The code is read back from the backend only after tvGetCode was tapped for the same
        // phone.
        type(R.id.etCode, server.lastSmsCode("13800000004"));
        TestSupport.click(activity.findViewById(R.id.ivSelected));
        // Ticking ivSelected shows up as a true login-protocol flag in Preferences, checked before
        // the login tap.
        assertTrue(Preferences.getLoginProtocal());
        TestSupport.click(activity.findViewById(R.id.tvLogin));

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachMissingInputShowsItsOwnMessage() {
        // Nothing is filled in, so the consent check reports first. After ticking, an empty phone
        // reports next, and then an empty code.
        TestSupport.click(activity.findViewById(R.id.tvLogin));
        assertEquals("同意用户协议及隐私政策后，才可以登录注册哦~", ShadowToast.getTextOfLatestToast());
        TestSupport.click(activity.findViewById(R.id.ivSelected));
        TestSupport.click(activity.findViewById(R.id.tvLogin));
        assertEquals("手机号为空", ShadowToast.getTextOfLatestToast());
        type(R.id.etPhone, "13800000004");
        TestSupport.click(activity.findViewById(R.id.tvLogin));
        assertEquals("验证码为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherWaysOut() {
        TestSupport.click(activity.findViewById(R.id.tvPwd));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        TestSupport.click(activity.findViewById(R.id.llOneLogin));
        // The one-click link is checked only by the screen finishing, not by any started intent.
        assertTrue(activity.isFinishing());
    }
}
