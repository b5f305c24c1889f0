package com.ms.commonlibrary.network.bean;

/**
 * Event: the user's new cash balance.
 */
public class CashCountBean {
    public int cashCount;
}
