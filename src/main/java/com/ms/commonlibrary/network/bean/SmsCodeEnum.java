/*
 * Purposes for which an SMS code is requested; getValue returns the constant's own name.
 */
package com.ms.commonlibrary.network.bean;

public enum SmsCodeEnum {
    LOGIN;

    public String getValue() {
        return name();
    }
}
