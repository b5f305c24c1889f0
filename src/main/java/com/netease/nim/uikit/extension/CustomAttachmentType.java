package com.netease.nim.uikit.extension;

/**
 * 自定义消息子类型
 */
public interface CustomAttachmentType {

	int Guess = 1;  // 猜拳
	int SnapChat = 2; // 阅后即焚
	int Sticker = 3;  // 贴图表情
	int RTS = 4;      // 白板会话占用
	int RedPacket = 5;      // 红包
	int OpenedRedPacket = 6;      // 已打开的红包
	int MultiRetweet = 15; //聊天记录转发
	int CustomGift = 100; // 礼物
	int DT_STICK = 115;
	int DT_STICK_STICK = 116;
	int MATCH_AUDIO = 200; //音频匹配邀请
	int MATCH_VIDEO = 201; //视频匹配邀请
	int QY_USER_LEVEL = 202; //亲友用户升级
	int QY_LEVEL = 203; //亲友升级
	int AV_CUT_CODE = 204; //音视频小助手切换操作
}
