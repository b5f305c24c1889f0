package com.ms.commonlibrary.network.bean;

/**
 * Event: a call was refused by the server with code (44000-44002 open prompts).
 */
public class RtcBalanceBean {
    public int code;
    public String msg;

    public RtcBalanceBean(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
