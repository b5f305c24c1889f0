/*
 * Tests the account security screen and account cancellation. There is no shared setup. Each test
 * builds its own backend, and open() logs in as a given phone number and then builds the screen.
 * Cancelling marks the user as written off and sends the app to one-click login. Logging in again
 * through that screen restores the same user record and signs the IM SDK into that user's id.
 */
package com.ms.xunmi.sessions.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ms.commonlibrary.ui.widget.dialog.CommonShowDialog;
import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.sessions.register.activity.OneClickLoginActivity;
import com.netease.nimlib.sdk.NIMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Db;

/** J67 account security and J68 cancelling the account (a login within 15 working days restores it). */
@RunWith(RobolectricTestRunner.class)
public class SafeAccountActivityTest {

    private SafeAccountActivity open(BackendServer server, String phone) {
        TestSupport.loginAs(server, phone);
        SafeAccountActivity a = Robolectric.buildActivity(SafeAccountActivity.class).setup().get();
        TestSupport.settle();
        return a;
    }

    private static String text(SafeAccountActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePhoneAndOpensThePasswordScreen() {
        BackendServer server = TestSupport.backend();
        // User 13800000001 has a password, so the row reads "修改密码" and opens
        // ModifyPasswordActivity with has_password set to true.
        SafeAccountActivity a = open(server, "13800000001");
        assertEquals("13800000001", text(a, R.id.tvPhone));
        assertEquals("修改密码", text(a, R.id.tv_modify));
        a.findViewById(R.id.rlFixPwd).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ModifyPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("has_password", false));

        // The same backend is reused for a second login. User 13800000003 has no password, so the
        // row reads "设置密码".
        a = open(server, "13800000003");
        assertEquals("设置密码", text(a, R.id.tv_modify));
    }

    @Test
    public void cancellingTheAccountKeepsItWrittenOffAndALoginRestoresIt() {
        BackendServer server = TestSupport.backend();
        SafeAccountActivity a = open(server, "13800000004");
        // The id is read before cancelling so the record can be looked up again afterwards.
        int id = server.db().byPhone("13800000004").id;
        a.findViewById(R.id.rlCancelAccount).performClick();
        CommonShowDialog dialog = (CommonShowDialog) ShadowDialog.getLatestDialog();
        dialog.getTvSure().performClick();
        TestSupport.settle();
        assertFalse(dialog.isShowing());
        Db.User user = server.db().users.get(id);
        // A positive writtenOff value marks the account as cancelled. It is reset to 0 when the
        // account is restored.
        assertTrue(user.writtenOff > 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OneClickLoginActivity.class.getName(), next.getComponent().getClassName());
        // The system property supplies the phone number that one-click verification returns. It is
        // cleared in finally so it cannot affect later tests.
        System.setProperty("secverify.phone", "13800000004");
        try {
            OneClickLoginActivity login = Robolectric.buildActivity(OneClickLoginActivity.class, next).setup().get();
            // ivSelected is tapped before the one-click button.
            TestSupport.click(login.findViewById(R.id.ivSelected));
            TestSupport.click(login.findViewById(R.id.rlOneCLick));
        } finally {
            System.clearProperty("secverify.phone");
        }
        // Logging in again returns the very same record rather than a new account.
        assertSame(user, server.db().byPhone("13800000004"));
        assertEquals(0, user.writtenOff);
        assertEquals(String.valueOf(id), NIMClient.getCurrentAccount());
    }
}
