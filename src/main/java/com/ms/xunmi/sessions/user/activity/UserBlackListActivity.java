/*
 * Lists blocked users with pull-to-refresh and paging, and lets the user unblock one. Each
 * onResume calls autoRefreshing, so the list reloads from offset 0 whenever the screen comes back
 * into view. onLoadMore continues from the offset of the last response, and -1 ends paging. A tap
 * opens the user's profile, while a long press asks for confirmation and sends a "del" update with
 * the user id and row position to BlacklistPresenter. onItemRemoved then drops that row locally
 * and updates the empty view.
 */
package com.ms.xunmi.sessions.user.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.network.bean.BlackBean;
import com.ms.commonlibrary.ui.widget.refresh.SmartSwipeRefreshLayout;
import com.ms.commonlibrary.ui.widget.refresh.listener.OnSmartRefreshLoadMoreListener;
import com.ms.xunmi.R;
import com.ms.xunmi.sessions.mine.mvp.contract.BlacklistView;
import com.ms.xunmi.sessions.presenters.BlacklistPresenter;
import com.ms.xunmi.sessions.user.adapter.BlackListAdapter;

public class UserBlackListActivity extends AbsBaseActivity<BlacklistView, BlacklistPresenter> implements BlacklistView,
        OnSmartRefreshLoadMoreListener {

    @BindView(R.id.refreshLayout)
    SmartSwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * Created in initView, which initData runs before initListener attaches listeners to it.
     */
    private BlackListAdapter adapter = null;
    /**
     * Next page start from the last response, with -1 meaning the list is complete.
     */
    private int offset = 0;

    private void initListener() {
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's adapter parameter hides the field, so the row is read from the clicked
            // adapter's data and cast to its bean type.
            int id = ((BlackBean.ResultBean) adapter.getData().get(position)).getId();
            UserInfoActivity.start(mContext, id);
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // userId and position are captured here for use by the dialog's confirm button.
                int userId = ((BlackBean.ResultBean) adapter.getData().get(position)).getId();
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("确定将此人移出黑名单吗");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The row position travels with the request so that onItemRemoved can
                        // remove the matching entry.
                        getPresenter().updateBlacklist("del", userId, position);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                // Consumed, so the release does not also open the profile.
                return true;
            }
        });

    }

    private void initView() {
        refreshLayout.setPrefetchDistance(35);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        refreshLayout.setOnRefreshLoadMoreListener(recyclerView, this);
        adapter = new BlackListAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected BlacklistPresenter createPresenter() {
        return new BlacklistPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_user_blacklist;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle("黑名单管理");
        initView();
        initListener();
    }

    private void loadBlackList(int offset, boolean loadMore) {
        // The loadMore flag is passed through as-is, and onBlacklistLoaded uses it to choose
        // between replacing and appending.
        getPresenter().loadBlacklist(offset, loadMore);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onError(String errorMsg, int errorCode) {
        // Both indicators are stopped whichever kind of request failed, so neither spinner is left
        // running.
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadingMore();
    }

    @Override
    public void onLoadMore() {
        loadBlackList(offset, true);
    }

    @Override
    public void onRefreshing() {
        loadBlackList(0, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData starts no load, so the first fetch also comes from here, and every return to
        // the screen reloads from offset 0.
        refreshLayout.autoRefreshing();
    }

    @Override
    public void onBlacklistLoaded(BlackBean blackBean, boolean loadMore) {
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadingMore();
        // A refresh replaces the rows, and a load-more appends the new page after them.
        if (!loadMore) {
            adapter.setNewInstance(blackBean.getResult());
        } else {
            adapter.addData(blackBean.getResult());
        }
        // Checked after the merge, so only an empty list as a whole shows the empty view.
        rlEmpty.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
        offset = blackBean.getOffset();
        // At -1 load-more is switched off, and any other value is where the next onLoadMore
        // starts.
        if (offset == -1) {
            refreshLayout.finishLoadingMoreAll();
        }

    }

    @Override
    public void onItemRemoved(int pos) {
        // Removal is by index, and notifyDataSetChanged then redraws every row.
        adapter.getData().remove(pos);
        adapter.notifyDataSetChanged();
        rlEmpty.setVisibility(adapter.getData().size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens this screen with no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, UserBlackListActivity.class));
    }
}
