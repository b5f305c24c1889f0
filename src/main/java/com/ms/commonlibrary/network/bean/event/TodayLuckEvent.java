/*
 * Event carrying one public flag, open_luck, which is set at construction.
 */
package com.ms.commonlibrary.network.bean.event;

/***
 * 开启每日运势
 */
public class TodayLuckEvent {
    public boolean open_luck;

    public TodayLuckEvent(boolean open_luck) {
        this.open_luck = open_luck;
    }
}
