/*
 * Robolectric tests for the profile screen, run against an in-process backend, covering both
 * another user's profile and the logged-in user's own. login() creates a fresh backend for each
 * test and signs in as the same seeded phone number. open() launches the screen for a numeric
 * account id. Assertions check either the rendered views or `me`, the backend's record for the
 * logged-in user, which the screen's follow, block and upload actions change. Photo uploads are
 * driven by tapping the add button first and then handing a picked list to the picture library's
 * static result listener.
 */
package com.ms.xunmi.sessions.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ms.commonlibrary.network.bean.AudioVideoEvent;
import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.sessions.user.activity.UserInfoActivity;
import com.ms.xunmi.sessions.user.activity.UserReportActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.nex3z.flowlayout.FlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Db;

/** J48-J51 and J53: a profile page, another user's and my own. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /**
     * Each test gets its own backend, so nothing one test changes is seen by another.
     */
    private BackendServer server;
    /**
     * This is the backend's user record, so after the screen's requests complete it reflects what
     * the server stored.
     */
    private Db.User me;

    @Before
    public void login() {
        server = TestSupport.backend();
        me = TestSupport.loginAs(server, "13800000009");
    }

    /**
     * The id travels as an int extra under "account". After setup() the activity has been created,
     * started and resumed, and settle() lets its profile load finish before the caller asserts.
     */
    private UserInfoActivity open(int id) {
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("account", id)).setup().get();
        TestSupport.settle();
        return activity;
    }

    /**
     * The cast throws ClassCastException if the id belongs to a view that is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAnotherUsersProfile() {
        UserInfoActivity a = open(10001);
        assertEquals("小雨", text(a.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("喜欢旅行和摄影", text(a.getWindow().getDecorView(), R.id.tv_sign));
        RecyclerView info = a.findViewById(R.id.rv_user_info);
        // The seeded user 10001 yields nine info rows and two hobby chips.
        assertEquals(9, info.getAdapter().getItemCount());
        assertEquals(2, ((FlowLayout) a.findViewById(R.id.fl_hobby)).getChildCount());
        // On someone else's profile the action bar is shown and the edit button is hidden. The
        // own-profile test checks the reverse.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_other).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_edit).getVisibility());
    }

    @Test
    public void followsAndUnfollows() {
        UserInfoActivity a = open(10002);
        // The same button toggles. The first tap follows and the second unfollows. Each tap is
        // settled before the check, because the change is only seen once the server call has
        // completed.
        a.findViewById(R.id.tv_attention).performClick();
        TestSupport.settle();
        assertTrue(me.following.contains(10002));
        a.findViewById(R.id.tv_attention).performClick();
        TestSupport.settle();
        assertFalse(me.following.contains(10002));
    }

    @Test
    public void blocksFromTheSheetAndOpensReport() {
        UserInfoActivity a = open(10003);
        // The label of the sheet's block row follows the current blacklist state, "拉黑" before
        // blocking and "取消拉黑" after, so the sheet is reopened to read the new state.
        a.findViewById(R.id.tob_more).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("拉黑", text(sheet.getWindow().getDecorView(), R.id.tv_black));
        sheet.findViewById(R.id.ll_black).performClick();
        TestSupport.settle();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(me.blacklist.contains(10003));
        a.findViewById(R.id.tob_more).performClick();
        sheet = ShadowDialog.getLatestDialog();
        assertEquals("取消拉黑", text(sheet.getWindow().getDecorView(), R.id.tv_black));
        sheet.findViewById(R.id.ll_report).performClick();
        // getNextStartedActivity removes the intent it returns from the queue, so each started
        // screen can be read only once.
        Intent report = shadowOf(a).getNextStartedActivity();
        assertEquals(UserReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(10003, report.getIntExtra("account", 0));
    }

    /**
     * Public and static so EventBus can create no instance itself but can call on() through
     * reflection. It records every AudioVideoEvent posted while it is registered.
     */
    public static class CallListener {
        final List<AudioVideoEvent> events = new ArrayList<>();

        @Subscribe
        public void on(AudioVideoEvent e) {
            events.add(e);
        }
    }

    @Test
    public void messagesOrVideoCallsTheUser() {
        UserInfoActivity a = open(10004);
        a.findViewById(R.id.tv_chat_message).performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat screen takes the account as a String, while the profile screen was given an
        // int.
        assertEquals("10004", chat.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
        CallListener listener = new CallListener();
        // The listener is registered only around the click and removed in finally, so a failing
        // click cannot leave it on the shared default bus for later tests.
        EventBus.getDefault().register(listener);
        try {
            a.findViewById(R.id.ll_call_video).performClick();
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        // No settle runs between the click and this check, so the event must have been posted
        // during the click itself.
        assertEquals(10004, listener.events.get(0).peerId);
        assertEquals(AudioVideoEvent.AudioVideoEnum.VIDEO, listener.events.get(0).type);
    }

    @Test
    public void addsPhotosToMyWall() throws Exception {
        // 10009 is the logged-in user's own id, so the screen shows the edit button, hides the
        // other-user bar and shows the empty-wall placeholder.
        UserInfoActivity a = open(10009);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_edit).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_other).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ly_noimg).getVisibility());
        // The add button is tapped before onResult is called, so that the screen is waiting for a
        // picker result when the list arrives.
        a.findViewById(R.id.btn_album_add).performClick();
        List<LocalMedia> picked = new ArrayList<>();
        // Two temporary one-byte JPEG files become the two picked items.
        for (int i = 0; i < 2; i++) {
            File f = File.createTempFile("photo", ".jpg");
            Files.write(f.toPath(), new byte[]{7});
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            picked.add(m);
        }
        PictureSelectionConfig.listener.onResult(picked);
        // Waits until both uploads have landed in the wall's adapter before reading the backend.
        TestSupport.settleUntil(() -> ((RecyclerView) a.findViewById(R.id.rv_photo)).getAdapter().getItemCount() == 2);
        assertEquals(2, me.photos.size());
        // Uploaded photos are stored under a "files/user/" URL on the backend.
        assertTrue(me.photos.get(0).url.contains("files/user/"));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rv_photo)).getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.ly_noimg).getVisibility());
    }

    @Test
    public void aPickedItemWithoutAPathDoesNotHoldBackTheOthers() throws Exception {
        UserInfoActivity a = open(10009);
        a.findViewById(R.id.btn_album_add).performClick();
        File f = File.createTempFile("photo", ".jpg");
        Files.write(f.toPath(), new byte[]{7});
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        List<LocalMedia> picked = new ArrayList<>();
        picked.add(m);
        // This LocalMedia has no path. With one valid file and this item, exactly one photo
        // reaches the backend, so the pathless item is skipped without blocking the valid one.
        picked.add(new LocalMedia());
        PictureSelectionConfig.listener.onResult(picked);
        TestSupport.settleUntil(() -> ((RecyclerView) a.findViewById(R.id.rv_photo)).getAdapter().getItemCount() == 1);
        assertEquals(1, me.photos.size());
    }
}
