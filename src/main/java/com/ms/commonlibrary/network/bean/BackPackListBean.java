/*
 * Holds one bag gift's id, name, icon, coin amount and identifier. The fields are private and have
 * getters only.
 */
package com.ms.commonlibrary.network.bean;

/**
 * One gift in the user's bag.
 */
public class BackPackListBean {
    private int id;
    private String name;
    private String icon;
    private int coin;
    private String identifier;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getCoin() {
        return coin;
    }

    public String getIdentifier() {
        return identifier;
    }
}
