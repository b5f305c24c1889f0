package com.ms.commonlibrary.network.bean;

/**
 * The current user's editable profile.
 */
public class UserFixBean {
    private String headImage;
    private String nickName;
    private String signature;
    private int height;
    private int weight;
    private String city;
    private String birthday;
    private String job;

    public String getHeadImage() {
        return headImage;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSignature() {
        return signature;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public String getCity() {
        return city;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getJob() {
        return job;
    }
}
