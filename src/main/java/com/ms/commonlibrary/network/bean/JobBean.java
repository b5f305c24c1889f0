/*
 * Holds an id and a name, both with getters only.
 */
package com.ms.commonlibrary.network.bean;

public class JobBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
