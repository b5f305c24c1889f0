/*
 * Posts a call's outcome as a plain text message in the one-to-one NIM chat with the other party.
 * Both public methods build the text from a type prefix (video when the type is VIDEO, voice for
 * anything else) plus an outcome, then hand it to the shared sender.
 */
package io.agora.openduo.utils;

import com.ms.commonlibrary.util.TimeUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * 通话记录: 在与对方的聊天里留下一条消息 (取消/拒绝/无应答, 或通话时长)
 */
public class CallOrderUtil {

    /**
     * @param code 2 取消, 3 拒绝, 4 无应答
     */
    public static void makeCallOrder(ChannelType type, String calleeId, int code) {
        // Any code other than 2 or 3 falls through to the no-answer text, so code 4 and code 0
        // both produce it.
        send(calleeId, name(type) + (code == 2 ? "已取消" : code == 3 ? "对方已拒绝" : "对方无应答"));
    }

    /**
     * @param startTime 对方加入的时刻, 0 表示未接通
     */
    public static void sendCallOrder(ChannelType type, long startTime, String peerUid, String selfUid) {
        // The duration is wall-clock now minus startTime, so a call joined at 1000 ms and ended at
        // 61000 ms formats 60000 ms.
        send(peerUid, name(type) + (startTime == 0 ? "未接通" : "通话时长 " + TimeUtils.stringForTime(System.currentTimeMillis() - startTime)));
    }

    private static String name(ChannelType type) {
        return type == ChannelType.VIDEO ? "视频通话 " : "语音通话 ";
    }

    private static void send(String account, String text) {
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text), false);
    }
}
