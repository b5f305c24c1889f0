package com.ms.commonlibrary.network.bean;

/**
 * Event: switch MainActivity to tab index (0 home .. 3 mine).
 */
public class JumpMainBean {
    public int index;

    public JumpMainBean(int index) {
        this.index = index;
    }
}
