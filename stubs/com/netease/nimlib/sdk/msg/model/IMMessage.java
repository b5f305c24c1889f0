// Stand-in for the NetEase IM SDK (nimlib): in-process messaging for one app process.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.UUID;

/** One message as one account sees it: sessionId is the peer (the receiver keeps its own copy). */
public class IMMessage implements java.io.Serializable {
    private final String uuid = UUID.randomUUID().toString();
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final String content;
    private final MsgAttachment attachment;
    private final long time;
    private String fromAccount;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private int subtype;

    /**
     * Public constructor in this stub; in the NIM SDK, IMMessage is an interface and messages are
     * made through MessageBuilder.
     */
    public IMMessage(String sessionId, SessionTypeEnum sessionType, String fromAccount, String content,
                     MsgAttachment attachment, long time) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.fromAccount = fromAccount;
        this.content = content;
        this.attachment = attachment;
        this.time = time;
    }

    public String getUuid() {
        return uuid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getContent() {
        return content;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public long getTime() {
        return time;
    }

    public MsgStatusEnum getStatus() {
        return status;
    }

    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }
}
