/*
 * Shows a paged list of system messages with pull-to-refresh and load-more. initData wires the
 * adapter and calls autoRefreshing, and onRefreshing then asks SystemMsgPresenter for offset 0.
 * onLoadMore passes the offset returned by the last response. onSystemMsgLoaded replaces or
 * appends the page, toggles the empty view, and stops further loading when that offset comes back
 * as -1. Tapping an item's tip view wraps its URL in an H5UrlBean, serialises it with Gson and
 * passes it to WebBeanTypeUtil.jumpActivity.
 */
package com.ms.xunmi.sessions.user.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.network.bean.H5UrlBean;
import com.ms.commonlibrary.network.bean.SystemMSgBean;
import com.ms.commonlibrary.ui.widget.refresh.SmartSwipeRefreshLayout;
import com.ms.commonlibrary.ui.widget.refresh.listener.OnSmartRefreshLoadMoreListener;
import com.ms.commonlibrary.ui.widget.webview.WebBeanTypeUtil;
import com.ms.commonlibrary.util.ToastUtil;
import com.ms.xunmi.R;
import com.ms.xunmi.sessions.mine.ui.contract.SystemMessageView;
import com.ms.xunmi.sessions.presenters.SystemMsgPresenter;
import com.ms.xunmi.sessions.user.adapter.SystemMsgAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统消息列表
 */
public class SystemMessageActivity extends AbsBaseActivity<SystemMessageView, SystemMsgPresenter> implements SystemMessageView,
        OnSmartRefreshLoadMoreListener, WebBeanTypeUtil.SystemMessageFlag {

    @BindView(R.id.refreshLayout)
    SmartSwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.ll_app_toolbar)
    LinearLayout llAppToolbar;
    /**
     * This list is handed to the adapter when the adapter is built in initData.
     */
    private List<SystemMSgBean.ResultBean> messages = new ArrayList<>();
    private SystemMsgAdapter adapter = null;
    /**
     * Start of the next page as reported by the last response, and -1 once no more pages exist.
     */
    private int offset = 0;
    private long lastResumeTime = 0L;
    private long pauseTime = 0L;

    @Override
    protected SystemMsgPresenter createPresenter() {
        return new SystemMsgPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_system_message;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("系统消息");
        refreshLayout.setPrefetchDistance(35);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setOnRefreshLoadMoreListener(recyclerView, this);
        adapter = new SystemMsgAdapter(R.layout.item_system_msg, messages);
        recyclerView.setAdapter(adapter);
        refreshLayout.autoRefreshing();
        initRV();
    }

    private void initRV() {
        // BaseQuickAdapter only delivers child clicks for view ids registered here, so taps on
        // tvTip reach the listener below.
        adapter.addChildClickViewIds(R.id.tvTip);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            H5UrlBean h5UrlBean = new H5UrlBean();
            // The item is read by position from the adapter's current data, which holds every
            // loaded page.
            h5UrlBean.setUrl(adapter.getItem(position).getUrl());
            WebBeanTypeUtil.jumpActivity(new Gson().toJson(h5UrlBean), this);
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onError(String errorMsg, int errorCode) {
        ToastUtil.s(getContext(), errorMsg + "");
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadingMore();
    }

    @Override
    public void onLoadMore() {
        loadMessages(offset, true);
    }

    private void loadMessages(int offset, boolean loadMore) {
        // The presenter's flag is the inverse of loadMore and means refresh: onRefreshing sends
        // (0, true) and onLoadMore sends (offset, false).
        getPresenter().loadSystemMsg(offset, !loadMore);
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseTime = System.currentTimeMillis();

        // The time on screen in whole seconds: a resume at 10000 ms and a pause at 72500 ms give
        // 62.
        long stayTime = (pauseTime - lastResumeTime) / 1000;
        Map<String, String> params = new HashMap<>();
    }

    @Override
    public void onRefreshing() {
        loadMessages(0, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        lastResumeTime = System.currentTimeMillis();

    }

    @Override
    public void onSystemMsgLoaded(SystemMSgBean sysMessageBean, boolean refresh) {
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadingMore();
        // A refresh replaces the rows so a pull-to-refresh never duplicates them, and any other
        // load appends its page.
        if (refresh) {
            adapter.setNewInstance(sysMessageBean.getResult());
        } else {
            adapter.addData(sysMessageBean.getResult());
        }
        // Checked after the merge, so an empty load-more page keeps the existing rows visible,
        // while an empty refresh shows the empty view.
        rlEmpty.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
        offset = sysMessageBean.getOffset();
        // At -1 paging stops, and any other value becomes the offset for the next onLoadMore.
        if (offset == -1) {
            refreshLayout.finishLoadingMoreAll();
        }
        this.messages = sysMessageBean.getResult();


    }


}
