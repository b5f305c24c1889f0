/*
 * Shows one tag's users as a paged list in a pull-to-refresh RecyclerView, and loads the pages
 * through UserListPresenter. init reads tagId and builds the list and adapter. Each time the
 * fragment becomes visible it asks the refresh layout to refresh. onRefreshing then requests
 * offset 0, and onLoadMore requests the offset the server last returned. The presenter answers
 * through showUserList, which replaces or appends rows and stores the next offset. On failure it
 * calls onError, which only stops the refresh and load-more indicators.
 */
package com.ms.xunmi.modules.home.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ms.commonlibrary.base.fragment.AbsBaseLazyFragment;
import com.ms.commonlibrary.network.bean.HomeUserListBean;
import com.ms.commonlibrary.ui.widget.refresh.SmartSwipeRefreshLayout;
import com.ms.commonlibrary.ui.widget.refresh.listener.OnSmartRefreshLoadMoreListener;
import com.ms.xunmi.R;
import com.ms.xunmi.modules.home.adapter.UserAdapterNew;
import com.ms.xunmi.modules.home.presenter.UserListPresenter;
import com.ms.xunmi.modules.home.view.UserListView;
import com.ms.xunmi.sessions.user.activity.UserInfoActivity;
import com.netease.nim.uikit.api.NimUIKit;

/**
 * 按标签 tagId 分页加载的用户列表
 */
public class UserFragment extends AbsBaseLazyFragment<UserListView, UserListPresenter> implements UserListView, OnSmartRefreshLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartSwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    private UserAdapterNew adapter = null;
    /**
     * Start of the next page, taken from the last response. A value of -1 means the server has no
     * more pages.
     */
    private int offset = 0;
    private int tagId;

    private void loadData(int start, boolean isLoadMore) {
        getPresenter().loadUserList(tagId, start, isLoadMore);
    }

    public static UserFragment newInstance(int tagId){
        Bundle arguments = new Bundle();
        arguments.putInt("tagId", tagId);
        UserFragment fragment = new UserFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private void initClickListeners() {
        adapter.addChildClickViewIds(R.id.btn_sayHello);
        adapter.setOnItemClickListener(((adapter, view, position)->{
            // The click position indexes the adapter's data, which holds HomeUserListBean.Result
            // rows. The row's uid is used as the account id.
            int accid = ((HomeUserListBean.Result) adapter.getData().get(position)).getUid();
            UserInfoActivity.start(getContext(), accid);
        }));

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btn_sayHello){
                int accid = ((HomeUserListBean.Result) adapter.getData().get(position)).getUid();
                // The chat session takes the account id as a string, so uid 1024 becomes "1024".
                NimUIKit.startP2PSession(getContext(), accid + "");
            }
        });
    }

    private void initRecyclerView() {
        refreshLayout.setPrefetchDistance(35);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setDrawingCacheEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        refreshLayout.setOnRefreshLoadMoreListener(mRecyclerView, this);
        adapter = new UserAdapterNew();
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected UserListPresenter createPresenter() {
        return new UserListPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_user;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // With no arguments, tagId keeps its default of 0.
        if (getArguments() != null) tagId = getArguments().getInt("tagId");
        // The recycler view must be set up first, because initClickListeners uses the adapter that
        // initRecyclerView creates. Reversing the calls would dereference a null adapter.
        initRecyclerView();
        initClickListeners();
    }

    @Override
    public void showUserList(HomeUserListBean bean, boolean isLoadmore) {
        // Both indicators are stopped whatever kind of request this answers, so the one that was
        // running always stops.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadingMore();
        // A refresh replaces every row with the first page. A load-more adds its rows after the
        // existing ones.
        if (!isLoadmore){
            adapter.setNewInstance(bean.getResult());
        }else {
            adapter.addData(bean.getResult());
        }
        // The empty view depends on the total row count after the merge, so an empty load-more
        // page does not hide rows that are already shown.
        rlEmpty.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
        offset = bean.getOffset();
        // Paging stops here. For example, after pages at 0 and 20, a response with offset -1 turns
        // load-more off for good.
        if (offset == -1) refreshLayout.finishLoadingMoreAll();
    }

    @Override
    public void onError(String description, int code) {
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadingMore();
    }

    @Override
    protected void onFragmentVisibleChange(boolean visible) {
        // Called on each visibility change, so each return to this tab triggers a new refresh from
        // the top.
        if (visible)
        refreshLayout.autoRefreshing();
    }

    @Override
    public void onLoadMore() {
        // Sends the stored offset and marks the request as an append, so the presenter hands back
        // a page that showUserList adds to the list.
        loadData(offset, true);
    }

    @Override
    public void onRefreshing() {
        isInit = true;
        loadData(0, false);
    }
}
