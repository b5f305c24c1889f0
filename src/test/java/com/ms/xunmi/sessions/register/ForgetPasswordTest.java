/*
 * Tests `LoginForgetPwdActivity` on a fresh backend. The success path requests an SMS code, reads
 * it back from the backend, and resets the password. `resetToast` clears old toasts, clicks reset
 * and returns the newest toast, or null if none appears.
 */
package com.ms.xunmi.sessions.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.sessions.register.activity.LoginForgetPwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** J20: reset a forgotten password with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    private BackendServer server;
    private LoginForgetPwdActivity activity;

    @Before
    public void open() {
        server = TestSupport.backend();
        activity = Robolectric.buildActivity(LoginForgetPwdActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String resetToast() {
        ShadowToast.reset();
        TestSupport.click(activity.findViewById(R.id.tvGetBack));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theSentCodeSetsTheNewPassword() {
        type(R.id.etPhone, "13800000002");
        TestSupport.click(activity.findViewById(R.id.tvGetCode));
        // Reads the code the backend recorded as sent to this phone.
        type(R.id.etCode, server.lastSmsCode("13800000002"));
        type(R.id.etNewPassword, "newpass1");

        assertEquals("重设密码成功！", resetToast());
        // The backend record now holds the new password, and the screen finishes.
        assertEquals("newpass1", server.db().byPhone("13800000002").password);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachCheckShowsItsOwnMessage() {
        // The checks fire in a fixed order, and each step fixes only the field that failed last.
        // The order is phone, code, password present, then length, where 5 characters are too
        // short and 16 too long. A 6-character password passes the length check and reaches the
        // server, which rejects the made-up code.
        TestSupport.click(activity.findViewById(R.id.tvGetCode));
        assertEquals("手机号为空", ShadowToast.getTextOfLatestToast());
        assertEquals("手机号为空", resetToast());
        type(R.id.etPhone, "13800000002");
        assertEquals("验证码为空", resetToast());
        type(R.id.etCode, "123456");
        assertEquals("密码为空", resetToast());
        type(R.id.etNewPassword, "12345");
        assertEquals("设置密码少于6位", resetToast());
        type(R.id.etNewPassword, "1234567890123456");
        assertEquals("设置密码多于15位", resetToast());
        type(R.id.etNewPassword, "123456");
        assertEquals("验证码错误", resetToast());
    }
}
