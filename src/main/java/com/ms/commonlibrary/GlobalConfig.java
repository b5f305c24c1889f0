/*
 * Holds one eagerly created instance carrying mutable state for a call: the user's sweet level,
 * flags for a call started from background, a running call and picture-in-picture, plus the call's
 * ImAvInfoBean and peer UserModel. Fields are plain and unsynchronized, written and read through
 * the accessors. Four of them have setters and no getters here.
 */
package com.ms.commonlibrary;

import com.ms.commonlibrary.network.bean.ImAvInfoBean;

import io.agora.openduo.network.models.UserModel;

/**
 * App-wide call state shared by the call screens.
 */
public class GlobalConfig {

    /**
     * Built at class load, so getInstance never returns null.
     */
    private static final GlobalConfig INSTANCE = new GlobalConfig();

    private int userSweetLevel;
    private boolean callFromBackground;
    private boolean agoraCalling;
    private boolean wantPip;
    private boolean pip;
    /**
     * Null until setImAvInfoBean is called; callers reading the price text must handle that.
     */
    private ImAvInfoBean imAvInfoBean;
    private UserModel callingPeerUserData;

    public static GlobalConfig getInstance() {
        return INSTANCE;
    }

    public void setUserSweetLevel(int userSweetLevel) {
        this.userSweetLevel = userSweetLevel;
    }

    public void setCallFromBackground(boolean callFromBackground) {
        this.callFromBackground = callFromBackground;
    }

    /** Read by ActivityStack.rtcIsRunning. */
    public boolean isAgoraCalling() {
        return agoraCalling;
    }

    public void setAgoraCalling(boolean agoraCalling) {
        this.agoraCalling = agoraCalling;
    }

    public void setWantPip(boolean wantPip) {
        this.wantPip = wantPip;
    }

    public void setPip(boolean pip) {
        this.pip = pip;
    }

    public ImAvInfoBean getImAvInfoBean() {
        return imAvInfoBean;
    }

    public void setImAvInfoBean(ImAvInfoBean imAvInfoBean) {
        this.imAvInfoBean = imAvInfoBean;
    }

    public UserModel getCallingPeerUserData() {
        return callingPeerUserData;
    }

    public void setCallingPeerUserData(UserModel callingPeerUserData) {
        this.callingPeerUserData = callingPeerUserData;
    }
}
