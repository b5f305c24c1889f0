/*
 * Tests the welcome dialog shown on first launch of OneClickLoginActivity20. The setup builds the
 * screen against a fresh backend, lets it settle, and keeps the latest dialog, which must be a
 * WelcomeDialog and showing. Each test then taps one of its two buttons.
 */
package com.ms.xunmi.sessions.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.ms.commonlibrary.util.SP;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.sessions.register.activity.OneClickLoginActivity20;
import com.ms.xunmi.ui.widget.WelcomeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J12: the launcher screen's first-launch welcome and consent. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    private OneClickLoginActivity20 activity;
    private WelcomeDialog dialog;

    @Before
    public void firstLaunch() {
        TestSupport.backend();
        activity = Robolectric.buildActivity(OneClickLoginActivity20.class).setup().get();
        TestSupport.settle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof WelcomeDialog);
        assertTrue(shown.isShowing());
        dialog = (WelcomeDialog) shown;
    }

    @Test
    public void decliningLeavesTheApp() {
        // Declining closes the dialog and finishes the screen, and one_only_first does not read
        // back as true.
        dialog.getTvNoGo().performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertEquals(false, SP.get("one_only_first", false));
    }

    @Test
    public void acceptingIsRemembered() {
        // Accepting closes the dialog and keeps the screen open, and one_only_first reads back as
        // true. OneClickLoginTest presets that same value before its tests.
        dialog.getTvGo().performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertEquals(true, SP.get("one_only_first", false));
    }
}
