/*
 * Holds a list of gift rewards and a task id, which Gson parses from the keys rewards and task_id,
 * with each list item read into the nested Reward class.
 */
package com.ms.commonlibrary.network.bean.dialog;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegisterNewUserBean {
    public List<Reward> getRewards() {
        return rewards;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setRewards(List<Reward> rewards) {
        this.rewards = rewards;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Each reward gives an icon, a name and a count. Its fields are package-private, so code
     * outside this package reads them only through the getters.
     */
    public static class Reward {

        public String getGiftIcon() {
            return giftIcon;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getGiftNum() {
            return giftNum;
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

        @SerializedName("giftIcon")
        String giftIcon;
        /**
         * The count is kept as the string that was sent, so callers must parse it before doing
         * arithmetic.
         */
        @SerializedName("giftNum")
        String giftNum;
        @SerializedName("giftName")
        String giftName;

    }

    /**
     * This field stays null when the JSON has no rewards key, so callers must check it before
     * iterating.
     */
    @SerializedName("rewards")
    public List<Reward> rewards;
    @SerializedName("task_id")
    public String taskId;

}
