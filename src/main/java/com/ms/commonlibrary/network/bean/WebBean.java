/*
 * Pairs a type string with an untyped data payload.
 */
package com.ms.commonlibrary.network.bean;

public class WebBean {
    public String type;

    public Object data;
}
