/*
 * Wraps a single string passed in at construction.
 */
package com.ms.commonlibrary.network.bean;

public class WxEvent {
    public String str;

    public WxEvent(String str) {
        this.str = str;
    }

}
