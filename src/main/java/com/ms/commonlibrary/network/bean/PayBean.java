package com.ms.commonlibrary.network.bean;

/**
 * Alipay order: content is the signed order string.
 */
public class PayBean {
    private String content;
    private String out_trade_no;

    public String getContent() {
        return content;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }
}
