/*
 * Turns a message attachment into a short digest text. Sticker, snap-chat, gift and red-packet
 * attachments each get a fixed bracketed label. A DefaultCustomAttachment gets the "title" string
 * from its JSON content. Every other case returns null.
 */
package com.netease.nim.uikit.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ms.commonlibrary.base.CodeCons;
import com.netease.nim.uikit.extension.CustomGiftAttachment;
import com.netease.nim.uikit.extension.DefaultCustomAttachment;
import com.netease.nim.uikit.extension.RedPacketAttachment;
import com.netease.nim.uikit.extension.SnapChatAttachment;
import com.netease.nim.uikit.extension.StickerAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class NIMMessageHandleUtils {
	public static String getMsgAttachmentDigest(MsgAttachment in) {
		if (in instanceof StickerAttachment) {
			return "[贴图]";
		} else if (in instanceof SnapChatAttachment) {
			return "[阅后即焚]";
		}else if (in instanceof CustomGiftAttachment) {
			return "[礼物]";
		}else if (in instanceof RedPacketAttachment) {
			return "[红包]";
		} else if (in instanceof DefaultCustomAttachment) {
			DefaultCustomAttachment customAttachment = (DefaultCustomAttachment) in;
			// Any exception while parsing or reading the content is swallowed, so malformed JSON
			// falls through to the null return at the end.
			try {
				JSONObject jsonObject = JSON.parseObject(customAttachment.getContent());
				Object title = jsonObject.get("title");
				if (title instanceof String) {
					return (String) title;
				} else {
					return null;
				}
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * 是否是系统消息
	 */
	public static boolean isServiceAccount(String account) {
		// equals is called on the argument, so a null account throws a NullPointerException rather
		// than returning false.
		return account.equals(CodeCons.SERVICE_MESSAGE_ID);
	}
}
