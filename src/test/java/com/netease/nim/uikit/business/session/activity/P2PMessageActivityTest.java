/*
 * Tests the chat screen with two accounts taking turns on the same app. logIn switches both the
 * backend session and the IM login, and openChat starts a chat through NimUIKit and builds the
 * activity from the recorded intent. contact and lastLine read a recent contact and the last chat
 * row. The first test checks a sent text, the peer's unread count going up and going back to zero.
 * The second checks the server's refusal of a blacklisted sender and the single charge once the
 * block is lifted.
 */
package com.netease.nim.uikit.business.session.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.ms.commonlibrary.preference.Preferences;
import com.ms.xunmi.TestSupport;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import backend.BackendServer;

/** J43/issue 5: one account sends from the chat screen; the other's recent contacts and unread count show it. J102: the server checks and bills a text first. */
@RunWith(RobolectricTestRunner.class)
public class P2PMessageActivityTest {

    /**
     * Each test assigns this before its first logIn, because logIn looks up the user's phone
     * through it.
     */
    private BackendServer server;

    private void logIn(int id) {
        // Leaves the current IM account before the next one logs in, so the two accounts never
        // overlap.
        NimUIKit.logout();
        TestSupport.loginAs(server, server.db().users.get(id).phone);
        // The IM account is the user's numeric id, and the token is the one loginAs saved in
        // Preferences.
        NimUIKit.login(new LoginInfo(String.valueOf(id), Preferences.getUserToken()), null);
    }

    private static RecentContact contact(String id) {
        // A one-element array lets the anonymous callback hand out its result. The result is only
        // set if the callback has already run when setCallback returns; null also means no contact
        // has that id.
        RecentContact[] found = new RecentContact[1];
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new com.netease.nimlib.sdk.RequestCallbackWrapper<List<RecentContact>>() {
            public void onResult(int code, List<RecentContact> list, Throwable e) {
                // If several contacts match, the last one wins.
                for (RecentContact c : list) if (c.getContactId().equals(id)) found[0] = c;
            }
        });
        return found[0];
    }

    private P2PMessageActivity openChat(String peer) {
        Application app = RuntimeEnvironment.getApplication();
        NimUIKit.startP2PSession(app, peer);
        // startP2PSession only records an intent here, so the chat activity is built from that
        // intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(P2PMessageActivity.class, intent).setup().get();
    }

    private static Object lastLine(P2PMessageActivity chat) {
        ListView list = chat.findViewById(android.R.id.list);
        // Gives null for an empty list. Otherwise it gives the adapter's last item, which the
        // tests compare with text such as "我: …" for one's own line or "10005: …" for the peer's.
        return list.getAdapter().isEmpty() ? null : list.getAdapter().getItem(list.getAdapter().getCount() - 1);
    }

    @Test
    public void aTextSentFromTheChatReachesThePeersRecentContactsUnread() {
        server = TestSupport.backend();
        logIn(10006);
        RecentContact old = contact("10005");
        // Unread messages may be left over from earlier runs, so the count is measured first. It
        // is 0 when 10006 has no contact for 10005 yet.
        int unreadBefore = old == null ? 0 : old.getUnreadCount();

        logIn(10005);
        P2PMessageActivity chat = openChat("10006");
        ((EditText) chat.findViewById(android.R.id.edit)).setText("晚上好 " + unreadBefore);
        // Clicks the send button, which sends the text typed in the edit box.
        chat.findViewById(android.R.id.button1).performClick();
        // Waits until the sent line shows as the sender's own, then asserts it.
        TestSupport.settleUntil(() -> ("我: 晚上好 " + unreadBefore).equals(lastLine(chat)));
        assertEquals("我: 晚上好 " + unreadBefore, lastLine(chat));

        logIn(10006);
        RecentContact got = contact("10005");
        // Exactly one more unread message than before, from the single text just sent.
        assertEquals(unreadBefore + 1, got.getUnreadCount());
        assertEquals("晚上好 " + unreadBefore, got.getContent());
        P2PMessageActivity reply = openChat("10005");
        TestSupport.settle();
        assertEquals("10005: 晚上好 " + unreadBefore, lastLine(reply));
        // Opening the chat with 10005 resets its unread count.
        assertEquals(0, contact("10005").getUnreadCount());
        NimUIKit.logout();
    }

    @Test
    public void aBlockedTextIsRefusedWithTheServersMessageAndAnUnblockedOneIsBilled() {
        server = TestSupport.backend();
        // With 10009 on 10002's blacklist, im/check fails with "对方已将你拉黑" before anything is sent
        // or billed.
        server.db().users.get(10002).blacklist.add(10009);
        logIn(10009);
        P2PMessageActivity chat = openChat("10002");
        // The nanoTime suffixes make both texts unique, so the contains checks below can't match
        // messages from earlier runs.
        String blocked = "拉黑后 " + System.nanoTime(), allowed = "解除后 " + System.nanoTime();
        ((EditText) chat.findViewById(android.R.id.edit)).setText(blocked);
        TestSupport.click(chat.findViewById(android.R.id.button1));
        // Waits for the server's refusal to appear as a toast.
        TestSupport.settleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("对方已将你拉黑", ShadowToast.getTextOfLatestToast());

        // Lifting the block in the backend is enough: im/check looks at the lists on each request.
        server.db().users.get(10002).blacklist.clear();
        ((EditText) chat.findViewById(android.R.id.edit)).setText(allowed);
        TestSupport.click(chat.findViewById(android.R.id.button1));
        TestSupport.settleUntil(() -> ("我: " + allowed).equals(lastLine(chat)));
        // One 10-coin charge taken from a balance of 1000. The refused text cost nothing, since it
        // was stopped before chatSpend.
        assertEquals(1000 - 10, server.db().users.get(10009).cash);

        logIn(10002);
        // Reads 10002's IM history with 10009. The blocked text must not be in it.
        List<String> got = TestSupport.chat("10009").stream().map(IMMessage::getContent).collect(Collectors.toList());
        assertTrue(got.contains(allowed));
        assertFalse(got.contains(blocked));
        NimUIKit.logout();
    }
}
