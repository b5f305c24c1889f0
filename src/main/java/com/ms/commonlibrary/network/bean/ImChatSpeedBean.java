package com.ms.commonlibrary.network.bean;

/**
 * Answer of a charge: the user's new level and cash balance, and the price per minute of a call.
 */
public class ImChatSpeedBean {
    private int level;
    private int cash;
    private int price;

    public int getLevel() {
        return level;
    }

    public int getCash() {
        return cash;
    }

    public int getPrice() {
        return price;
    }
}
