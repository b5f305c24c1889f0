/*
 * Drives the signed-in user's profile page: avatar, name, counts, wallet balances, a banner
 * carousel and a menu list, and sends taps to other screens or web pages. initData asks the
 * presenter for banners, builds the menu and wires the click handlers. Each onResume asks the
 * presenter for user info again, and the presenter answers through the MineView callbacks
 * showBanners, showUserInfo, onAvatarUpdated and onError. Fields filled by those callbacks
 * (userInfo, bannerList) are read later by click handlers. onResume starts a timer and onPause
 * reports the elapsed seconds as an analytics event.
 */
package com.ms.xunmi.modules.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.bootstrap.ChatLauncher;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.ms.commonlibrary.BaseApp;
import com.ms.commonlibrary.base.mvp.AbsBaseFragment;
import com.ms.commonlibrary.network.bean.BannerBean;
import com.ms.commonlibrary.network.bean.GenderEnum;
import com.ms.commonlibrary.network.bean.H5UrlBean;
import com.ms.commonlibrary.network.bean.UserInfoBean;
import com.ms.commonlibrary.network.bean.enums.ContactEnum;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.commonlibrary.ui.widget.NiceImageView;
import com.ms.commonlibrary.ui.widget.webview.WebBeanTypeUtil;
import com.ms.commonlibrary.ui.widget.webview.WebViewActivity;
import com.ms.commonlibrary.util.FormatNumUtil;
import com.ms.commonlibrary.util.H5RouterUtil;
import com.ms.commonlibrary.util.ImageLoader;
import com.ms.commonlibrary.util.ToastUtil;
import com.ms.commonlibrary.util.UmengEventUtil;
import com.ms.commonlibrary.util.UploadUtils;
import com.ms.xunmi.R;
import com.ms.xunmi.modules.mine.adapter.MineBotAdapter;
import com.ms.xunmi.modules.mine.bean.MineBotModel;
import com.ms.xunmi.modules.mine.presenter.MinePresenter;
import com.ms.xunmi.modules.mine.view.MineView;
import com.ms.xunmi.sessions.mine.SettingNewActivity;
import com.ms.xunmi.sessions.pay.PayActivity;
import com.ms.xunmi.sessions.user.activity.UserContactActivity;
import com.ms.xunmi.sessions.user.activity.UserInfoActivity;
import com.ms.xunmi.ui.widget.banner.Banner;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心
 */
public class MineFragment extends AbsBaseFragment<MineView, MinePresenter> implements MineView {

    /**
     * Every view field below is assigned by MineFragment_ViewBinding from the fragment_mine layout
     * by id, and set back to null by its unbind.
     */
    @BindView(R.id.iv_avatar)
    NiceImageView ivAvatar;
    @BindView(R.id.iv_user_avatar_state)
    TextView ivUserAvatarState;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.iv_sex)
    TextView ivSex;//显示性别和年龄
    @BindView(R.id.iv_real_people)
    ImageView ivRealPeople;
    @BindView(R.id.iv_auth)
    ImageView ivAuth;
    @BindView(R.id.tv_friend)
    TextView tvFriend;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_jifen)
    TextView tvJifen;
    @BindView(R.id.ll_jifen)
    ConstraintLayout llJifen;
    @BindView(R.id.tv_jinbi)
    TextView tvJinbi;
    @BindView(R.id.ll_jinbi)
    ConstraintLayout llJinbi;
    @BindView(R.id.rv_mine_bot)
    RecyclerView rvMineBot;
    @BindView(R.id.cl_top)
    ConstraintLayout clTop;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_zhye_btn)
    TextView tvZhyeBtn;
    @BindView(R.id.tv_wdsy_btn)
    TextView tvWdsyBtn;
    @BindView(R.id.banner)
    Banner banner;

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine;
    }

    /**
     * The url travels in the fragment's arguments under the key "url", so it is kept when the
     * system recreates the fragment.
     */
    public static MineFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        MineFragment fragment = new MineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The banner request only starts loading here; its result arrives later through showBanners.
     * The menu and click handlers are set up once for each call.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        getPresenter().loadBanners();
        initBotMenu();
        setClickListeners();
    }

    private void setClickListeners() {
        clTop.setOnClickListener(v -> {
            // The stored account string is parsed as an int on each tap, so an empty or
            // non-numeric value throws NumberFormatException here.
            UserInfoActivity.start(mContext, Integer.parseInt(Preferences.getUserAccount()));
        });
        llJifen.setOnClickListener(v -> {
            startActivity(new Intent(mContext, PayActivity.class));
            UmengEventUtil.onEvent(mContext, "mine_pay");
        });
        llJinbi.setOnClickListener(v -> {
            WebViewActivity.startWebView(mContext, H5RouterUtil.getExchangeUrl(), "兑换");
            //兑换
            UmengEventUtil.onEvent(mContext, "mine_exchange");
        });
        // Whether this handler can fire depends on headImageStatus, because showUserInfo switches
        // the avatar's clickable flag.
        ivAvatar.setOnClickListener(v -> {
            pickAvatar()
            ;
        });
        tvFriend.setOnClickListener(v -> UserContactActivity.start(mContext, ContactEnum.friend));
        tvAttention.setOnClickListener(v -> UserContactActivity.start(mContext, ContactEnum.focus));
        tvFans.setOnClickListener(v -> UserContactActivity.start(mContext, ContactEnum.fans));
        if (banner != null) {
            // position indexes bannerList, which showBanners fills in the same order as the image
            // list it passes to the banner. So the third image (position 2) opens
            // bannerList.get(2)'s url. The url is wrapped in an H5UrlBean and serialized to JSON
            // with Gson before routing.
            banner.setOnBannerClickListener((position, view, viewType) -> {
                H5UrlBean h5UrlBean = new H5UrlBean();
                h5UrlBean.setUrl(bannerList.get(position).getUrl());
                String url = new Gson().toJson(h5UrlBean);
                WebBeanTypeUtil.jumpActivity(url, requireContext());
            });
        }
    }


    /**
     * Builds five menu rows, or six when the stored gender equals GenderEnum.FEMALE, in which case
     * the price row goes before customer service. The gender is read once, at init time, from
     * Preferences. Later changes saved by showUserInfo do not rebuild this list.
     */
    private void initBotMenu() {
        List<MineBotModel> dataList = new ArrayList<>();
        dataList.add(new MineBotModel(R.mipmap.ic_mine_share_money, R.string.mine_share_money));
        dataList.add(new MineBotModel(R.mipmap.ic_mine_wallet, R.string.mine_wallet));
        dataList.add(new MineBotModel(R.mipmap.ic_mine_red_pack, R.string.mine_red_pack));
        if (GenderEnum.FEMALE.toString().equals(Preferences.getUserGender())) {
            dataList.add(new MineBotModel(R.mipmap.ic_mine_price, R.string.mine_price));
        }
        dataList.add(new MineBotModel(R.mipmap.ic_mine_kefu, R.string.mine_service));

        dataList.add(new MineBotModel(R.mipmap.ic_mine_setting, R.string.mine_setting));

        rvMineBot.setLayoutManager(new LinearLayoutManager(mContext));
        botAdapter = new MineBotAdapter(dataList);
        rvMineBot.setAdapter(botAdapter);
        botAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Rows are told apart by their title string resource id, so each row added above
                // needs a distinct title for the switch to reach its case.
                switch (((MineBotModel) adapter.getData().get(position)).getTitleRes()) {
                    case R.string.mine_wallet:
                        //充值中心
                        startActivity(new Intent(mContext, PayActivity.class));
                        //账户钱包
                        UmengEventUtil.onEvent(mContext, "mine_wallet");
                        break;
                    case R.string.mine_red_pack:
                        //福利公告
                        if (MineFragment.this.userInfo != null) {
                            // The earnings page gets true only when the user has both video
                            // certification and the real-person flag. For example, isReal true
                            // with isVideo_cert false gives false.
                            boolean isShow = MineFragment.this.userInfo.isVideo_cert() && MineFragment.this.userInfo.isReal();
                            WebViewActivity.startWebView(mContext, H5RouterUtil.getEarningsUrl(isShow),
                                    getString(R.string.mine_red_pack));
                            UmengEventUtil.onEvent(mContext, "mine_fuli");
                        }
                        break;
                    case R.string.mine_level:
                        WebViewActivity.startWebView(mContext, H5RouterUtil.getLevelUrl(),
                                getString(R.string.mine_level));
                        break;
                    case R.string.mine_price:
                        WebViewActivity.startWebView(mContext, H5RouterUtil.getVideoPriceUrl(),
                                getString(R.string.mine_price));
                        break;
                    case R.string.mine_service:
                        ChatLauncher.startChat(mContext);
                        //客服
                        UmengEventUtil.onEvent(mContext, "mine_kefu");
                        break;
                    case R.string.mine_setting:
                        startActivity(new Intent(mContext, SettingNewActivity.class));
                        //设置
                        UmengEventUtil.onEvent(mContext, "mine_setting");
                        break;
                    case R.string.mine_share_money:
                        // This overload passes no title, unlike the other web rows.
                        WebViewActivity.startWebView(mContext, H5RouterUtil.getInviteUrl());
                        break;
                }
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    private MineBotAdapter botAdapter = null;

    /**
     * Latest profile from showUserInfo; null until the first user-info response arrives.
     */
    private UserInfoBean userInfo;

    /**
     * Gender is read from Preferences at call time. showUserInfo saves the new gender before
     * calling this, so the avatar placeholder matches the fresh profile.
     */
    public void loadAvatar(String path) {
        ImageLoader.loadImageWithGender(mContext, Preferences.getUserGender(), path, ivAvatar);
    }

    /**
     * Timestamps in milliseconds. onResume sets startTime and onPause sets endTime to measure time
     * spent on this tab.
     */
    private long startTime = 0;
    private long endTime = 0;

    public void recordResumeTime() {
        startTime = System.currentTimeMillis();
    }

    public void pickAvatar() {
        // Opens the picker for images only, with cropping on and a limit of 1 item. The chosen
        // media comes back through the callback below.
        UploadUtils.getInstance().enableCrop(true).create(this, PictureMimeType.ofImage(), 1).forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onCancel() {
                Log.i(TAG, "PictureSelector Cancel");
            }

            @Override
            public void onResult(List<LocalMedia> result) {
                for (LocalMedia media : result) {
                    // Only the cropped file path is uploaded. Items with an empty crop path are
                    // skipped, so no loading indicator appears for them. Each upload's showLoading
                    // is undone in onAvatarUpdated or onError.
                    String path = media.getCutPath();
                    if (!TextUtils.isEmpty(path)) {
                        showLoading();
                        getPresenter().uploadAvatar(new File(path));
                    }
                }
            }
        });
    }

    private List<BannerBean> bannerList = new ArrayList<>();

    @Override
    public void showBanners(List<BannerBean> data) {
        // With null or empty data the banner is hidden and bannerList keeps its previous contents.
        // Otherwise the list is replaced so click positions line up with the new images.
        if (data != null && data.size() > 0) {
            bannerList.clear();
            bannerList.addAll(data);
            //设置轮播图数据
            List imgs = new ArrayList();
            for (int i = 0; i < data.size(); i++) {
                // The string concatenation turns a null image url into the text "null" rather than
                // a null entry.
                imgs.add("" + data.get(i).getImg_url());
            }
            banner.setBannerData(imgs);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAvatarUpdated(String url) {
        hideLoading();
        // After a successful upload the picker's cached image files are removed. The profile is
        // then reloaded so the new avatar and its review status appear.
        PictureFileUtils.deleteCacheDirFile(mContext, PictureMimeType.ofImage());
        getPresenter().loadUserInfo();
    }

    @Override
    public void onError(String message, int code) {
        hideLoading();
        // The concatenation turns a null message into the text "null" before it is shown.
        ToastUtil.s(getContext(), message + "");
    }

    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {
        userInfo = userInfoBean;
        // Gender and nickname are stored before loadAvatar runs, because loadAvatar and later menu
        // builds read gender from Preferences.
        Preferences.saveUserGender(userInfoBean.getGender());
        Preferences.saveUserNickname(userInfoBean.getNickName());
        loadAvatar(userInfoBean.getHeadImage() + "");
        // Status 0 shows the state label and blocks picking a new avatar. Status 1 hides the label
        // and allows picking. Status 2 allows picking but leaves the label as it was. Any other
        // value changes neither.
        if (userInfoBean.headImageStatus == 0) {
            ivUserAvatarState.setVisibility(View.VISIBLE);
            ivAvatar.setClickable(false);
        } else if (userInfoBean.headImageStatus == 1) {
            ivUserAvatarState.setVisibility(View.GONE);
            ivAvatar.setClickable(true);
        } else if (userInfoBean.headImageStatus == 2) {
            ivAvatar.setClickable(true);
        }

        tvName.setText(userInfoBean.getNickName() + "");
        tvUserId.setText("蜜桃号: " + userInfoBean.getNumId());
        // This view shows the age as text, with a girl or boy background chosen by isGirl.
        ivSex.setText(userInfoBean.getAge() + "");
        ivSex.setVisibility(View.VISIBLE);
        ivSex.setBackgroundResource(userInfoBean.isGirl() ? R.mipmap.bg_girl : R.mipmap.bg_boy);
        ivRealPeople.setVisibility(userInfoBean.isReal() ? View.VISIBLE : View.GONE);
        ivAuth.setVisibility(userInfoBean.isVideo_cert() ? View.VISIBLE : View.GONE);
        tvFriend.setText("好友 " + userInfoBean.getSweet());
        tvAttention.setText(" |  关注 " + userInfoBean.getFollowing() + " | ");
        tvFans.setText(" 粉丝 " + userInfoBean.getFollowers());
        UserInfoBean.WalletBean walletBean = userInfoBean.getWallet();
        // Without a wallet object, both balance views keep whatever text they showed before.
        if (null != walletBean) {
            tvJifen.setText(FormatNumUtil.formatString(walletBean.getCash() + ""));
            tvJinbi.setText(FormatNumUtil.formatString(walletBean.getGift() + ""));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        endTime = System.currentTimeMillis();
        // Integer division drops the remainder. For example, 65,400 ms on screen gives 65 seconds,
        // which sectionTime then converts to the reported value.
        long time = (endTime - startTime) / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("time", UmengEventUtil.sectionTime(time) + "");
        // The application context is used, so the event can be sent even while the fragment is
        // pausing.
        UmengEventUtil.onEvent(BaseApp.getInstance(), "tab_mine_duration", map);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer restarts and the profile is fetched again on every resume, so returning from
        // edit or pay screens shows fresh data.
        recordResumeTime();
        getPresenter().loadUserInfo();
    }

}
