package com.ms.commonlibrary.network.bean;

/**
 * Event: a call entered for free with the video card giftId.
 */
public class M2G {
    public boolean isFreeVideoEnter;
    public String giftId;

    public M2G(boolean isFreeVideoEnter, String giftId) {
        this.isFreeVideoEnter = isFreeVideoEnter;
        this.giftId = giftId;
    }
}
