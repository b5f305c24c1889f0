/*
 * Signs a user into a fake backend and the NIM UI kit, injects messages sent as peer 10002, and
 * checks the main screen's unread badge and conversation list, that a destroyed main screen posts
 * no unread events, and how a received gift animates. Messages are built with MessageBuilder and
 * passed to MsgService with the sender set to the peer. recents() reads the conversation store,
 * and find() searches view trees by text or content description. Only some tests open the main
 * screen, so close() destroys it only when built, and it always logs the kit out.
 */
package com.ms.xunmi.modules.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ms.commonlibrary.network.bean.UnreadBean;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.xunmi.R;
import com.ms.xunmi.TestSupport;
import com.ms.xunmi.modules.MainActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.extension.CustomGiftAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.List;

import backend.BackendServer;
import backend.Db;

/** J40, J41: recent conversations with the unread badge, and a received gift's animation. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest {

    private static final String PEER = "10002";
    private Db.User me;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void openMain() {
        BackendServer server = TestSupport.backend();
        me = TestSupport.loginAs(server, "13800000006");
        // The kit is logged in with the user's id, so messages addressed to me.id land in this
        // account.
        NimUIKit.login(new LoginInfo(String.valueOf(me.id), Preferences.getUserToken()), null);
    }

    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        activity = controller.get();
        // Advances the main looper's clock by 300 ms so delayed posts from startup run before
        // settling.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        TestSupport.settle();
    }

    @After
    public void close() {
        TestSupport.settle();
        if (controller != null) controller.pause().stop().destroy();
        NimUIKit.logout();
    }

    /** The peer sends this message to the logged-in account. */
    private void receive(String text, CustomGiftAttachment gift) {
        // A null attachment gives a plain text message, and sendMessage's false second argument
        // marks a first send, not a resend.
        IMMessage message = MessageBuilder.createCustomMessage(String.valueOf(me.id), SessionTypeEnum.P2P, text, gift);
        message.setFromAccount(PEER);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    private static List<RecentContact> recents() {
        List<RecentContact> out = new ArrayList<>();
        // out is filled only if the callback runs before this method returns, so the tests rely on
        // the query answering synchronously.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new com.netease.nimlib.sdk.RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                out.addAll(result);
            }
        });
        return out;
    }

    @Test
    public void aReceivedMessageShowsWithItsUnreadCountAndTheBadge() {
        receive("在吗", null);
        // Counted before the screen opens: total sums unread over all conversations, before is the
        // peer's own count, and both stay 0 when there is none.
        int before = 0, total = 0;
        for (RecentContact c : recents()) {
            total += c.getUnreadCount();
            if (PEER.equals(c.getContactId())) before = c.getUnreadCount();
        }
        open();
        assertEquals(String.valueOf(total), ((TextView) activity.findViewById(R.id.tvUnRead)).getText().toString());
        // Opening the messages tab first means the list is showing when the second message
        // arrives.
        activity.findViewById(R.id.rl_msg).performClick();
        receive("周末一起看电影吗", null);
        TestSupport.settle();

        ListView list = activity.findViewById(android.R.id.list);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // row stays -1 if the peer has no conversation, and getView would then fail.
            if (PEER.equals(((RecentContact) list.getAdapter().getItem(i)).getContactId())) row = i;
        }
        View view = list.getAdapter().getView(row, null, list);
        // With before 1 and total 3, the peer's row must read "10002 (2)" with the new text as its
        // preview, and the badge must read 4.
        assertEquals(PEER + " (" + (before + 1) + ")", ((TextView) view.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("周末一起看电影吗", ((TextView) view.findViewById(android.R.id.text2)).getText().toString());
        assertEquals(String.valueOf(total + 1), ((TextView) activity.findViewById(R.id.tvUnRead)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvUnReadFrame).getVisibility());

        list.performItemClick(view, row, row);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(PEER, chat.getStringExtra(P2PMessageActivity.EXTRA_ACCOUNT));
    }

    /**
     * Counts UnreadBean posts on EventBus; the test registers it only around a single received
     * message.
     */
    public static class Unread {
        int posted;

        @Subscribe
        public void on(UnreadBean bean) {
            posted++;
        }
    }

    @Test
    public void aClosedMainScreenNoLongerCountsUnread() {
        open();
        controller.pause().stop().destroy();
        // Clearing controller keeps close() from destroying the screen a second time.
        controller = null;
        Unread unread = new Unread();
        EventBus.getDefault().register(unread);
        receive("在吗", null);
        EventBus.getDefault().unregister(unread);
        assertEquals(0, unread.posted);
    }

    private static View find(View v, String text) {
        // && binds tighter than ||, so a content description match counts for any view, not only
        // text views.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())
                || text.equals(v.getContentDescription())) return v;
        // Searches depth-first in child order; the first match wins, and null means nothing in the
        // tree matches.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aReceivedGiftAnimatesOverTheChatOnly() {
        open();
        CustomGiftAttachment gift = new CustomGiftAttachment();
        gift.setImage(System.getProperty("xunmi.api.base") + "files/gift/rose.png");
        gift.setNums("3");
        receive("送礼物", gift);
        // With only the main screen open, no x3 label may appear anywhere in its window.
        assertNull(find(activity.getWindow().getDecorView(), "x3"));

        ActivityController<P2PMessageActivity> chatScreen = Robolectric.buildActivity(P2PMessageActivity.class,
                new Intent().putExtra(P2PMessageActivity.EXTRA_ACCOUNT, PEER)).setup();
        View content = chatScreen.get().findViewById(android.R.id.content);
        receive("送礼物", gift);
        // The x3 count shows at once in the chat with this peer and must be gone once settle lets
        // the animation end.
        assertNotNull(find(content, "x3"));
        TestSupport.settle();
        assertNull(find(content, "x3"));

        gift.setSwf(System.getProperty("xunmi.api.base") + "files/gift/rose.svga");
        receive("送礼物", gift);
        // With an svga url set, a view carrying that url as its text or content description must
        // appear in the chat.
        assertNotNull(find(content, gift.getSwf()));
        chatScreen.pause().stop().destroy();
    }
}
