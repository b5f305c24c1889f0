package com.netease.nim.uikit.business.session.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.ms.xunmi.TestSupport;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;

/** J43/issue 5: one account sends from the chat screen; the other's recent contacts and unread count show it. */
@RunWith(RobolectricTestRunner.class)
public class P2PMessageActivityTest {

    private BackendServer server;

    private void logIn(int id) {
        NimUIKit.logout();
        NimUIKit.login(new LoginInfo(String.valueOf(id), server.db().login(server.db().users.get(id))), null);
    }

    private static RecentContact contact(String id) {
        RecentContact[] found = new RecentContact[1];
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new com.netease.nimlib.sdk.RequestCallbackWrapper<List<RecentContact>>() {
            public void onResult(int code, List<RecentContact> list, Throwable e) {
                for (RecentContact c : list) if (c.getContactId().equals(id)) found[0] = c;
            }
        });
        return found[0];
    }

    private P2PMessageActivity openChat(String peer) {
        Application app = RuntimeEnvironment.getApplication();
        NimUIKit.startP2PSession(app, peer);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(P2PMessageActivity.class, intent).setup().get();
    }

    private static Object lastLine(P2PMessageActivity chat) {
        ListView list = chat.findViewById(android.R.id.list);
        return list.getAdapter().getItem(list.getAdapter().getCount() - 1);
    }

    @Test
    public void aTextSentFromTheChatReachesThePeersRecentContactsUnread() {
        server = TestSupport.backend();
        logIn(10006);
        RecentContact old = contact("10005");
        int unreadBefore = old == null ? 0 : old.getUnreadCount();

        logIn(10005);
        P2PMessageActivity chat = openChat("10006");
        ((EditText) chat.findViewById(android.R.id.edit)).setText("晚上好 " + unreadBefore);
        chat.findViewById(android.R.id.button1).performClick();
        TestSupport.settle();
        assertEquals("我: 晚上好 " + unreadBefore, lastLine(chat));

        logIn(10006);
        RecentContact got = contact("10005");
        assertEquals(unreadBefore + 1, got.getUnreadCount());
        assertEquals("晚上好 " + unreadBefore, got.getContent());
        P2PMessageActivity reply = openChat("10005");
        TestSupport.settle();
        assertEquals("10005: 晚上好 " + unreadBefore, lastLine(reply));
        assertEquals(0, contact("10005").getUnreadCount());
        NimUIKit.logout();
    }
}
