package com.ms.commonlibrary.network.bean;

/**
 * Event: a call entered for free with the video card giftId.
 */
public class FreeVideoBean {
    public boolean isFreeVideoEnter;
    public String giftId;
}
