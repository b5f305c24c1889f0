/*
 * Runs the system-message screen under Robolectric against the in-memory backend. The first test
 * adds eleven notices to an account and checks the first page, the second page loaded by
 * scrolling, and the tip on the last row that opens profile editing. The second test empties the
 * account's messages and checks that the empty view shows. Each test tears its activity down at
 * the end.
 */
package com.ms.xunmi.sessions.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import backend.Db;

/** J42: the system messages, newest first, ten a page. */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageActivityTest {

    @Test
    public void theServersMessagesShowAndPage() {
        BackendServer server = TestSupport.backend();
        Db.User me = TestSupport.loginAs(server, "13800000009");
        // Adds 通知1 to 通知11 in that order. message/sys pages the account's messages in reverse list
        // order, so the assertions below expect 通知11 on top.
        for (int i = 1; i <= 11; i++) server.db().notify(me, "通知" + i, "内容" + i);
        ActivityController<SystemMessageActivity> controller = Robolectric.buildActivity(SystemMessageActivity.class).setup();
        // Lets the screen's backend request and list binding finish before the list is read.
        TestSupport.settle();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        // Only the first page is shown: the backend's page size is ten, though at least eleven
        // messages exist.
        assertEquals(10, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("通知11", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("内容11", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        // Ordinary notices hide the tip link; only the row checked further down shows it.
        assertEquals(View.GONE, first.findViewById(R.id.tvTip).getVisibility());
        assertEquals(View.GONE, controller.get().findViewById(R.id.rl_empty).getVisibility());

        // Scrolling far past the end makes the list ask for the next page, starting at offset 10.
        list.scrollBy(0, 100000);
        TestSupport.settle();
        // Twelve is ten plus two. So the account already held one message before the eleven were
        // added, and newest-first order puts it last, at position 11.
        assertEquals(12, list.getAdapter().getItemCount());
        // The row at 11 must be scrolled into view first, because findViewByPosition gives null
        // for a row that isn't laid out.
        list.scrollToPosition(11);
        TestSupport.settle();
        View last = list.getLayoutManager().findViewByPosition(11);
        assertEquals("欢迎", ((TextView) last.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, last.findViewById(R.id.tvTip).getVisibility());
        last.findViewById(R.id.tvTip).performClick();
        // The click only records an intent under Robolectric, so the test reads the next started
        // activity instead of a screen.
        assertEquals(EditUserInfoActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void withoutMessagesTheEmptyViewShows() {
        BackendServer server = TestSupport.backend();
        // Clears the returned user's message list before the screen asks for it, so message/sys
        // answers with an empty page.
        TestSupport.loginAs(server, "13800000009").messages.clear();
        ActivityController<SystemMessageActivity> controller = Robolectric.buildActivity(SystemMessageActivity.class).setup();
        TestSupport.settle();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.rl_empty).getVisibility());
        controller.pause().stop().destroy();
    }
}
