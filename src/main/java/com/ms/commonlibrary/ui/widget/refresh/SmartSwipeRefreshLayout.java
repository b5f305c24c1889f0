package com.ms.commonlibrary.ui.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ms.commonlibrary.ui.widget.refresh.listener.OnSmartRefreshLoadMoreListener;

/**
 * Pull to refresh, plus load-more when the list is scrolled to within prefetchDistance pixels of
 * its end. A refresh re-enables load-more after finishLoadingMoreAll.
 */
public class SmartSwipeRefreshLayout extends SwipeRefreshLayout {
    private OnSmartRefreshLoadMoreListener listener;
    private int prefetchDistance;
    private boolean loadingMore;
    private boolean noMore;

    public SmartSwipeRefreshLayout(Context context) {
        super(context);
    }

    public SmartSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPrefetchDistance(int prefetchDistance) {
        this.prefetchDistance = prefetchDistance;
    }

    public void setOnRefreshLoadMoreListener(RecyclerView recyclerView, OnSmartRefreshLoadMoreListener listener) {
        this.listener = listener;
        setOnRefreshListener(this::startRefresh);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                int left = rv.computeVerticalScrollRange() - rv.computeVerticalScrollOffset() - rv.computeVerticalScrollExtent();
                if (dy > 0 && left <= prefetchDistance && !loadingMore && !noMore && !isRefreshing()) {
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    private void startRefresh() {
        noMore = false;
        listener.onRefreshing();
    }

    /** Shows the refresh indicator and starts a refresh as a pull would. */
    public void autoRefreshing() {
        setRefreshing(true);
        startRefresh();
    }

    public void finishRefreshing() {
        setRefreshing(false);
    }

    public void finishLoadingMore() {
        loadingMore = false;
    }

    /** No more pages: load-more stays off until the next refresh. */
    public void finishLoadingMoreAll() {
        loadingMore = false;
        noMore = true;
    }
}
