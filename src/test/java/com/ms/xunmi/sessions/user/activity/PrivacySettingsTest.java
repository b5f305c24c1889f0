/*
 * Tests that the privacy and anti-harassment switches show the user's stored settings and save
 * each tap to the backend. login() creates a fresh backend and signs in as user 13800000009.
 * click() taps a view and then settles, so the backend can be read directly afterwards.
 */
package com.ms.xunmi.sessions.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Db;

/** J65 privacy switches (PrivateActivity) and J66 anti-harassment switches (PrivateHarassActivity). */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingsTest {

    private BackendServer server;
    private Db.User me;

    @Before
    public void login() {
        server = TestSupport.backend();
        me = TestSupport.loginAs(server, "13800000009");
    }

    private static void click(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        TestSupport.settle();
    }

    @Test
    public void hidingRankAndLocationIsSaved() {
        // The setting is stored before the screen is built, so the location switch opens checked.
        me.settings.put("hide_location", true);
        PrivateActivity a = Robolectric.buildActivity(PrivateActivity.class).setup().get();
        TestSupport.settle();
        assertTrue(((CompoundButton) a.findViewById(R.id.switchLocation)).isChecked());
        click(a, R.id.switchInRank);
        assertTrue(server.db().setting(me, "hide_rank"));
        // Saving hide_rank leaves the earlier hide_location value in place.
        assertTrue(server.db().setting(me, "hide_location"));
    }

    @Test
    public void harassmentSwitchesAreSaved() {
        PrivateHarassActivity a = Robolectric.buildActivity(PrivateHarassActivity.class).setup().get();
        TestSupport.settle();
        // The todayLuckIconRl row is hidden on this screen.
        assertEquals(View.GONE, a.findViewById(R.id.todayLuckIconRl).getVisibility());
        // Audio calls from strangers start allowed. One tap saves receive_audio as false.
        assertTrue(((CompoundButton) a.findViewById(R.id.switch_allow_audio_by_strange)).isChecked());
        click(a, R.id.switch_night_no_notify);
        click(a, R.id.switch_allow_audio_by_strange);
        assertTrue(server.db().setting(me, "night"));
        assertEquals(false, server.db().setting(me, "receive_audio"));
    }
}
