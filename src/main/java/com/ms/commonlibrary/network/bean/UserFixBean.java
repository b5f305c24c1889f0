/*
 * Holds the values the profile editor reads back, each through a getter with no setter. tag starts
 * as an empty list, so getTag gives a list rather than null unless that field is overwritten with
 * null.
 */
package com.ms.commonlibrary.network.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The current user's editable profile.
 */
public class UserFixBean {
    private String headImage;
    private String nickName;
    private String signature;
    /**
     * Height and weight are ints, so an unset value reads as 0, not as missing.
     */
    private int height;
    private int weight;
    private String city;
    private String birthday;
    private String job;
    /** The saved hobbies, by name. */
    private List<HobitBean> tag = new ArrayList<>();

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

    public List<HobitBean> getTag() {
        return tag;
    }
}
