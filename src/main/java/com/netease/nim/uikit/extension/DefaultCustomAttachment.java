package com.netease.nim.uikit.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** A custom attachment of a type the app does not know: its data kept as JSON text. */
public class DefaultCustomAttachment extends CustomAttachment {
    private String content;

    public DefaultCustomAttachment(int type) {
        super(type);
    }

    public String getContent() {
        return content;
    }

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(content);
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.toJSONString();
    }
}
