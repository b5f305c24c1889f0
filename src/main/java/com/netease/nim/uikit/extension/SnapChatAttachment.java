package com.netease.nim.uikit.extension;

import com.alibaba.fastjson.JSONObject;

/** 阅后即焚消息; the app reads no data from it. */
public class SnapChatAttachment extends CustomAttachment {
    public SnapChatAttachment() {
        super(CustomAttachmentType.SnapChat);
    }

    @Override
    protected JSONObject packData() {
        return new JSONObject();
    }

    @Override
    protected void parseData(JSONObject data) {
    }
}
