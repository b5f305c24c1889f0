/*
 * Carries three string amounts; the constructor takes them in cash, gift, balance order.
 */
package com.ms.commonlibrary.network.bean;

public class WalletEvent {

    public String cash;

    public String gift;

    public String balance;


    public WalletEvent(String cash, String gift, String balance) {
        this.cash = cash;
        this.gift = gift;
        this.balance = balance;
    }
}
