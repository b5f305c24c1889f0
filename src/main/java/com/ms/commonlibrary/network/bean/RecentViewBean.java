package com.ms.commonlibrary.network.bean;

/**
 * Event: open the profile of userId.
 */
public class RecentViewBean {
    public String userId;
}
