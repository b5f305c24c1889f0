/*
 * Event carrying a single flag that records whether the protocol is selected.
 */
package com.ms.commonlibrary.network.bean.event;

/***
 * 注册协议事件
 */
public class LoginProtocolEvent {
    public boolean isSelected;

    public LoginProtocolEvent(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
