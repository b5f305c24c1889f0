/*
 * Describes one sign-in reward record that Gson parses: a reward type enum, a text content, a gift
 * count and nested gift and wallet objects. The getters and setters only read and write the public
 * fields.
 */
package com.ms.commonlibrary.network.bean.dialog;

import com.google.gson.annotations.SerializedName;

/**
 * 签到奖励记录
 */
public class SignRewardBean {


    public String getContent() {
        return content;
    }

    public SignRewardGift getGift() {
        return gift;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public SignRewardEnum getType() {
        return type;
    }

    public SignRewardWallet getWallet() {
        return wallet;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGift(SignRewardGift gift) {
        this.gift = gift;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setType(SignRewardEnum type) {
        this.type = type;
    }

    public void setWallet(SignRewardWallet wallet) {
        this.wallet = wallet;
    }

    /**
     * 奖励type枚举
     */
    public enum SignRewardEnum {
        /**
         * Gson matches the JSON string to these constants by name, so the text must be exactly
         * NORMAL or RANDOM.
         */
        NORMAL, //普通奖励
        RANDOM //随机奖励
    }

    /**
     * This class has no fields, so Gson builds an empty object for the wallet key and drops
     * whatever it contains. The class is package-private, so code outside this package cannot name
     * the type that getWallet returns.
     */
    static class SignRewardWallet {

    }

    /**
     * This class is empty like the wallet class, so the gift object carries no data after parsing.
     */
    static class SignRewardGift {

    }

    /**
     * Gson's enum handling leaves this field null when the string matches no constant.
     */
    @SerializedName("type")
    public SignRewardEnum type;
    @SerializedName("content")
    public String content;
    @SerializedName("gift")
    public SignRewardGift gift;
    @SerializedName("giftNum")
    public int giftNum;
    @SerializedName("wallet")
    public SignRewardWallet wallet;
}
