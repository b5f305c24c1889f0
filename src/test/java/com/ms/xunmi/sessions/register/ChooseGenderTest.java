/*
 * Tests of `RegisterUserInfoActivity`, the gender step after a new account is registered and
 * logged in on a fresh backend. The intent defaults the choice to `FEMALE`. The first test picks
 * male and starts, then checks the backend record, the local preferences and the launch of
 * `MainActivity`. The second drives the exit dialog from the back key and from up navigation.
 */
package com.ms.xunmi.sessions.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ms.commonlibrary.network.bean.GenderEnum;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.commonlibrary.util.SP;
import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.modules.MainActivity;
import com.ms.xunmi.sessions.register.activity.LoginMainActivity;
import com.ms.xunmi.sessions.register.activity.RegisterUserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;
import backend.Db;

/** J25 (choose a gender to finish registration) and J26 (abandon it). */
@RunWith(RobolectricTestRunner.class)
public class ChooseGenderTest {

    private Db.User user;
    private RegisterUserInfoActivity activity;

    @Before
    public void newUser() {
        BackendServer server = TestSupport.backend();
        // Registers a new phone number so the logged-in user has not yet finished registration.
        server.db().register("13900000025", 0);
        user = TestSupport.loginAs(server, "13900000025");
        // The default gender extra decides which "selected" label shows first; here it is the
        // woman label.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterUserInfoActivity.class)
                .putExtra("extra_default_gender", GenderEnum.FEMALE.getValue());
        activity = Robolectric.buildActivity(RegisterUserInfoActivity.class, intent).setup().get();
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theChosenGenderFinishesRegistration() {
        assertTrue(shown(R.id.tv_select_woman));
        TestSupport.click(activity.findViewById(R.id.iv_gender_man));
        assertTrue(activity.findViewById(R.id.iv_gender_man).isSelected());
        assertFalse(activity.findViewById(R.id.iv_gender_woman).isSelected());
        // Selecting one gender shows only its label and hides the other one.
        assertTrue(shown(R.id.tv_select_man));
        assertFalse(shown(R.id.tv_select_woman));
        TestSupport.click(activity.findViewById(R.id.btn_start));

        // Starting writes the gender to the backend record, marks registration finished, and
        // stores the gender and the `first_info` flag locally.
        assertEquals("MALE", user.gender);
        assertTrue(user.registerFinish);
        assertEquals("MALE", Preferences.getUserGender());
        assertEquals(true, SP.get("first_info", false));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeLoggingOut() {
        // Moves `LoginMainActivity`'s static last-click time far into the past, so its launch
        // throttle does not drop the hub launch at the end of this test.
        ReflectionHelpers.setStaticField(LoginMainActivity.class, "lastClickTime", -100000L);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定退出吗?", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The neutral button only dismisses the dialog, and the activity keeps running.
        TestSupport.click(dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onNavigateUpClicked();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button logs out: the stored account becomes "" and the login hub is
        // started.
        TestSupport.click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("", Preferences.getUserAccount());
        assertEquals(LoginMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
