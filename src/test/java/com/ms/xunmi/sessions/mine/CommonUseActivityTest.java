/*
 * Tests for the `CommonUseActivity` settings screen, built after logging in to a fresh backend.
 * The update row asks the backend for its version record, and the outcome is changed by editing
 * the backend seed before the row is clicked. The clear-cache row needs its confirmation dialog
 * accepted and then shows zero. `check()` clicks the update row and settles, so the request has
 * finished before any assertion.
 */
package com.ms.xunmi.sessions.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** J70: checking for an update (CommonUseActivity); the server decides whether its version is newer. */
@RunWith(RobolectricTestRunner.class)
public class CommonUseActivityTest {

    private BackendServer server;
    private CommonUseActivity activity;

    @Before
    public void open() {
        server = TestSupport.backend();
        TestSupport.loginAs(server, "13800000001");
        // The activity is built once per test after login, so the version label and cache size
        // reflect this test's state.
        activity = Robolectric.buildActivity(CommonUseActivity.class).setup().get();
    }

    private void check() {
        activity.findViewById(R.id.rlUpdate).performClick();
        TestSupport.settle();
    }

    @Test
    public void sameVersionIsUpToDate() {
        // The label shows the installed version; with the seed left as is the server's version is
        // not newer, so only a toast appears and no alert dialog.
        assertEquals("V 1.0.0", ((TextView) activity.findViewById(R.id.tvUpdate)).getText().toString());
        check();
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void clearingTheCacheShowsZero() throws java.io.IOException {
        // Writes 4096 zero bytes so the cache is not empty before clearing; the confirmation is
        // accepted with the positive button of the appcompat dialog.
        java.nio.file.Files.write(new java.io.File(activity.getCacheDir(), "junk").toPath(), new byte[4096]);
        activity.findViewById(R.id.rlClearCache).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertEquals("0KB", ((TextView) activity.findViewById(R.id.tvCacheSize)).getText().toString());
        // The cache directory itself must hold no entries, not just show a "0KB" label.
        assertEquals(0, activity.getCacheDir().list().length);
    }

    @Test
    public void newerVersionOffersTheUpdate() {
        // Raising the seed's `versionCode` to 2 and its version string to 1.1.0 makes the server
        // report a newer version. The dialog title then reads "V1.1.0" without the space that the
        // label uses.
        server.db().seed.getAsJsonObject("version").addProperty("versionCode", 2);
        server.db().seed.getAsJsonObject("version").addProperty("version", "1.1.0");
        check();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复已知问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("发现新版本 V1.1.0", shadowOf(dialog).getTitle().toString());
    }
}
