/*
 * Single-method callback, onLoadMore, with no arguments and no result.
 */
package com.ms.commonlibrary.ui.widget.refresh.listener;

public interface OnSmartLoadMoreListener {
    void onLoadMore();
}
