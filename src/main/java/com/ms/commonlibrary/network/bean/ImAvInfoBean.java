package com.ms.commonlibrary.network.bean;

import java.io.Serializable;

/**
 * Answer of a call request: msg is the price text shown during the call.
 */
public class ImAvInfoBean implements Serializable {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
