// Stand-in for the NetEase IM SDK (nimlib): in-process messaging for one app process.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/** Queries answer for the logged-in account. */
public interface MsgService {
    /** Sends from the message's fromAccount to its sessionId; refused (7101) if the peer blocked the sender. */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** Newest first. */
    InvocationFuture<List<RecentContact>> queryRecentContacts();

    List<IMMessage> queryMessageListByUuidBlock(List<String> uuids);

    /** Up to limit messages of the anchor's session sent before the anchor. */
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit,
                                                         boolean asc);

    void clearUnreadCount(String account, SessionTypeEnum sessionType);
}
