/*
 * Hosts the gift picker dialog: a two-tab pager with the shop gift list on page 0 and the back
 * pack on page 1, pinned to the bottom of the screen at full width. initView builds both child
 * fragments anew on each view creation and wires their callbacks, so a selected gift is stamped
 * with the current quantity giftNums and forwarded to selectedListener. The gift list's page count
 * and page changes drive the dot indicators, the tabs and pager keep each other in step, and the
 * quantity popup writes back through GiftNumsSelectListener.
 */
package app.gift.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.gift.popup.GiftNumPopup;
import app.gift.util.PopupPositionUtil;
import com.ms.xunmi.R;
import app.resource.DrawableIds;

import com.ms.commonlibrary.base.CodeCons;
import com.ms.commonlibrary.base.presenter.BasePresenter;
import com.ms.commonlibrary.im.presenter.IMPresenter;
import com.ms.commonlibrary.modules.gifts.SelectedListener;
import com.ms.commonlibrary.modules.gifts.TopGiftDialogFragment;
import com.ms.commonlibrary.network.bean.ImChatRoomBean;
import com.ms.commonlibrary.network.bean.SendGiftBean;
import com.ms.commonlibrary.util.ColorUtils;
import com.ms.commonlibrary.util.ResourcesUtil;
import com.ms.commonlibrary.util.ToastUtil;
import com.ms.commonlibrary.util.UmengEventUtil;
import com.ms.interevent.ui.widght.gift.adapter.FragmentListPagerAdapter;

import java.util.ArrayList;

/**
 * 礼物列表选择弹窗
 */
public class GiftDialogFragment extends TopGiftDialogFragment {

    private FragmentListPagerAdapter pagerAdapter;
    private GiftListFragment giftFragment;
    /**
     * Both fragments are replaced on each initView; the setters at the end reach the back pack
     * only after a view exists.
     */
    private BackPackGiftFragment backPackFragment;
    /**
     * Pager pages in order: gift list at index 0, back pack at index 1, matching the tab
     * positions.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private LinearLayout leftTab;
    private LinearLayout backPackTab;
    private TextView giftTabText;
    private TextView backPackTabText;
    private LinearLayout sendNumLayout;
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private LinearLayout frontContainer;
    private TextView cashText;
    private TextView chargeText;
    TextView numsText;
    public SelectedListener selectedListener;
    /**
     * Quantity attached to every forwarded gift; starts at 1 and changes only through the quantity
     * popup.
     */
    int giftNums = 1;

    /**
     * 创建指示器的原点
     */
    private void createIndicators(int count) {
        // Adds one dot per gift page; a single page adds no dot, because the method returns before
        // anything is added, and zero pages add none either.
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            if (count == 1) {//只有一页时不显示指示器
                imageView.setVisibility(View.GONE);
                return;
            }
            imageView.setImageResource(R.drawable.gift_tab);
            imageView.setPadding(10, 0, 0, 0);
            indicatorLayout.addView(imageView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            indicatorLayout.getChildAt(0).setEnabled(false);
        }
        // Marks the first page as current; getChildAt gives null when the layout has no dots, so
        // the check covers the zero and one page cases.
        ImageView imageView = (ImageView) indicatorLayout.getChildAt(0);
        if (imageView != null)
            imageView.setImageResource(R.drawable.gift_tab_selected);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before the dialog is created, which is why it sits in onCreate and not in
        // onCreateView.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyMiddleDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LayoutParams lp = getDialog().getWindow().getAttributes();
        // Title removal has to be requested before the dialog's content is set, so it comes ahead
        // of returning the view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        View view = inflater.inflate(R.layout.layout_view_dialog_gift, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        cashText = view.findViewById(R.id.tvCash);
        leftTab = view.findViewById(R.id.llGifttt);
        giftTabText = view.findViewById(R.id.tvGift);
        numsText = view.findViewById(R.id.tvNums);
        indicatorLayout = view.findViewById(R.id.llInvicator);
        chargeText = view.findViewById(R.id.tvGiftCharge);
        backPackTab = view.findViewById(R.id.llBackPack);
        frontContainer = view.findViewById(R.id.llFront);
        backPackTabText = view.findViewById(R.id.tvBackPack);
        viewPager = view.findViewById(R.id.viewPagerGift);
        sendNumLayout = view.findViewById(R.id.llSendNum);
        // A dialog shown again creates its view again: the pages of the earlier view are dropped.
        fragments.clear();
        fragments.add(giftFragment = GiftListFragment.newInstance("g1"));
        fragments.add(backPackFragment = BackPackGiftFragment.newInstance("b1"));
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments, null);
        // With a limit of 2 the pager keeps both fragments' views instead of destroying the page
        // off screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        // Passes true so the pager is moved to page 0 as well as the gift tab being styled.
        selectGiftTab(true);
        giftFragment.setSelectListener(new GiftListFragment.GiftSelectListener() {
            @Override
            public void onSelected(SendGiftBean giftBean) {
                if (selectedListener != null) {
                    // Stamps the current quantity on the bean before passing it on.
                    giftBean.setGiftNums(giftNums);
                    selectedListener.onSelected(giftBean);
                }
            }
        });
        backPackFragment.setSelectListener(new BackPackGiftFragment.OnBackPackSelectedListener() {
            @Override
            public void onSelected(SendGiftBean giftBean) {
                if (selectedListener != null) {
                    // Compares the identifier text with the video card flag; any other back pack
                    // item gets the quantity and goes on like a shop gift.
                    if (giftBean.getIdentifier().equals(CodeCons.GIFT_VIDEO_CARD_FLAG)) {
                        // 视频卡不作为普通礼物发送
                    } else {
                        giftBean.setGiftNums(giftNums);
                        selectedListener.onSelected(giftBean);
                    }
                }
            }
        });
        giftFragment.setCountListener(new GiftListFragment.CountListener() {
            @Override
            public void count(int count) {
                // The gift list reports its page count after each rebuild, and the dots are made
                // from it.
                createIndicators(count);
            }
        });
        giftFragment.setPageListener(new GiftListFragment.PageSelectListener() {
            @Override
            public void onSelected(int position) {
                setIndicatorSelected(position);
            }
        });
        chargeText.setOnClickListener(v -> {
            // Logs the open event, then opens the payment screen by its router path.
            UmengEventUtil.onEvent(getActivity(), "call_dialog_pay");
            com.alibaba.android.arouter.facade.Postcard postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/interevent/PayActivity");
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            postcard.navigation();
        });
        sendNumLayout.setOnClickListener(v -> {
            // The list layout is inflated first so the same view can go to both the popup and the
            // position calculation.
            View numsView = LayoutInflater.from(requireActivity()).inflate(R.layout.layout_gift_nums_rv, null, false);
            PopupWindow numPopup = new GiftNumPopup(requireActivity(), numsView, frontContainer.getHeight(), new GiftNumsSelectListener(this));
            int[] mPopupPosition = PopupPositionUtil.calculatePopupLocation(requireActivity(), sendNumLayout, numsView);
            // With START | TOP the offsets count from the window's top-left corner; a computed
            // position of (300, 900) shows the popup at (280, 900).
            mPopupPosition[0] -= 20;
            numPopup.showAtLocation(sendNumLayout, Gravity.START | Gravity.TOP, mPopupPosition[0], mPopupPosition[1]);
        });
        // Tab taps pass true to move the pager; swipes arrive through onPageSelected below and
        // pass false, since the pager is already on that page.
        leftTab.setOnClickListener(v -> selectGiftTab(true));
        backPackTab.setOnClickListener(v -> selectBackPackTab(true));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0)
                    selectGiftTab(false);
                else if (position == 1)
                    selectBackPackTab(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Styles the back pack tab as current and the gift tab as idle; with choseView the pager also
     * scrolls to page 1 with animation.
     */
    private void selectBackPackTab(boolean choseView) {
        if (choseView)
            viewPager.setCurrentItem(1, true);
        backPackTab.setBackground(ResourcesUtil.getDrawable(DrawableIds.userdetail_tab_righy_click));
        leftTab.setBackground(null);
        backPackTabText.setTextColor(ColorUtils.getColor(R.color.orange));
        backPackTabText.getPaint().setFakeBoldText(true);
        giftTabText.setTextColor(ColorUtils.getColor(R.color.color_mid_font));
        giftTabText.getPaint().setFakeBoldText(false);
    }

    /**
     * Resets every dot to the idle image, then highlights the one at position, which must be below
     * the dot count; with no dots it does nothing.
     */
    private void setIndicatorSelected(int position) {
        if (indicatorLayout.getChildCount() > 0) {
            for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(R.drawable.gift_tab);
            }
            ((ImageView) indicatorLayout.getChildAt(position)).setImageResource(R.drawable.gift_tab_selected);
        }
    }

    private void selectGiftTab(boolean choseView) {
        if (choseView)
            viewPager.setCurrentItem(0, true);
        leftTab.setBackground(ResourcesUtil.getDrawable(DrawableIds.userdetail_tab_left_click));
        backPackTab.setBackground(null);
        giftTabText.setTextColor(ColorUtils.getColor(R.color.orange));
        giftTabText.getPaint().setFakeBoldText(true);
        backPackTabText.setTextColor(ColorUtils.getColor(R.color.color_mid_font));
        backPackTabText.getPaint().setFakeBoldText(false);
    }

     @Override
     public void onStart() {
         super.onStart();
         // Gravity is set on the window's own attribute object, then setLayout makes the window
         // full width with content height, so the dialog sits at the bottom edge.
         LayoutParams attributes = getDialog().getWindow().getAttributes();
         attributes.gravity = Gravity.BOTTOM;
         getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
     }

    @Override
    public void setCashCount(int cashCount) {
        // The null checks let this be called before the view or the fragments exist; such calls
        // change nothing, and a new count also reloads the back pack.
        if (cashText != null)
            cashText.setText(cashCount + "");
        if (backPackFragment != null)
            backPackFragment.refreshData();
    }

    @Override
    public void setCashPresenter(String roomId) {
        // Fetches the chat room's data and shows its cash figure on success; a failure shows the
        // message for 1000 ms.
        new IMPresenter<ImChatRoomBean>().imChatRoom(roomId, new BasePresenter.Action<ImChatRoomBean>() {
            @Override
            public void successCallback(ImChatRoomBean data) {
                // The check covers a callback that arrives while no view has been built.
                if (cashText != null)
                    cashText.setText(data.getCash() + "");
            }

            @Override
            public void failureCallback(String text, int code) {
                ToastUtil.showToast(getContext(), text, 1000);
            }
        });
    }

    @Override
    public void setSelectedListener(SelectedListener listener) {
        // Read on every selection, so it can be set or replaced at any time; while null,
        // selections are dropped.
        this.selectedListener = listener;
    }

    @Override
    public void setnotShowPack(boolean notShowPack) {
        // Only reaches a back pack fragment that already exists; since initView creates a fresh
        // one with the default flag, this must be called after the view is built.
        if (backPackFragment != null)
            backPackFragment.setNotShowPack(notShowPack);
    }
}
