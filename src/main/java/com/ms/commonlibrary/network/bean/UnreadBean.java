package com.ms.commonlibrary.network.bean;

/**
 * Event: the number of unread messages.
 */
public class UnreadBean {
    public int unreadNum;

    public UnreadBean(int unreadNum) {
        this.unreadNum = unreadNum;
    }
}
