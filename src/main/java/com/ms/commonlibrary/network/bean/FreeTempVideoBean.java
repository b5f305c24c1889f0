package com.ms.commonlibrary.network.bean;

/**
 * Event: a call entered for free with the video card giftId.
 */
public class FreeTempVideoBean {
    public boolean isFreeVideoEnter;
    public String giftId;
}
