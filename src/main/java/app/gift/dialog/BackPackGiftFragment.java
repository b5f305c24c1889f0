/*
 * Shows the user's back pack items as swipeable pages of a four-column grid, eight items to a
 * page, and reports a tapped item as a SendGiftBean. The presenter loads the list from initData or
 * refreshData and hands it back through showBackPackList, which stores it and rebuilds every page
 * and a new pager adapter through initViews. The click handler builds a bean only while a
 * selection listener is set, so setSelectListener must run before taps are to be reported.
 */
package app.gift.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.gift.presenter.BackPackPresenter;
import app.gift.util.ListUtil;
import app.gift.view.BackPackView;
import com.ms.xunmi.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ms.commonlibrary.base.CodeCons;
import com.ms.commonlibrary.base.mvp.AbsBaseFragment;
import com.ms.commonlibrary.network.bean.BackPackListBean;
import com.ms.commonlibrary.network.bean.SendGiftBean;
import com.ms.commonlibrary.util.ToastUtil;
import com.ms.interevent.ui.widght.gift.adapter.BackPackVpItemAdapter;
import com.ms.interevent.ui.widght.gift.adapter.ViewListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 背包礼物fragment
 */
public class BackPackGiftFragment extends AbsBaseFragment<BackPackView, BackPackPresenter> implements BackPackView {

    private ViewPager viewPager;
    /**
     * One inflated grid page per group of eight items, rebuilt from scratch on each initViews
     * call.
     */
    private List<View> pageViews;
    private ViewListPagerAdapter giftAdapter;
    /**
     * Starts empty, so initViews builds zero pages until showBackPackList supplies a non-null
     * list.
     */
    private List<BackPackListBean> backPackList = new ArrayList<>();
    public OnBackPackSelectedListener selectListener;//礼物选择监听
    /**
     * Set through setNotShowPack and read only inside the item click handler.
     */
    private boolean notShowPack = true;//是否隐藏背包

    /**
     * newInstance构造方法
     */
    public static BackPackGiftFragment newInstance(String tagId) {
        // The tag is kept in the arguments bundle, which the framework restores when it recreates
        // the fragment.
        Bundle args = new Bundle();
        args.putString("tagId", tagId);
        BackPackGiftFragment fragment = new BackPackGiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 创建Presenter
     */
    @Override
    protected BackPackPresenter createPresenter() {
        return new BackPackPresenter();
    }

    /**
     * 绑定视图布局
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_gift_vp;
    }

    /**
     * 加载布局及绑定事件
     */
    protected void initViews(View mRootView) {
        viewPager = mRootView.findViewById(R.id.viewPager_gift_vp);
        LayoutInflater inflater = LayoutInflater.from(getContext());//得到加载器
        pageViews = new ArrayList<View>();
        // With no items the pager still gets an adapter, just over an empty page list.
        if (backPackList != null && backPackList.size() > 0) {
            // 创建需要的总页数，每页8个礼物
            int pageCount;
            // Rounds the page count up: 17 items give 17 / 8 = 2, plus 1 for the remainder, so 3
            // pages holding 8, 8 and 1 items.
            if (backPackList.size() % 8 == 0) {
                pageCount = backPackList.size() / 8;
            } else {
                pageCount = backPackList.size() / 8 + 1;
            }
            for (int i = 0; i < pageCount; i++) {
                View itemView = inflater.inflate(R.layout.layout_gift_vp_gv, null);
                pageViews.add(itemView);
            }
            // 设置每页Gridview所要绑定的数据
            List<List<BackPackListBean>> pageDatas = ListUtil.partition(backPackList, 8);//分割后的List
            for (int i = 0; i < pageViews.size(); i++) {
                // Final so that each click handler keeps its own page's items.
                final List<BackPackListBean> pageItems = pageDatas.get(i);//单页item项
                BaseQuickAdapter mAdapter = new BackPackVpItemAdapter(R.layout.item_gift, pageItems);
                View pageView = pageViews.get(i);
                RecyclerView mRecyclerView = pageView.findViewById(R.id.recyclerView);
                // Four columns, so a full page of eight shows as two rows.
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        if (selectListener != null) {
                            // Each field is turned into text by string concatenation, and the
                            // title is the same for every back pack gift.
                            SendGiftBean giftBean = new SendGiftBean();
                            giftBean.setGiftId(pageItems.get(position).getId() + "");
                            giftBean.setContent(pageItems.get(position).getName() + "");
                            giftBean.setTitle("送给蜜友的礼物");
                            giftBean.setImage(pageItems.get(position).getIcon() + "");
                            giftBean.setPrice(pageItems.get(position).getCoin() + "");
                            giftBean.setIdentifier(pageItems.get(position).getIdentifier() + "");
                            selectListener.onSelected(giftBean);
                            if (("" + pageItems.get(position).getIdentifier()).equals(CodeCons.GIFT_VIDEO_CARD_FLAG)) {
                            } else {
                                if (notShowPack) {
                                }
                            }
                        }
                    }
                });
            }
        }
        giftAdapter = new ViewListPagerAdapter(pageViews, getContext());
        viewPager.setAdapter(giftAdapter);
    }

    /**
     * 加载数据
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Starts the first load; the result arrives in showBackPackList or onError.
        getPresenter().loadBackPackList();
    }

    public void refreshData() {
        // Loads again only while the fragment is attached; GiftDialogFragment calls this whenever
        // the cash count changes.
        if (isAdded())
            getPresenter().loadBackPackList();
    }

    public void setNotShowPack(boolean notShowPack) {
        this.notShowPack = notShowPack;
    }

    @Override
    public void showBackPackList(List<BackPackListBean> backPack) {
        hideLoading();
        // A null result keeps the current pages. An empty list rebuilds them too, leaving the
        // pager with no pages.
        if (backPack != null) {
            this.backPackList = backPack;
            initViews(mRootView);
        }
    }

    public void setSelectListener(OnBackPackSelectedListener listener) {
        this.selectListener = listener;
    }

    @Override
    public void onError(String text, int code) {
        // Only shows the message; the pages already built stay as they were.
        ToastUtil.s(getContext(), text + "");
    }

    /**
     * Receives each tapped item; GiftDialogFragment adds the chosen quantity and holds back video
     * cards.
     */
    public interface OnBackPackSelectedListener {
        void onSelected(SendGiftBean giftBean);
    }
}
