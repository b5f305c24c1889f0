/*
 * Pairs a list of recharge package settings with a wallet of string amounts. Both are plain
 * holders with direct getters and setters and no validation.
 */
package com.ms.commonlibrary.network.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WalletInfoBean {


    /**
     * Exposed through getSettings/setSettings rather than through accessors named after the field.
     */
    private List<SettingsBean> lists;//支付配置
    /**
     * Null until setWallet is called.
     */
    private WalletBean      wallet;//钱包，顶部彩礼和金币

    /**
     * Starts the list empty, so getSettings on a fresh object returns an empty list, not null.
     * setSettings can still replace it with null or with a caller's list, which is then shared by
     * reference.
     */
    public WalletInfoBean() {
        this.lists = new ArrayList<>();
    }

    public List<SettingsBean> getSettings() {
        return lists;
    }

    public WalletBean getWallet() {
        return wallet;
    }

    public void setSettings(List<SettingsBean> lists) {
        this.lists = lists;
    }

    public void setWallet(WalletBean wallet) {
        this.wallet = wallet;
    }

    public static class SettingsBean implements Serializable {

        /**
         * cash, money and price are stored as strings and giving as an int, so callers parse the
         * string amounts before doing arithmetic.
         */
        private String cash; //number	 彩虹数量
        private int giving; //number	 赠送
        private String money; //number	 金币数量
        private String name; //string	 充值套餐名
        private String price; //number	 价格

        public String getCash() {
            return cash;
        }

        public int getGiving() {
            return giving;
        }

        public String getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }

        public void setGiving(int giving) {
            this.giving = giving;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * A different class from UserInfoBean.WalletBean: here balance, cash and gift are strings, and
     * this class does not implement Serializable.
     */
    public static class WalletBean {


        private String balance;//余额
        private String cash;   //彩虹
        private String gift;

        public String getBalance() {
            return balance;
        }

        public String getCash() {
            return cash;
        }

        public String getGift() {
            return gift;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }

        public void setGift(String gift) {
            this.gift = gift;
        }
    }
}
