// Stand-in for the NetEase IM SDK (nimlib): in-process messaging for one app process.
package com.netease.nimlib.sdk.msg.attachment;

/** An attachment travels with its message as the same object inside the process. */
public interface MsgAttachment {
}
