/*
 * Robolectric tests of the `SettingNewActivity` menu. Each test logs in to a fresh backend and
 * places a 4096-byte file in the app cache before the activity is built, so the cache row starts
 * at a known size. `opened` clicks a row and returns the class of the activity it started. `right`
 * reads a row's value text, and `confirm` accepts the latest dialog and settles. The call test
 * sets a global calling flag that it always resets in `finally`, because that singleton outlives
 * the test.
 */
package com.ms.xunmi.sessions.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.ms.commonlibrary.GlobalConfig;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.commonlibrary.ui.widget.webview.WebViewActivity;
import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.sessions.register.activity.LoginMainActivity;
import com.ms.xunmi.sessions.user.activity.AboutUsActivity;
import com.ms.xunmi.sessions.user.activity.CertActivity;
import com.ms.xunmi.sessions.user.activity.NoticeMsgActivity;
import com.ms.xunmi.sessions.user.activity.SafeAccountActivity;
import com.ms.xunmi.sessions.user.activity.UserBlackListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import io.agora.openduo.activities.SettingBeautyActivity;

/** J60 settings menu, J61 clearing the cache, J62 logging out, J63 the beauty preview. */
@RunWith(RobolectricTestRunner.class)
public class SettingNewActivityTest {

    private SettingNewActivity activity;

    @Before
    public void open() throws IOException {
        // Logging in stores the user token that the logout test later expects to be emptied.
        TestSupport.loginAs(TestSupport.backend(), "13800000001");
        // The file is written before the activity is created, so its first cache-size reading
        // includes it: 4096 / 1024 = 4, shown as "4.00KB".
        try (FileOutputStream out = new FileOutputStream(new File(
                RuntimeEnvironment.getApplication().getCacheDir(), "junk"))) {
            out.write(new byte[4096]);
        }
        activity = Robolectric.buildActivity(SettingNewActivity.class).setup().get();
    }

    /**
     * `getNextStartedActivity` consumes the recorded intent, so consecutive calls each see only
     * the launch made by their own row.
     */
    private String opened(int row) {
        activity.findViewById(row).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Relies on the row's layout putting the value `TextView` second, at index 1.
     */
    private static String right(ViewGroup row) {
        return ((TextView) row.getChildAt(1)).getText().toString();
    }

    /**
     * Asserts the dialog is actually showing before pressing its positive button, then settles so
     * asynchronous work after confirming finishes.
     */
    private static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
    }

    @Test
    public void rowsOpenTheirScreens() {
        assertEquals(CertActivity.class.getName(), opened(R.id.rl_cert));
        assertEquals(NoticeMsgActivity.class.getName(), opened(R.id.rl_notify));
        assertEquals(UserBlackListActivity.class.getName(), opened(R.id.rl_black_list));
        assertEquals(SafeAccountActivity.class.getName(), opened(R.id.rl_account_security));
        assertEquals(AboutUsActivity.class.getName(), opened(R.id.rl_about_us));
        assertEquals(WebViewActivity.class.getName(), opened(R.id.rl_help_center));
    }

    @Test
    public void theTitleBarShowsTheTitleAndItsUpArrowCloses() {
        // The appcompat action bar here is a `Toolbar` with this id.
        Toolbar bar = activity.findViewById(androidx.appcompat.R.id.action_bar);
        assertTrue(bar.isShown());
        assertEquals("设置", bar.getTitle().toString());
        ArrayList<View> up = new ArrayList<>();
        // The up arrow has no id of its own, so it is found by matching the toolbar's navigation
        // content description.
        bar.findViewsWithText(up, bar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        up.get(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsZero() {
        ViewGroup row = activity.findViewById(R.id.rl_clear_cache);
        assertEquals("4.00KB", right(row));
        row.performClick();
        confirm();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        // After clearing, the label uses the short form "0KB", not "0.00KB".
        assertEquals("0KB", right(row));
        assertFalse(new File(activity.getCacheDir(), "junk").exists());
    }

    @Test
    public void cancellingKeepsTheCache() {
        activity.findViewById(R.id.rl_clear_cache).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.settle();
        assertFalse(d.isShowing());
        assertTrue(new File(activity.getCacheDir(), "junk").exists());
        assertEquals("4.00KB", right(activity.findViewById(R.id.rl_clear_cache)));
    }

    @Test
    public void loggingOutClearsTheSessionAndOpensLogin() {
        activity.findViewById(R.id.tvLoginOut).performClick();
        confirm();
        // Logout leaves the token as an empty string rather than null.
        assertEquals("", Preferences.getUserToken());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void logoutAndBeautyAreRefusedDuringACall() {
        GlobalConfig.getInstance().setAgoraCalling(true);
        try {
            activity.findViewById(R.id.tvLoginOut).performClick();
            TestSupport.settle();
            assertEquals("正在通话中", ShadowToast.getTextOfLatestToast());
            assertNull(ShadowDialog.getLatestDialog());
            // Resets toasts, so the second check cannot pass on the toast left by the logout
            // attempt.
            ShadowToast.reset();
            activity.findViewById(R.id.rl_beauty).performClick();
            TestSupport.settle();
            assertEquals("正在通话中", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
        } finally {
            GlobalConfig.getInstance().setAgoraCalling(false);
        }
        // A token that is still present shows the refused logout did not run.
        assertFalse(Preferences.getUserToken().isEmpty());
    }

    @Test
    public void beautyOpensACameraPreview() {
        // With the camera permission already granted, the click goes straight to starting the
        // beauty screen instead of asking for the permission.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.findViewById(R.id.rl_beauty).performClick();
        TestSupport.settle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingBeautyActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<SettingBeautyActivity> beauty = Robolectric.buildActivity(SettingBeautyActivity.class, next).setup();
        // A pause and resume cycle must still leave exactly one `TextureView` in the preview
        // layout, not a second one added on resume.
        beauty.pause().resume();
        ViewGroup preview = beauty.get().findViewById(R.id.remote_preview_layout);
        assertEquals(1, preview.getChildCount());
        assertTrue(preview.getChildAt(0) instanceof TextureView);
    }
}
