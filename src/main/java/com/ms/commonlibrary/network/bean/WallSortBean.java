/*
 * Holds one person's monthly figures and nickname as plain fields with getters and setters, with
 * no validation.
 */
package com.ms.commonlibrary.network.bean;

public class WallSortBean {
    private int cash; //number	 本月收到的彩虹
    /**
     * Held as a string while the other monthly amounts are ints, so getGift returns it unparsed.
     */
    private String gift; //string	 本月收到的礼物
    private int giving; //number	 本月赠送的金币
    private int money; //number	 本月收到的金币
    private String name; //string	 昵称

    public int getCash() {
        return cash;
    }

    public String getGift() {
        return gift;
    }

    public int getGiving() {
        return giving;
    }

    public int getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public void setGiving(int giving) {
        this.giving = giving;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }
}
