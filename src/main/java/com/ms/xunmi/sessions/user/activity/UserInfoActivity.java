/*
 * Shows one user's profile with a photo banner, basic facts, tags and certification state, and
 * lets the viewer follow, block, report, message or video-call that user. The account id travels
 * in the intent under "account". initData reads it and sets isSelf by comparing it with the stored
 * login account, and isSelf then decides which controls appear. Each onResume asks the presenter
 * for fresh details, and the presenter reports back through the UserInfoView callbacks. Those
 * callbacks cache the bean in userDetails and rebind the whole screen, while the follow, block and
 * upload results patch the cached bean and reload or redraw. For the user's own profile, an album
 * wall and album change events are also handled.
 */
package com.ms.xunmi.sessions.user.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.ms.commonlibrary.BaseApp;
import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.network.bean.AlbumModel;
import com.ms.commonlibrary.network.bean.AudioVideoEvent;
import com.ms.commonlibrary.network.bean.UserDetailsBean;
import com.ms.commonlibrary.network.bean.enums.OpTypeEnum;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.commonlibrary.ui.widget.RTextView;
import com.ms.commonlibrary.util.RecyclerViewSpacesItemDecoration;
import com.ms.commonlibrary.util.ToastUtil;
import com.ms.commonlibrary.util.UmengEventUtil;
import com.ms.commonlibrary.util.UploadUtils;
import com.ms.xunmi.R;
import com.ms.xunmi.sessions.album.CGalleryActivity;
import com.ms.xunmi.sessions.album.event.AlbumMessageEvent;
import com.ms.xunmi.sessions.album.presenter.UserProfilePresenter;
import com.ms.xunmi.sessions.profile.bean.InfoItem;
import com.ms.xunmi.sessions.mine.view.UserInfoView;
import com.ms.xunmi.sessions.user.adapter.BaseInfoAdapter;
import com.ms.xunmi.sessions.user.adapter.MineAlbumAdapter;
import com.ms.xunmi.sessions.user.adapter.banner.BannerImageAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.widget.dialog.BaseBottomDialog;
import com.nex3z.flowlayout.FlowLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.bootstrap.Logger;
import com.ms.commonlibrary.util.StatusBarUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * 描述 : 用户详情
 */
public class UserInfoActivity extends AbsBaseActivity<UserInfoView, UserProfilePresenter> implements UserInfoView, AlbumMessageEvent.MessageListener {

    @BindView(R.id.tvAccost)
    TextView tvAccost;
    @BindView(R.id.rlIsVideo)
    RelativeLayout rlIsVideo;
    @BindView(R.id.rlIsReal)
    RelativeLayout rlIsReal;
    /**
     * Created once in initView; bindUserDetails gives it the user's photo URLs.
     */
    private BannerImageAdapter bannerAdapter;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivAuth)
    ImageView ivAuth;
    @BindView(R.id.ivRealPeople)
    ImageView ivRealPeople;
    @BindView(R.id.tvAttention)
    TextView tvAttention;
    @BindView(R.id.tvEdit)
    TextView tvEdit;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.tvUserInfo)
    TextView tvUserInfo;
    @BindView(R.id.ivSex)
    TextView ivSex;
    @BindView(R.id.ivAccost)
    ImageView ivAccost;
    @BindView(R.id.rvUserInfo)
    RecyclerView rvUserInfo;
    @BindView(R.id.flHobby)
    FlowLayout flHobby;
    @BindView(R.id.llEmptyHobby)
    LinearLayout llEmptyHobby;
    @BindView(R.id.tobMore)
    ImageView tobMore;
    @BindView(R.id.tobBack)
    ImageView tobBack;
    @BindView(R.id.tobTitle)
    TextView tobTitle;
    @BindView(R.id.scrollRoot)
    NestedScrollView scrollRoot;
    @BindView(R.id.toolbar2)
    Toolbar toolbar2;
    @BindView(R.id.ivIsSelf)
    ImageView ivIsSelf;

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.ivIsReal)
    ImageView ivIsReal;
    @BindView(R.id.tvIsReal)
    TextView tvIsReal;
    @BindView(R.id.tvRealStatus)
    TextView tvRealStatus;
    @BindView(R.id.tvIsVideo)
    TextView tvIsVideo;
    @BindView(R.id.tvVideoStatus)
    TextView tvVideoStatus;


    @BindView(R.id.ll_other)//个人信息、视频通话等按钮
            LinearLayout llOther;
    @BindView(R.id.tvChatMessage)//发送消息
            TextView tvChatMessage;
    @BindView(R.id.llCallVideo)//视频通话按钮
            LinearLayout llCallVideo;

    @BindView(R.id.tvPhoto)
    TextView tvPhoto;
    @BindView(R.id.rvPhoto)
    RecyclerView rvPhoto;
    @BindView(R.id.lynoimg)
    LinearLayout lynoimg;

    @BindView(R.id.ll_is_online)
    LinearLayout llIsOnline;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @BindView(R.id.tvMorePhoto)
    TextView tvMorePhoto;

    @BindView(R.id.ll_operate)
    LinearLayout llOperate;

    @BindView(R.id.btn_album_add)
    TextView btnAlbumAdd;   //相册添加照片按钮

    @BindView(R.id.cl_photo)
    ConstraintLayout clPhoto;  //照片墙布局

    /**
     * Holds the profile fact rows, shown in a three-column grid.
     */
    private BaseInfoAdapter infoAdapter;
    /**
     * Stays null until showAlbumImages first gets a non-null list, which only happens on the
     * user's own profile.
     */
    protected MineAlbumAdapter albumAdapter;
    /**
     * The last bean the presenter returned, or null before the first load; the menu and follow
     * handlers check it before using it.
     */
    private UserDetailsBean userDetails;
    /**
     * Read from the "account" extra, and 0 when the extra is absent.
     */
    private int accountId;
    /**
     * 是否是本人
     */
    private boolean isSelf = false;

    /**
     * Stores the id under the same "account" key that initData reads.
     */
    public static void start(Context context, int accountId) {
        Intent intent = new Intent();
        intent.setClass(context, UserInfoActivity.class);
        intent.putExtra("account", accountId);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle bundle) {
        StatusBarUtil.setStatusBarColor(this, 0);
        StatusBarUtil.setStatusBarMode(this, true, true);
        accountId = getIntent().getIntExtra("account", 0);
        // The id is turned into decimal text for the comparison, e.g. id 1024 matches a stored
        // account of "1024".
        isSelf = Preferences.getUserAccount().equals(accountId + "");
        initView();
        initListener();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_user_info;
    }

    @Override
    protected UserProfilePresenter createPresenter() {
        return new UserProfilePresenter();
    }

    /**
     * Mark the start and end of each visible stretch, which is used for the dwell-time event sent
     * in onPause.
     */
    private long resumeTime = 0;
    private long pauseTime = 0;

    @Override
    public void onPause() {
        super.onPause();
        pauseTime = System.currentTimeMillis();
        // Integer division drops the leftover milliseconds, e.g. 75400 ms gives 75 s. That figure
        // is bucketed before it is sent with the viewer's gender.
        long seconds = (pauseTime - resumeTime) / 1000;
        Map<String, String> map = new HashMap<>();

        map.put("time", UmengEventUtil.sectionTime(seconds) + "");
        map.put("gender", Preferences.getUserGender());
        UmengEventUtil.onEvent(BaseApp.getInstance(), "user_detail_duration", map); //个人资料停留时长
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        // Reloading on every resume makes edits made on the edit or certification screens show up
        // on return.
        loadUserDetails();
    }

    private void initListener() {
        // View.setOnScrollChangeListener exists only from API 23, so on older devices the toolbar
        // title stays hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollRoot.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The result is that the title shows whenever the content is scrolled away
                    // from the top and hides again at the top.
                    float f = scrollY / 100f;
                    f = f > 1f ? 1f : f;
                    if (f <= 1) {
                        tobTitle.setVisibility(scrollY > 0 ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }
        tobMore.setOnClickListener(v -> {
            // The menu opens only after details have loaded, because its label and action depend
            // on the current block state.
            if (userDetails != null) {
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_userinfo_option, null, false);
                BaseBottomDialog dialog = new BaseBottomDialog(this, BaseBottomDialog.LocationView.BOTTOM);
                dialog.setView(view);
                ((TextView) view.findViewById(R.id.tv_black)).setText(userDetails.isBlack() ? "取消拉黑" : "拉黑");
                view.findViewById(R.id.ll_black).setOnClickListener(optionView -> {
                    // Sends del if the user is already blocked and add otherwise; the outcome
                    // arrives in onAddBlackCancelSuccess.
                    getPresenter().updateBlackList(userDetails.isBlack() ? OpTypeEnum.del : OpTypeEnum.add, accountId);
                    dialog.dismiss();
                });
                view.findViewById(R.id.ll_report).setOnClickListener(optionView -> {
                    UserReportActivity.start(getContext(), accountId);
                    dialog.dismiss();
                });
                view.findViewById(R.id.tv_cancel).setOnClickListener(optionView -> {
                    dialog.dismiss();
                });
                dialog.show();
            }
        });
        tobBack.setOnClickListener(v -> finish());
        tvChatMessage.setOnClickListener(v -> {
            // The chat session is opened with the account id as text.
            NimUIKit.startP2PSession(this, accountId + "");
            UmengEventUtil.onEvent(BaseApp.getInstance(), "user_detail_sixin"); //个人资料私信次数

        });
        llCallVideo.setOnClickListener(v -> {
            // Posts a video-call request on the default EventBus; whichever subscriber is
            // registered starts the call.
            EventBus.getDefault().post(new AudioVideoEvent(accountId, AudioVideoEvent.AudioVideoEnum.VIDEO));
            UmengEventUtil.onEvent(BaseApp.getInstance(), "user_detail_av_video"); //个人资料-视频次数
        });
        tvAttention.setOnClickListener(v -> {
            if (userDetails != null) {
                // Toggles on the cached state: unfollow if already followed, else follow. The
                // reply comes back through onAttentionResult.
                getPresenter().updateAttention(userDetails.isCollected() ? OpTypeEnum.del : OpTypeEnum.add, this.accountId);
            }
        });

        // The certification links get click handlers only on the user's own profile; for others
        // they stay plain text.
        if (this.isSelf) {
            tvRealStatus.setOnClickListener(v -> {
                startActivity(new Intent(mContext, CertRealActivity.class));
                UmengEventUtil.onEvent(BaseApp.getInstance(), "mine_edit_cert_real"); //编辑页/详情页-真人认证次数
            });
            tvVideoStatus.setOnClickListener(v -> {
                startActivity(new Intent(mContext, CertVideoActivity.class));
                UmengEventUtil.onEvent(BaseApp.getInstance(), "mine_edit_cert_video"); //编辑页/详情页-视频认证次数
            });
        }
        tvEdit.setOnClickListener(v -> {
            startActivity(new Intent(mContext, EditUserInfoActivity.class));
            UmengEventUtil.onEvent(BaseApp.getInstance(), "mine_edit_info"); //编辑页/详情页-编辑次数
        });
        btnAlbumAdd.setOnClickListener(v -> {
            chooseAlbumImages();
            UmengEventUtil.onEvent(BaseApp.getInstance(), "mine_edit_upload_image"); //详情页-照片墙上传次数
        });
    }

    private void initView() {
        tobTitle.setVisibility(View.GONE);
        // The own profile shows edit and the photo wall and hides the chat/video row; any other
        // profile does the reverse.
        llOther.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        tvEdit.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        clPhoto.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        toolbar2.setBackgroundResource(R.color.transparent);

        bannerAdapter = new BannerImageAdapter(mContext);
        // The lifecycle observer lets the banner follow the activity's lifecycle, and it
        // auto-advances every 10000 ms.
        banner.setAdapter(bannerAdapter, false)
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(mContext))
                .setLoopTime(10000);
        infoAdapter = new BaseInfoAdapter();
        rvUserInfo.setHasFixedSize(true);
        // Three columns, so the nine fact rows built in bindUserDetails fill three rows.
        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
        rvUserInfo.addItemDecoration(new RecyclerViewSpacesItemDecoration(5, 5, 5, 5));
        rvUserInfo.setLayoutManager(layoutManager);
        rvUserInfo.setAdapter(infoAdapter);
    }

    @SuppressLint("SetTextI18n")
    private void bindUserDetails(UserDetailsBean userDetails) {
        // The scroll content and bottom bar are shown once data has arrived.
        scrollRoot.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);

        List<String> photos = userDetails.getPhotos();
        // The banner is only refilled when there are photos; an empty list leaves the previous
        // photos in place.
        if (photos.size() > 0) {
            bannerAdapter.setDatas(photos);
            bannerAdapter.notifyDataSetChanged();
        }
        bannerAdapter.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Opens the gallery at the tapped position over the same list shown in the banner.
                CGalleryActivity.start(mContext, position, (ArrayList<String>) photos);
            }
        });

        tobMore.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        tobTitle.setText(userDetails.getNickName() + "");
        tvName.setText(userDetails.getNickName() + "");
        ivRealPeople.setVisibility(userDetails.isReal() ? View.VISIBLE : View.GONE);
        ivAuth.setVisibility(userDetails.isVideoCert() ? View.VISIBLE : View.GONE);
        tvSign.setText(userDetails.getSignature() + "");
        // The online marker shows only when the login label is exactly "在线".
        llIsOnline.setVisibility("在线".equals(userDetails.getLoginLabel()) ? View.VISIBLE : View.GONE);

        ivSex.setText(userDetails.getAge() + "");
        ivSex.setBackgroundResource(userDetails.isGirl() ? R.mipmap.bg_girl : R.mipmap.bg_boy);

        tvIsReal.setText(userDetails.isReal() ? R.string.auth_real_auth : R.string.auth_no_real_auth);
        tvIsVideo.setText(userDetails.isVideoCert() ? R.string.auth_video_auth : R.string.auth_no_video_auth);

        // A certified item reads auth_user_auth; otherwise the owner sees auth_to_auth as a prompt
        // and others see auth_no_auth. The video line follows the same rule.
        tvRealStatus.setText(userDetails.isReal() ? R.string.auth_user_auth : (isSelf ? R.string.auth_to_auth : R.string.auth_no_auth));
        tvVideoStatus.setText(userDetails.isVideoCert() ? R.string.auth_user_auth : (isSelf ? R.string.auth_to_auth : R.string.auth_no_auth));

        if (isSelf) {   //已认证的项不能再点击去认证[真人认证、视频认证]
            tvRealStatus.setClickable(!userDetails.isReal());
            tvVideoStatus.setClickable(!userDetails.isVideoCert());
        }


        if (isSelf) {   //更新相册信息
            showAlbumImages(userDetails.getAlbumImages());

            AlbumMessageEvent event = new AlbumMessageEvent();
            // Registers this activity for album change events, which arrive in onAlbumChanged.
            event.setListener(this);
            getLifecycle().addObserver(event);
        }


        // Numbers become text here, so an unset value of 0 reads "0" and gets the placeholder
        // below. For example, a height of 170 shows "170CM".
        String height = userDetails.getHeight() + "";
        String weight = userDetails.getWeight() + "";
        String city = userDetails.getCity();
        List<InfoItem> list = new ArrayList<>();
        list.add(new InfoItem("蜜桃号", userDetails.getNumId() + ""));
        list.add(new InfoItem("性别", userDetails.isGirl() ? "女" : "男" + ""));
        list.add(new InfoItem("年龄", userDetails.getAge() + ""));
        list.add(new InfoItem("身高", !TextUtils.isEmpty(height) && !height.equals("0") ? height + "CM" : getString(R.string.mine_user_info_empty)));
        list.add(new InfoItem("体重", !TextUtils.isEmpty(weight) && !weight.equals("0") ? weight + "KG" : getString(R.string.mine_user_info_empty)));
        list.add(new InfoItem("城市", !TextUtils.isEmpty(city) ? city : getString(R.string.mine_user_info_empty)));
        list.add(new InfoItem("生日", userDetails.getBirthday() + ""));
        list.add(new InfoItem("行业", userDetails.getJob() + ""));
        list.add(new InfoItem("星座", userDetails.getConstellation() + ""));
        // Replaces the whole list, so repeated loads do not stack rows.
        infoAdapter.setNewInstance(list);

        updateAttentionIcon(userDetails.isCollected());

        List<UserDetailsBean.TagBean> tags = userDetails.getTag();
        // Old tag views are cleared only when new tags exist; with no tags, whatever was there
        // stays.
        if (tags != null && tags.size() > 0) {
            flHobby.removeAllViews();
            llEmptyHobby.setVisibility(View.GONE);
            for (int index = 0; index < tags.size(); index++) {
                UserDetailsBean.TagBean bean = tags.get(index);
                // Each tag gets its own inflated view, since a view can be added to only one
                // parent.
                RTextView tv = (RTextView) View.inflate(this, R.layout.view_hobby_item, null);
                tv.setTextColor(getResources().getColor(R.color.edit_hobby_item_normal_font_color));
                tv.setText(bean.getName());
                flHobby.addView(tv);
            }
        }
    }


    /**
     * 更新关注图标
     */
    private void updateAttentionIcon(boolean isCollected) {
        Drawable drawable = getResources().getDrawable(isCollected ? R.mipmap.mine_ic_attention_selector : R.mipmap.mine_ic_attention_normal);
        // setCompoundDrawables draws with the drawable's own bounds, so without these bounds the
        // icon would have zero size and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvAttention.setCompoundDrawables(null, drawable, null, null);
    }


    private void showUserDetails(UserDetailsBean userDetails) {
        bindUserDetails(userDetails);
    }

    protected void loadUserDetails() {
        // The loading state ends in onUserDetailsLoaded on success or in onError on failure.
        showLoading();
        getPresenter().loadUserDetails(accountId);
    }

    @Override
    public void onUserDetailsLoaded(UserDetailsBean details) {
        hideLoading();
        this.userDetails = details;
        // The bean is cached before binding so later clicks and the album callbacks see the fresh
        // data.
        showUserDetails(details);
    }

    @Override
    public void onAttentionResult(OpTypeEnum type) {
        hideLoading();
        if (userDetails != null) {
            // The cached flag follows the result so the next tap toggles the other way; the icon
            // is redrawn even if nothing is cached.
            userDetails.setCollected(OpTypeEnum.add == type);
        }
        updateAttentionIcon(OpTypeEnum.add.equals(type));
    }

    @Override
    public void onError(String msg, int errorCode) {
        // Logs the code and message, ends loading for any pending request, and shows the message
        // to the user.
        Logger.error(TAG, "code：" + errorCode + "msg：" + msg);
        hideLoading();
        ToastUtils.s(mContext, msg + "");
    }


    private void chooseAlbumImages() {
        // Needs userDetails loaded; the add button is only visible on the own profile after
        // binding.
        List<AlbumModel> albumImages = userDetails.getAlbumImages();
        int imageCount = 0;
        if (albumImages != null) {
            imageCount = albumImages.size();
        }

        // The wall holds at most 8 images, so the picker allows 8 minus the current count, e.g.
        // with 5 images only 3 more can be picked.
        UploadUtils.getInstance()
                .enableCrop(false)
                .create(this, PictureMimeType.ofImage(), 8 - imageCount)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        showLoading();
                        // Uploads the picked images in the "user" category; completion arrives in
                        // onUploadFinished.
                        getPresenter().uploadMedia(result, "user");
                    }

                    @Override
                    public void onCancel() {
                        Log.i(TAG, "PictureSelector Cancel");
                    }
                });
    }

    @Override
    public void onUploadFinished(String url) {
        hideLoading();
        // Clears the picker's cached image files, then reloads so the new images appear in the
        // album and banner.
        PictureFileUtils.deleteCacheDirFile(mContext, PictureMimeType.ofImage());
        loadUserDetails();
    }

    @Override
    public void onAlbumChanged(AlbumMessageEvent.ActionEnum action, int index, AlbumModel model) {
        // A delete or add reloads everything from the server, while an update swaps the model at
        // index in place. The adapter is refreshed in every case.
        List<AlbumModel> albumImages = userDetails.getAlbumImages();
        if (albumImages == null) return;
        if (action == AlbumMessageEvent.ActionEnum.delete || action == AlbumMessageEvent.ActionEnum.add) {
            loadUserDetails();
        } else if (action == AlbumMessageEvent.ActionEnum.update) {
            albumImages.set(index, model);
        }
        albumAdapter.notifyDataSetChanged();
    }

    /**
     * 显示相册照片
     */
    public void showAlbumImages(List<AlbumModel> images) {
        // The empty placeholder shows for a null or empty list.
        lynoimg.setVisibility(images == null || images.size() == 0 ? View.VISIBLE : View.GONE);
        if (images == null) return;
        // On the first call this builds a four-column grid with 10 px spacing; on later calls it
        // only swaps the adapter's data.
        if (albumAdapter == null) {
            rvPhoto.setHasFixedSize(true);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
            rvPhoto.addItemDecoration(new RecyclerViewSpacesItemDecoration(10, 10, 10, 10));
            rvPhoto.setLayoutManager(layoutManager);
            albumAdapter = new MineAlbumAdapter(images);
            albumAdapter.setContext(mContext);
            rvPhoto.setAdapter(albumAdapter);
        } else {
            albumAdapter.setNewData(images);
        }
    }

    @Override
    public void onAddBlackCancelSuccess(boolean added) {
        hideLoading();
        ToastUtil.s(mContext, "操作成功");
        if (added) {
            if (userDetails != null) {
                userDetails.setBlack(true);
            }
        } else {
            if (userDetails != null) {
                userDetails.setBlack(false);
            }
        }
    }
}
