/*
 * Holds a key string paired with a value string, both set only by the constructor.
 */
package com.ms.xunmi.sessions.keyvalue;

public class KeyValue {
    private String key;
    private String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
