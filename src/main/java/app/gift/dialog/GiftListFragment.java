/*
 * Shows the shop gift catalogue as swipeable pages of a four-column grid, eight gifts to a page,
 * and reports a tapped gift as a SendGiftBean. initData asks the presenter for the list, and
 * showGiftList stores a non-null result and rebuilds every page through initViews. Each rebuild
 * reports the page count to countListener and later page changes to pageListener.
 * GiftDialogFragment uses those two callbacks for its dot indicators and the selection callback to
 * forward gifts with a quantity.
 */
package app.gift.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.gift.presenter.GiftListPresenter;
import app.gift.util.ListUtil;
import app.gift.view.GiftListView;
import com.ms.xunmi.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ms.commonlibrary.base.mvp.AbsBaseFragment;
import com.ms.commonlibrary.network.bean.GiftListBean;
import com.ms.commonlibrary.network.bean.SendGiftBean;
import com.ms.commonlibrary.util.ToastUtil;
import com.ms.interevent.ui.widght.gift.adapter.GiftVpItemAdapter;
import com.ms.interevent.ui.widght.gift.adapter.ViewListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物vp fragment
 */
public class GiftListFragment extends AbsBaseFragment<GiftListView, GiftListPresenter> implements GiftListView {

    private ViewPager viewPager;
    /**
     * Replaced by a fresh list on each initViews call.
     */
    private List<View> pageViews = new ArrayList<View>();
    private ViewListPagerAdapter giftAdapter;
    /**
     * Null until showGiftList stores the first non-null result.
     */
    private GiftListBean giftList;
    public GiftSelectListener selectListener;//礼物选择监听
    public PageSelectListener pageListener;//页面选择监听
    public CountListener countListener;//礼物vp页数监听

    public static GiftListFragment newInstance(String tagId) {
        Bundle args = new Bundle();
        args.putString("tagId", tagId);
        GiftListFragment fragment = new GiftListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCountListener(CountListener listener) {
        this.countListener = listener;
    }

    @Override
    protected GiftListPresenter createPresenter() {
        return new GiftListPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_gift_vp;
    }

    protected void initViews(View mRootView) {
        viewPager = mRootView.findViewById(R.id.viewPager_gift_vp);
        LayoutInflater inflater = LayoutInflater.from(getContext());//得到加载器
        pageViews = new ArrayList<>();
        // giftList has to be set before this runs, which is why showGiftList stores it before
        // calling initViews.
        List<GiftListBean.ImGiftBean> imGift = giftList.getIm_gift();
        if (imGift != null && imGift.size() > 0) {
            // 创建需要的总页数，每页8个礼物
            int pageCount;
            // Rounds up: 9 gifts give 9 / 8 = 1, plus 1 for the remainder, so 2 pages of 8 and 1;
            // exactly 16 gifts give 2 pages.
            if (imGift.size() % 8 == 0) {
                pageCount = imGift.size() / 8;
            } else {
                pageCount = imGift.size() / 8 + 1;
            }
            for (int i = 0; i < pageCount; i++) {
                View itemView = inflater.inflate(R.layout.layout_gift_vp_gv, null);
                pageViews.add(itemView);
            }
            // 设置每页Gridview所要绑定的数据
            List<List<GiftListBean.ImGiftBean>> pageDatas = ListUtil.partition(imGift, 8);//分割后的List
            for (int i = 0; i < pageViews.size(); i++) {
                // Final so that each click handler keeps its own page's items.
                final List<GiftListBean.ImGiftBean> pageItems = pageDatas.get(i);//单页item项
                BaseQuickAdapter mAdapter = new GiftVpItemAdapter(R.layout.item_gift, pageItems);
                View pageView = pageViews.get(i);
                RecyclerView mRecyclerView = pageView.findViewById(R.id.recyclerView);
                // Four columns, giving two rows for a full page of eight.
                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        if (selectListener != null) {
                            SendGiftBean sendGiftBean = new SendGiftBean();
                            GiftListBean.ImGiftBean giftBean = pageItems.get(position);
                            sendGiftBean.setGiftId(giftBean.getId() + "");
                            sendGiftBean.setContent(giftBean.getName() + "");
                            sendGiftBean.setTitle("送给蜜友的礼物");
                            // Unlike back pack items, shop gifts also carry the dialog flag and
                            // the swf value.
                            sendGiftBean.setDialog(giftBean.isDialog());
                            sendGiftBean.setImage(giftBean.getIcon() + "");
                            sendGiftBean.setSwf(giftBean.getSwf() + "");
                            sendGiftBean.setPrice(giftBean.getCoin() + "");
                            sendGiftBean.setIdentifier(giftBean.getIdentifier() + "");
                            selectListener.onSelected(sendGiftBean);
                        }
                    }
                });
            }
        }
        // Always set, even with no gifts, so the pager shows zero pages instead of the old ones.
        giftAdapter = new ViewListPagerAdapter(pageViews, getContext());
        viewPager.setAdapter(giftAdapter);
        if (countListener != null) {
            // Reports 0 when the list is empty, and the dialog then adds no dots.
            countListener.count(pageViews.size());//返回页数
        }
        // Forwards the visible page so the dialog can highlight the matching dot.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (pageListener != null)
                    pageListener.onSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The result comes back through showGiftList or onError.
        getPresenter().loadGiftList();
    }

    public void setPageListener(PageSelectListener listener) {
        this.pageListener = listener;
    }

    public void setSelectListener(GiftSelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    public void onError(String text, int code) {
        // Clears the loading state before showing the message; the pages already built are kept.
        hideLoading();
        ToastUtil.s(getContext(), text + "");
    }

    @Override
    public void showGiftList(GiftListBean giftList) {
        hideLoading();
        // A null result leaves the current pages and the stored gift list untouched.
        if (giftList != null) {
            this.giftList = giftList;
            initViews(mRootView);
        }
    }

    public interface GiftSelectListener {
        void onSelected(SendGiftBean item);
    }

    public interface PageSelectListener {
        void onSelected(int position);
    }

    public interface CountListener {
        void count(int count);
    }
}
