/*
 * Shows a one-to-one chat, with the account from the intent extra, as a list, text box and send
 * button built in code. Each load clears the unread count and fills the list with up to 100 recent
 * messages, one line each; a message arriving from the peer, or the end of any send, triggers a
 * reload. Sending needs imCheck and then imTextChatSpeed to succeed before the text goes to the IM
 * SDK. The receive observer is registered in onCreate and removed in onDestroy.
 */
package com.netease.nim.uikit.business.session.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.ms.commonlibrary.base.presenter.BasePresenter;
import com.ms.commonlibrary.im.presenter.IMPresenter;
import com.ms.commonlibrary.util.ActivityStack;
import com.ms.commonlibrary.util.ToastUtil;
import com.netease.nim.uikit.common.util.NIMMessageHandleUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** The chat with one account: its messages (android.R.id.list), a text box (edit) and a send button (button1). */
public class P2PMessageActivity extends AppCompatActivity {
    public static final String EXTRA_ACCOUNT = "account";

    /**
     * Set from the intent before the observer is registered, because the observer and every load
     * compare sessions against it.
     */
    private String peer;
    /**
     * Backing list of the adapter; loadMessages clears and refills it, then notifies the adapter.
     */
    private final List<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText input;
    private final IMPresenter<Object> imPresenter = new IMPresenter<>();

    /**
     * Scans the batch for any message whose session is the peer, and one match is enough: it
     * queues one reload and returns. Posting through the input view runs that reload on the main
     * thread's queue.
     */
    private final Observer<List<IMMessage>> incomingObserver = messages -> {
        for (IMMessage message : messages) {
            if (peer.equals(message.getSessionId())) {
                input.post(this::loadMessages);
                return;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.pushActivity(this);
        peer = getIntent().getStringExtra(EXTRA_ACCOUNT);
        setTitle(peer);
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
        list.setAdapter(adapter);
        input = new EditText(this);
        input.setId(android.R.id.edit);
        Button send = new Button(this);
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(v -> sendText());
        LinearLayout bar = new LinearLayout(this);
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(send);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar);
        setContentView(root);
        // Registered only after the views exist, since a reload touches input and adapter; the
        // loadMessages call that follows then shows the stored history.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
        loadMessages();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the same observer instance, so the SDK stops calling into a destroyed
        // activity.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
        ActivityStack.popActivity(new WeakReference<>(this));
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /** Shows the last 100 messages with the peer and marks them read. */
    private void loadMessages() {
        MsgService service = NIMClient.getService(MsgService.class);
        service.clearUnreadCount(peer, SessionTypeEnum.P2P);
        // An empty message stamped with the current time is the anchor, so QUERY_OLD with limit
        // 100 asks for up to 100 messages before now; the last argument asks for ascending time
        // order, so the list reads oldest to newest.
        IMMessage anchor = MessageBuilder.createEmptyMessage(peer, SessionTypeEnum.P2P, System.currentTimeMillis());
        service.queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 100, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // On a failed query the lines already shown stay as they were.
                        if (code != ResponseCode.RES_SUCCESS) {
                            return;
                        }
                        lines.clear();
                        for (IMMessage message : result) {
                            String digest = NIMMessageHandleUtils.getMsgAttachmentDigest(message.getAttachment());
                            // Each line is the sender, a colon, then the attachment digest if
                            // there is one or else the text, with a failed marker appended for
                            // failed sends. A text "hi" from peer "abc" becomes "abc: hi"; any
                            // message not from the peer is labelled as the user's own.
                            lines.add((peer.equals(message.getFromAccount()) ? peer : "我") + ": "
                                    + (digest != null ? digest : message.getContent())
                                    + (message.getStatus() == MsgStatusEnum.fail ? " (发送失败)" : ""));
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /** The server checks the text (blacklist, strangers) and bills it before it goes to IM; a refusal shows its message. */
    private void sendText() {
        String text = input.getText().toString().trim();
        // Whitespace-only input is ignored; otherwise the box is cleared before the server checks,
        // so refused text is not put back.
        if (text.isEmpty()) {
            return;
        }
        input.setText("");
        imPresenter.imCheck(peer, String.valueOf(IMPresenter.MSG_TYPE_TEXT), text, new BasePresenter.Action<Object>() {
            @Override
            public void successCallback(Object response) {
                imPresenter.imTextChatSpeed(peer, new BasePresenter.Action<Object>() {
                    @Override
                    public void successCallback(Object response) {
                        sendToPeer(text);
                    }

                    @Override
                    public void failureCallback(String msg, int code) {
                        ToastUtil.s(P2PMessageActivity.this, msg);
                    }
                });
            }

            @Override
            public void failureCallback(String msg, int code) {
                ToastUtil.s(P2PMessageActivity.this, msg);
            }
        });
    }

    private void sendToPeer(String text) {
        IMMessage message = MessageBuilder.createTextMessage(peer, SessionTypeEnum.P2P, text);
        // false sends it as a new message, not a resend.
        NIMClient.getService(MsgService.class).sendMessage(message, false)
                .setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        // Reloads whatever the result code, so a failed send still appears, with
                        // the failed marker when its status is fail.
                        loadMessages();
                    }
                });
    }
}
