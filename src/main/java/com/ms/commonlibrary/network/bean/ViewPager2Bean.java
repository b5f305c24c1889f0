/*
 * Carries one flag, isLast, fixed at construction.
 */
package com.ms.commonlibrary.network.bean;

public class ViewPager2Bean {
    public boolean isLast;//是否是最后一页

    public ViewPager2Bean(boolean isLast) {
        this.isLast = isLast;
    }
}
