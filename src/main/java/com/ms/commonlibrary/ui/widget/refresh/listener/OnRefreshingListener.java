/*
 * Single-method callback, onRefreshing, with no arguments and no result.
 */
package com.ms.commonlibrary.ui.widget.refresh.listener;

public interface OnRefreshingListener {
    void onRefreshing();
}
