/*
 * Uses the same type, expired_time and data keys as the generic dialog bean, but here data is
 * parsed straight into a VersionUpdateBean.
 */
package com.ms.commonlibrary.network.bean.dialog;

import com.google.gson.annotations.SerializedName;

public class VersionUpdateDialogBean {

    public String getType() {
        return type;
    }

    public VersionUpdateBean getData() {
        return data;
    }

    public int getExpiredTime() {
        return expiredTime;
    }


    public void setData(VersionUpdateBean data) {
        this.data = data;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * Because the payload is typed, Gson builds the update details here instead of a generic map.
     */
    @SerializedName("data")
    public VersionUpdateBean data;
    @SerializedName("type")
    public String type;
    @SerializedName("expired_time")
    public int expiredTime;

}
