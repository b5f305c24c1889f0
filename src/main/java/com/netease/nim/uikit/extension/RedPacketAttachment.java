package com.netease.nim.uikit.extension;

import com.alibaba.fastjson.JSONObject;

/** 红包消息; the app reads no data from it. */
public class RedPacketAttachment extends CustomAttachment {
    public RedPacketAttachment() {
        super(CustomAttachmentType.RedPacket);
    }

    @Override
    protected JSONObject packData() {
        return new JSONObject();
    }

    @Override
    protected void parseData(JSONObject data) {
    }
}
