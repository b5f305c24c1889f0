/*
 * Tests the main SMS-code login screen with a number the backend does not yet hold. Logging in
 * with it creates an unfinished user and leads to the gender screen. Before each test a fresh
 * backend and LoginCodeActivity are made, and helpers type into fields and tap views by id. The
 * second test walks the input checks in order, and the third checks the password-login link.
 */
package com.ms.xunmi.sessions.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ms.commonlibrary.preference.Preferences;
import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.sessions.register.activity.LoginActivity;
import com.ms.xunmi.sessions.register.activity.LoginCodeActivity;
import com.ms.xunmi.sessions.register.activity.RegisterUserInfoActivity;
import com.netease.nimlib.sdk.NIMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Db;

/** J16: log in with phone and SMS code. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    private BackendServer server;
    private LoginCodeActivity activity;

    @Before
    public void open() {
        server = TestSupport.backend();
        activity = Robolectric.buildActivity(LoginCodeActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        TestSupport.click(activity.findViewById(id));
    }

    @Test
    public void aNewPhoneLogsInWithTheSentCodeAndGoesOnToChooseAGender() {
        String phone = "13900000016";
        type(R.id.etPhone, phone);
        click(R.id.tvGetCode);
        // Once a code is requested, the code button turns into a countdown label starting at 60
        // seconds.
        assertEquals("60秒", ((TextView) activity.findViewById(R.id.tvGetCode)).getText().toString());
        type(R.id.etCode, server.lastSmsCode(phone));
        click(R.id.ivSelected);
        click(R.id.tvLogin);

        Db.User user = server.db().byPhone(phone);
        // The login created the user, but registration is not done yet, so registerFinish stays
        // false until the gender step.
        assertFalse(user.registerFinish);
        // The new user's id becomes both the saved account and the NIMClient login.
        assertEquals(String.valueOf(user.id), Preferences.getUserAccount());
        assertEquals(String.valueOf(user.id), NIMClient.getCurrentAccount());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegisterUserInfoActivity.class.getName(), next.getComponent().getClassName());
        // The gender screen gets MALE as its default choice through the extra_default_gender
        // extra.
        assertEquals("MALE", next.getStringExtra("extra_default_gender"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachMissingInputShowsItsOwnMessage() {
        // With no phone typed, asking for a code fails on the empty phone before any consent
        // check. The login button checks consent first, with a toast worded differently from the
        // other login screens.
        click(R.id.tvGetCode);
        assertEquals("手机号为空", ShadowToast.getTextOfLatestToast());
        click(R.id.tvLogin);
        assertEquals("请阅读并勾选协议", ShadowToast.getTextOfLatestToast());
        click(R.id.ivSelected);
        click(R.id.tvLogin);
        assertEquals("手机号为空", ShadowToast.getTextOfLatestToast());
        type(R.id.etPhone, "13900000116");
        click(R.id.tvLogin);
        assertEquals("验证码为空", ShadowToast.getTextOfLatestToast());
        // The test expects this typed code to be refused, so the wrong-code toast is the last
        // check left to fail.
        type(R.id.etCode, "000000");
        click(R.id.tvLogin);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordLoginOpensFromHere() {
        click(R.id.btn_login_password);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
