/*
 * Holds one dialog entry that Gson parses from the JSON keys type, expired_time and data, and the
 * getters and setters only read and write those public fields.
 */
package com.ms.commonlibrary.network.bean.dialog;

import com.google.gson.annotations.SerializedName;

public class DialogBean {

    public String getType() {
        return type;
    }

    public int getExpiredTime() {
        return expiredTime;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    @SerializedName("type")
    public String type;
    @SerializedName("expired_time")
    public int expiredTime;
    /**
     * This field is declared as Object, so Gson fills it with generic maps, lists or primitives
     * rather than a specific bean.
     */
    @SerializedName("data")
    public Object data;


}
