/*
 * Tests the first-password screen and the change-password screen against validation messages and
 * the backend's stored password. The two-argument submit() types the confirmation and then calls
 * the one-argument form, which types the password, taps confirm and returns the newest toast.
 * ModifyPasswordActivity is launched with a "has_password" extra that decides whether the old
 * password is required.
 */
package com.ms.xunmi.sessions.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ms.commonlibrary.util.SP;
import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Db;

/** J69 setting a first password (SetPwdActivity) and J101 changing or setting one (ModifyPasswordActivity). */
@RunWith(RobolectricTestRunner.class)
public class PasswordScreensTest {

    private BackendServer server;

    @Before
    public void start() {
        server = TestSupport.backend();
    }

    /** Types both fields and confirms. */
    private static String submit(Activity a, String pwd, String confirm) throws InterruptedException {
        ((EditText) a.findViewById(R.id.etConfirmPwd)).setText(confirm);
        // The confirmation is typed before delegating, so both fields hold their values when
        // confirm is tapped.
        return submit(a, pwd);
    }

    /** Types the password and confirms; waits first, as the picture library's toast shows at most one each 1.5 s. */
    private static String submit(Activity a, String pwd) throws InterruptedException {
        Thread.sleep(1600);
        ((EditText) a.findViewById(R.id.etPwd)).setText(pwd);
        a.findViewById(R.id.tvConfirm).performClick();
        TestSupport.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void setPwdChecksBothFields() throws InterruptedException {
        Db.User me = TestSupport.loginAs(server, "13800000005");
        SetPwdActivity a = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
        // The checks run in this order: both fields filled, the two entries match, at least 6
        // characters ("abcde" has 5), and at most 15 characters ("abcdefghijklmnop" has 16).
        assertEquals("请输入完整密码", submit(a, "abcdef", ""));
        assertEquals("两次输入密码不一致", submit(a, "abcdef", "abcdeg"));
        assertEquals("密码最低6位", submit(a, "abcde", "abcde"));
        assertEquals("密码不得高于15位", submit(a, "abcdefghijklmnop", "abcdefghijklmnop"));
        // None of the rejected attempts reaches the backend.
        assertNull(me.password);
    }

    @Test
    public void setPwdSavesTheFirstPassword() throws InterruptedException {
        Db.User me = TestSupport.loginAs(server, "13800000006");
        SetPwdActivity a = Robolectric.buildActivity(SetPwdActivity.class).setup().get();
        assertEquals("密码已设置", submit(a, "abc12345", "abc12345"));
        assertEquals("abc12345", me.password);
        // Success also stores true under the "have_set_pwd" preference key, and the screen closes.
        assertEquals(true, SP.get("have_set_pwd", false));
        assertTrue(a.isFinishing());
    }

    private ModifyPasswordActivity modify(boolean hasPassword) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ModifyPasswordActivity.class).putExtra("has_password", hasPassword);
        return Robolectric.buildActivity(ModifyPasswordActivity.class, i).setup().get();
    }

    @Test
    public void modifyPasswordNeedsTheOldOne() throws InterruptedException {
        Db.User me = TestSupport.loginAs(server, "13800000002");
        ModifyPasswordActivity a = modify(true);
        ((EditText) a.findViewById(R.id.etOldPwd)).setText("wrong1");
        // The seeded old password of user 13800000002 is "123456". Any other value is rejected and
        // the password is left unchanged.
        assertEquals("原密码错误", submit(a, "newpass1"));
        ((EditText) a.findViewById(R.id.etOldPwd)).setText("123456");
        assertEquals("密码已修改", submit(a, "newpass1"));
        assertEquals("newpass1", me.password);
        assertTrue(a.isFinishing());
    }

    @Test
    public void modifyPasswordSetsAFirstOne() throws InterruptedException {
        Db.User me = TestSupport.loginAs(server, "13800000007");
        ModifyPasswordActivity a = modify(false);
        // With has_password false no old password is typed, and the new password is saved with the
        // same message as on the first-password screen.
        assertEquals("密码已设置", submit(a, "first123"));
        assertEquals("first123", me.password);
    }
}
