package com.ms.commonlibrary.network.bean;

import java.util.List;

/**
 * One page of a paged list: its rows, and the offset of the next page (-1 marks the last page).
 */
public class PageBean<T> {
    private int offset;
    private List<T> result;

    public int getOffset() {
        return offset;
    }

    public List<T> getResult() {
        return result;
    }
}
