/*
 * Maps each contact relation to an integer code, from -1 for unknown up to 2.
 */
package com.ms.commonlibrary.network.bean.enums;

/**
 * 联系人枚举
 */
public enum ContactEnum {
    unknow(-1), //未知
    focus(0),   //关注
    fans(1),    //粉丝
    friend(2);  //好友

    private int type;
    ContactEnum( int type) {
        this.type = type;
    }
    /**
     * Returns the code; for example, fans gives 1.
     */
    public int getValue() {
        return type;
    }
}
