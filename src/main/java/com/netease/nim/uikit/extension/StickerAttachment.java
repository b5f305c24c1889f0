package com.netease.nim.uikit.extension;

import com.alibaba.fastjson.JSONObject;

/** 贴图消息; the app reads no data from it. */
public class StickerAttachment extends CustomAttachment {
    public StickerAttachment() {
        super(CustomAttachmentType.Sticker);
    }

    @Override
    protected JSONObject packData() {
        return new JSONObject();
    }

    @Override
    protected void parseData(JSONObject data) {
    }
}
