/*
 * Drives one new phone number through the sign-up screens in order, against the backend returned
 * by TestSupport.backend. The welcome dialog is accepted first, and then the one-click row leads
 * to SMS login. There the code the backend recorded for the number is typed back, the consent box
 * is ticked, and on the next screen a gender is chosen. Each change of screen is checked and then
 * entered by follow, so every screen runs with the intent its predecessor built. The test ends by
 * reading the user back from the backend database.
 */
package com.ms.xunmi.sessions.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.modules.MainActivity;
import com.ms.xunmi.sessions.register.activity.LoginCodeActivity;
import com.ms.xunmi.sessions.register.activity.OneClickLoginActivity20;
import com.ms.xunmi.sessions.register.activity.RegisterUserInfoActivity;
import com.ms.xunmi.ui.widget.WelcomeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Db;

/** A new user from the first screen through SMS login and the gender choice to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class NewUserTest {

    /**
     * Pops the next intent the given screen started and checks that it targets the expected class.
     * It then builds that class with the very same intent, so any extras reach the new screen. If
     * the screen started nothing, the intent here is null.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void firstScreenToMain() {
        BackendServer server = TestSupport.backend();
        String phone = "13900000099";
        OneClickLoginActivity20 first = Robolectric.buildActivity(OneClickLoginActivity20.class).setup().get();
        // The welcome dialog shows on a first launch, so it is accepted before the row under it is
        // tapped.
        TestSupport.click(((WelcomeDialog) ShadowDialog.getLatestDialog()).getTvGo());
        TestSupport.click(first.findViewById(R.id.rlOneCLick));

        LoginCodeActivity sms = follow(first, LoginCodeActivity.class);
        ((EditText) sms.findViewById(R.id.etPhone)).setText(phone);
        TestSupport.click(sms.findViewById(R.id.tvGetCode));
        ((EditText) sms.findViewById(R.id.etCode)).setText(server.lastSmsCode(phone));
        TestSupport.click(sms.findViewById(R.id.ivSelected));
        TestSupport.click(sms.findViewById(R.id.tvLogin));

        RegisterUserInfoActivity gender = follow(sms, RegisterUserInfoActivity.class);
        TestSupport.click(gender.findViewById(R.id.iv_gender_woman));
        TestSupport.click(gender.findViewById(R.id.btn_start));

        // Only the start of MainActivity is checked on screen. The backend user must then hold
        // FEMALE and a finished registration, set by the woman tap and btn_start.
        assertEquals(MainActivity.class.getName(), shadowOf(gender).getNextStartedActivity().getComponent().getClassName());
        Db.User user = server.db().byPhone(phone);
        assertEquals("FEMALE", user.gender);
        assertTrue(user.registerFinish);
    }
}
