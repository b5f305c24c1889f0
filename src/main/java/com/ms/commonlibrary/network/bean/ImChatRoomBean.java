/*
 * Holds one cash amount, with a getter only.
 */
package com.ms.commonlibrary.network.bean;

public class ImChatRoomBean {
    private int cash;

    public int getCash() {
        return cash;
    }
}
