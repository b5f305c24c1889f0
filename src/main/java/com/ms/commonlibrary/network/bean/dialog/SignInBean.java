/*
 * Holds sign-in data that Gson parses: an index, a top-level sign flag and a list of rewards, each
 * with its own day number and sign flag. The top-level flag comes from the snake_case key is_sign,
 * while the nested flag uses the camelCase key isSign, so the two levels of JSON differ. All
 * getters and setters only read and write the fields.
 */
package com.ms.commonlibrary.network.bean.dialog;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SignInBean {

    public int getIndex() {
        return index;
    }

    public List<Reward> getRewards() {
        return rewards;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setRewards(List<Reward> rewards) {
        this.rewards = rewards;
    }

    /**
     * The setter is named setSign while the field is isSign. Gson writes the field directly, so
     * parsing does not depend on this name.
     */
    public void setSign(boolean sign) {
        isSign = sign;
    }

    /**
     * One entry per day, with the gift's icon, name and count kept as strings exactly as they were
     * sent.
     */
    public static class Reward {

        public int getDay() {
            return day;
        }

        public String getGiftIcon() {
            return giftIcon;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getGiftNum() {
            return giftNum;
        }

        public boolean isSign() {
            return isSign;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setGiftIcon(String giftIcon) {
            this.giftIcon = giftIcon;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public void setGiftNum(String giftNum) {
            this.giftNum = giftNum;
        }

        public void setSign(boolean sign) {
            isSign = sign;
        }

        @SerializedName("giftIcon")
        String giftIcon;
        @SerializedName("giftNum")
        String giftNum;
        @SerializedName("isSign")
        boolean isSign;
        @SerializedName("giftName")
        String giftName;
        /**
         * The day number read from the key day; it stays 0 when that key is absent.
         */
        @SerializedName("day")
        int day;

    }

    @SerializedName("index")
    public int index;
    /**
     * This flag is separate from each Reward's isSign, and nothing here keeps the two in step.
     */
    @SerializedName("is_sign")
    public boolean isSign;
    @SerializedName("rewards")
    public List<Reward> rewards;

}
