/*
 * getValue returns the constant's name, for example "MALE".
 */
package com.ms.commonlibrary.network.bean;

public enum GenderEnum {
    MALE, FEMALE;

    public String getValue() {
        return name();
    }
}
