/*
 * Pairs the add and del operations with matching strings.
 */
package com.ms.commonlibrary.network.bean.enums;

/**
 * 添加、删除操作枚举
 */
public enum OpTypeEnum {

    add("add"),
    del("del");

    private String name;
    OpTypeEnum( String name) {
        this.name = name;
    }
    /**
     * Returns the string; for example, del gives "del".
     */
    public String getValue() {
        return name;
    }
}
