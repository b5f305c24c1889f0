/*
 * Merges both callbacks, so one implementer supplies onRefreshing and onLoadMore.
 */
package com.ms.commonlibrary.ui.widget.refresh.listener;

public interface OnSmartRefreshLoadMoreListener extends OnRefreshingListener, OnSmartLoadMoreListener {
}
