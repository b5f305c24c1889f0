/*
 * Checks the phone-and-password login screen in three ways. It covers a correct login, the order
 * in which the input checks report problems, and the controls that toggle password visibility or
 * open other screens. A fresh backend and a fresh LoginActivity are made before each test. Small
 * helpers type into a field, tap a view and return the toast it raised, or name the next screen
 * started.
 */
package com.ms.xunmi.sessions.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.InputType;
import android.widget.EditText;

import com.ms.commonlibrary.util.SP;
import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.modules.MainActivity;
import com.ms.xunmi.sessions.register.activity.LoginActivity;
import com.ms.xunmi.sessions.register.activity.LoginForgetPwdActivity;
import com.ms.xunmi.sessions.register.activity.RegisterActivity;
import com.netease.nimlib.sdk.NIMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** J18: log in with phone and password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    private BackendServer server;
    private LoginActivity activity;

    @Before
    public void open() {
        server = TestSupport.backend();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Resets the recorded toasts before the tap, so the returned text belongs to this tap alone.
     */
    private String clickForToast(int id) {
        ShadowToast.reset();
        TestSupport.click(activity.findViewById(id));
        return ShadowToast.getTextOfLatestToast();
    }

    private String next() {
        // Throws NullPointerException when the screen started nothing, so it is called only after
        // a tap that is expected to open a screen.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theRightPasswordLogsInToTheMainScreen() {
        TestSupport.click(activity.findViewById(R.id.ivSelected));
        type(R.id.etPhone, "13800000009");
        type(R.id.etPwd, "123456");
        TestSupport.click(activity.findViewById(R.id.tvLogin));

        assertEquals(String.valueOf(server.db().byPhone("13800000009").id), NIMClient.getCurrentAccount());
        assertEquals(MainActivity.class.getName(), next());
        assertEquals("13800000009", SP.get("phone", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachCheckShowsItsOwnMessageInOrder() {
        assertEquals("同意用户协议及隐私政策后，才可以登录注册哦~", clickForToast(R.id.tvLogin));
        TestSupport.click(activity.findViewById(R.id.ivSelected));
        assertEquals("手机号为空", clickForToast(R.id.tvLogin));
        // "1380000" has seven digits, so the phone is no longer empty, yet the password check
        // still reports first. Only once a password is typed does the eleven-digit rule show, so
        // the password check runs before the length check.
        type(R.id.etPhone, "1380000");
        assertEquals("密码未输入", clickForToast(R.id.tvLogin));
        type(R.id.etPwd, "123456");
        assertEquals("手机号为11位", clickForToast(R.id.tvLogin));
        type(R.id.etPhone, "13800000009");
        // The phone now has eleven digits and the password differs from the 123456 accepted in the
        // first test, so the backend's refusal is the only check left to fail.
        type(R.id.etPwd, "654321");
        assertEquals("密码错误", clickForToast(R.id.tvLogin));
    }

    @Test
    public void linksAndPasswordVisibility() {
        EditText pwd = activity.findViewById(R.id.etPwd);
        TestSupport.click(activity.findViewById(R.id.ivOpend));
        // Each tap on ivOpend flips the field between a visible-password and a masked-password
        // input type, starting from masked.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
        TestSupport.click(activity.findViewById(R.id.ivOpend));
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());
        TestSupport.click(activity.findViewById(R.id.tvRegister));
        assertEquals(RegisterActivity.class.getName(), next());
        TestSupport.click(activity.findViewById(R.id.tvForgetPwd));
        assertEquals(LoginForgetPwdActivity.class.getName(), next());
    }
}
