package com.ms.commonlibrary.network.bean;

/**
 * Certification state of the current user.
 */
public class CertTotalBean {
    private boolean real;
    private boolean videoCert;

    public boolean isReal() {
        return real;
    }

    public boolean isVideoCert() {
        return videoCert;
    }
}
