/*
 * Shows one paged contact list whose kind comes from a ContactEnum passed in the EXTRA_DATA extra,
 * and start builds that intent. initData reads the extra, sets a title for values 0, 1 or 2, wires
 * the list and calls autoRefreshing. onRefreshing loads from offset 0 and onLoadMore from the
 * offset of the last response, and both send the type to ContactPresenter. onContactsLoaded
 * replaces or appends the page, shows the empty view for an empty list and ends paging at offset
 * -1. Tapping a row opens the profile for that row's uid.
 */
package com.ms.xunmi.sessions.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.network.bean.ContactBean;
import com.ms.commonlibrary.network.bean.enums.ContactEnum;
import com.ms.commonlibrary.ui.widget.refresh.SmartSwipeRefreshLayout;
import com.ms.commonlibrary.ui.widget.refresh.listener.OnSmartRefreshLoadMoreListener;
import com.ms.xunmi.R;
import com.ms.xunmi.sessions.mine.ui.contract.ContactView;
import com.ms.xunmi.sessions.presenters.ContactPresenter;
import com.ms.xunmi.sessions.user.adapter.UserContactAdapter;

public class UserContactActivity extends AbsBaseActivity<ContactView, ContactPresenter> implements ContactView, OnSmartRefreshLoadMoreListener {
    @BindView(R.id.refreshLayout)
    SmartSwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_empty)
    View rlEmpty;
    private UserContactAdapter adapter = null;
    private int offset = 0;

    /**
     * Set once in initData from the intent and sent with every page request.
     */
    private ContactEnum contactType;

    private void loadContacts(int offset, boolean loadMore) {
        getPresenter().loadContacts(contactType, offset, loadMore);
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            int uid = ((ContactBean.ResultBean) adapter.getData().get(position)).getUid();
            // The uid is read by position from the clicked adapter's data and cast to
            // ContactBean.ResultBean.
            UserInfoActivity.start(getContext(), uid);
        });
    }

    private void initView() {
        refreshLayout.setPrefetchDistance(35);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(recyclerView, this);
        adapter = new UserContactAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected ContactPresenter createPresenter() {
        return new ContactPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_user_contact;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        contactType = (ContactEnum) getIntent().getSerializableExtra("EXTRA_DATA");
        // Without the extra, initData returns before initView, so the adapter is never created and
        // no load is started.
        if (contactType == null) {
            return;
        }
        // A value other than 0, 1 or 2 leaves the title unset, but the list still loads.
        if (contactType.getValue() == 0) {
            setTitle("我的关注");
        } else if (contactType.getValue() == 1) {
            setTitle("我的粉丝");
        } else if (contactType.getValue() == 2) {
            setTitle("我的朋友");
        }

        initView();
        initListener();
        // This is the only automatic load, because this screen has no onResume refresh.
        refreshLayout.autoRefreshing();
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onError(String errorMsg, int errorCode) {
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadingMore();
    }

    @Override
    public void onLoadMore() {
        loadContacts(offset, true);
    }

    @Override
    public void onRefreshing() {
        loadContacts(0, false);
    }

    @Override
    public void onContactsLoaded(ContactBean contactBean, boolean loadMore) {
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadingMore();
        // A refresh replaces the rows, and a load-more appends the new page after them.
        if (!loadMore) {
            adapter.setNewInstance(contactBean.getResult());
        } else {
            adapter.addData(contactBean.getResult());
        }
        rlEmpty.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
        offset = contactBean.getOffset();
        // At -1 load-more is switched off, and otherwise the value is the start of the next page.
        if (offset == -1) {
            refreshLayout.finishLoadingMoreAll();
        }
    }

    public static void start(Context context, ContactEnum type) {
        Intent intent = new Intent(context, UserContactActivity.class);
        // The key must match the one initData reads, and the enum travels as a Serializable extra.
        intent.putExtra("EXTRA_DATA", type);
        context.startActivity(intent);
    }
}
