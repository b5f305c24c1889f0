/*
 * Wraps a single InfoBean of withdrawal figures: balance and gift counts as ints, each paired with
 * a money amount kept as a string.
 */
package com.ms.commonlibrary.network.bean;

import java.io.Serializable;

public class WithDrawBean {


    /**
     * Null until setInfo is called, so callers of getInfo must handle null.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean implements Serializable {
        private int  balance; //number	 金币总额
        private String balance_money; //金币兑换人民币

        /**
         * Uses the same int-plus-string pairing as balance and balance_money.
         */
        private int gift;
        private String gift_money;

        public int getBalance() {
            return balance;
        }

        public String getBalance_money() {
            return balance_money;
        }

        public int getGift() {
            return gift;
        }

        public String getGift_money() {
            return gift_money;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public void setBalance_money(String balance_money) {
            this.balance_money = balance_money;
        }

        public void setGift(int gift) {
            this.gift = gift;
        }

        public void setGift_money(String gift_money) {
            this.gift_money = gift_money;
        }
    }
}
