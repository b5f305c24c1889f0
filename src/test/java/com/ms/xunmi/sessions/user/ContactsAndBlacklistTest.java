/*
 * Tests the screen listing whom the user follows and the blacklist screen. Each test logs in as
 * one backend user and edits that user's following or blacklist set directly before building the
 * screen, so the screen's load reflects the edit. The helper list waits for rows to arrive, name
 * reads a row's tv_name, and longPress simulates a held touch. The blacklist test removes one
 * entry by long press and a confirm dialog, then checks the backend set and the empty-state view.
 */
package com.ms.xunmi.sessions.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.commonlibrary.network.bean.enums.ContactEnum;
import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.sessions.user.activity.UserBlackListActivity;
import com.ms.xunmi.sessions.user.activity.UserContactActivity;
import com.ms.xunmi.sessions.user.activity.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import backend.Db;

/** J55 friends/following/fans; J56 the blacklist with long-press removal. */
@RunWith(RobolectricTestRunner.class)
public class ContactsAndBlacklistTest {

    private Db.User me;

    @Before
    public void login() {
        BackendServer server = TestSupport.backend();
        me = TestSupport.loginAs(server, "13800000009");
    }

    private static RecyclerView list(android.app.Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The adapter fills only after the screen's load completes, so rows are read once the
        // count is above zero.
        TestSupport.settleUntil(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    private static String name(RecyclerView rv, int i) {
        return ((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name)).getText().toString();
    }

    /** A finger held on the view past the long-press time, then lifted. */
    private static void longPress(View v) {
        long t = SystemClock.uptimeMillis();
        // Both events share down time t, and the up event is stamped 1000 ms later, matching the
        // one second the looper is advanced between them.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advancing the main looper one second lets the view's pending long-press callback run,
        // since the platform's long-press timeout is shorter than that.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs the work posted by the long press before the test looks for a dialog.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsWhomIFollowAndOpensAProfile() {
        // 10002 is added to the following set before the screen is built, so it is the one row
        // expected.
        me.following.add(10002);
        UserContactActivity a = Robolectric.buildActivity(UserContactActivity.class,
                new Intent().putExtra("EXTRA_DATA", ContactEnum.focus)).setup().get();
        assertEquals("我的关注", a.getTitle().toString());
        RecyclerView rv = list(a);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("暖暖", name(rv, 0));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), open.getComponent().getClassName());
        // Tapping the row opens the profile screen, passing the followed user's id, 10002, as an
        // int extra named account.
        assertEquals(10002, open.getIntExtra("account", 0));
    }

    @Test
    public void longPressRemovesFromTheBlacklist() {
        me.blacklist.add(10003);
        me.blacklist.add(10005);
        UserBlackListActivity a = Robolectric.buildActivity(UserBlackListActivity.class).setup().get();
        RecyclerView rv = list(a);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Row 0 holds user 10003, the one the confirmation later removes.
        assertEquals("木子", name(rv, 0));
        longPress(rv.findViewHolderForAdapterPosition(0).itemView);
        // The long press must open no screen, only the confirm dialog.
        assertNull(TestSupport.nextScreen(a));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定将此人移出黑名单吗", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the list to drop to one row after the positive button. Then only 10003 has
        // left the set, and with one row left the empty view stays hidden.
        TestSupport.settleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertFalse(me.blacklist.contains(10003));
        assertTrue(me.blacklist.contains(10005));
        assertEquals(View.GONE, a.findViewById(R.id.rl_empty).getVisibility());
    }
}
