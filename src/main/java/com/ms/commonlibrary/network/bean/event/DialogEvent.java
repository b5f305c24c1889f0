/*
 * Event object carrying a numeric code and a message, both set once at construction.
 */
package com.ms.commonlibrary.network.bean.event;

/**
 * 弹窗事件
 */
public class DialogEvent {
    public int code;
    public String msg;//信息

    public DialogEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
