package com.ms.commonlibrary.network.bean;

/**
 * Event: a call entered for free with the video card giftId.
 */
public class SubVideoBean {
    public boolean isFreeVideoEnter;
    public String giftId;

    public SubVideoBean(boolean isFreeVideoEnter, String giftId) {
        this.isFreeVideoEnter = isFreeVideoEnter;
        this.giftId = giftId;
    }
}
