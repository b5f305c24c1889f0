// Stand-in for the NetEase IM SDK (nimlib): in-process messaging for one app process.
package com.netease.nimlib.sdk.avsignalling.constant;

public enum ChannelType {
    AUDIO(1), VIDEO(2);

    private final int value;

    ChannelType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static ChannelType retrieveType(int value) {
        for (ChannelType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
