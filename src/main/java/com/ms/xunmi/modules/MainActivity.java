/*
 * Runs the app's main screen: a bottom bar of four tabs that swaps the home, dynamic, message and
 * mine fragments through a FragmentSwitcher keyed by tag strings, plus EventBus handlers that run
 * on the main thread. initData binds views, opens any chat carried by a notification intent,
 * registers the fragments, highlights home and wires the tab clicks, and onNewIntent repeats the
 * notification step. A gift goes from onSendGift to sendGiftWithAnimation, then to a server
 * charge, then to the IM send and an animation; a failed charge is posted back as a DialogEvent
 * that onDialogHandle turns into a prompt. Other handlers update the unread badge, switch tabs by
 * index, log out on auth events, show recharge or certification prompts and start calls, while a
 * static flag in AppContext, written in onPause and onDestroy, decides whether onResume logs a hot
 * start.
 */
package com.ms.xunmi.modules;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import app.core.base.kit.update.UpdateDialog;

import com.ms.commonlibrary.BaseApp;
import com.ms.commonlibrary.GlobalConfig;
import com.ms.commonlibrary.base.ApiConfig;
import com.ms.commonlibrary.base.CodeCons;
import com.ms.commonlibrary.base.mvp.AbsBaseActivity;
import com.ms.commonlibrary.base.presenter.BasePresenter;
import com.ms.commonlibrary.im.presenter.IMPresenter;
import com.ms.commonlibrary.network.bean.AudioVideoEvent;
import com.ms.commonlibrary.network.bean.CashCountBean;
import com.ms.commonlibrary.network.bean.FreeTempVideoBean;
import com.ms.commonlibrary.network.bean.FreeVideoBean;
import com.ms.commonlibrary.network.bean.ImChatSpeedBean;
import com.ms.commonlibrary.network.bean.JumpMainBean;
import com.ms.commonlibrary.network.bean.M2G;
import com.ms.commonlibrary.network.bean.RecentViewBean;
import com.ms.commonlibrary.network.bean.RtcBalanceBean;
import com.ms.commonlibrary.network.bean.RtmRemoveTimerEvent;
import com.ms.commonlibrary.network.bean.SendGiftBean;
import com.ms.commonlibrary.network.bean.SubVideoBean;
import com.ms.commonlibrary.network.bean.TokenAccount;
import com.ms.commonlibrary.network.bean.UnreadBean;
import com.ms.commonlibrary.network.bean.dialog.PosterBean;
import com.ms.commonlibrary.network.bean.dialog.RegisterNewUserBean;
import com.ms.commonlibrary.network.bean.dialog.SignInBean;
import com.ms.commonlibrary.network.bean.dialog.VersionUpdateBean;
import com.ms.commonlibrary.network.bean.event.DialogEvent;
import com.ms.commonlibrary.network.bean.event.GiftAnimalEvent;
import com.ms.commonlibrary.ui.widget.dialog.BalanceDialogActivity;
import com.ms.commonlibrary.ui.widget.dialog.CertDialogActivity;
import com.ms.commonlibrary.ui.widget.dialog.CommonOneBtnDialog;
import com.ms.commonlibrary.ui.widget.dialog.CommonThreeDialog;
import com.ms.commonlibrary.util.ActivityStack;
import com.ms.commonlibrary.util.ActivityStartUtil;
import com.ms.commonlibrary.util.FragmentSwitcher;
import com.ms.commonlibrary.util.GiftAnimalUtil;
import com.ms.commonlibrary.util.SP;
import com.ms.commonlibrary.util.SVgaUtil;
import com.ms.commonlibrary.util.StrUtils;
import com.ms.commonlibrary.util.ThreadUtils;
import com.ms.commonlibrary.util.ToastUtil;
import com.ms.commonlibrary.util.TodayUtil;
import com.ms.commonlibrary.util.UmengEventUtil;
import com.ms.xunmi.R;
import com.ms.xunmi.app.AppContext;
import com.ms.xunmi.modules.dynamic.DynamicFragment;
import com.ms.xunmi.modules.home.HomeFragment;
import com.ms.xunmi.modules.mine.MineFragment;
import com.ms.xunmi.modules.msg.HomeMsgFragment;
import com.ms.xunmi.sessions.pay.PayActivity;
import com.ms.xunmi.sessions.register.activity.LoginMainActivity;
import com.ms.xunmi.sessions.user.activity.CertRealActivity;
import com.ms.xunmi.sessions.user.activity.CertVideoActivity;
import com.ms.xunmi.sessions.user.activity.SystemMessageActivity;
import com.ms.xunmi.sessions.user.activity.UserInfoActivity;
import com.netease.nim.session.SessionHelper;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.common.util.NIMMessageHandleUtils;
import com.netease.nim.uikit.extension.CustomAttachmentType;
import com.netease.nim.uikit.extension.CustomGiftAttachment;
import com.netease.nim.uikit.preference.login.LogoutHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import io.agora.openduo.activities.MikeCallingInterface;
import io.agora.openduo.utils.AVChatUtils;
import io.agora.openduo.utils.RtmUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面
 **/
public class MainActivity extends AbsBaseActivity<DialogView, DialogPresenter> implements DialogView {
    /**
     * Tab containers for the bottom bar. Their click listeners are set in initListenner, and
     * onJumpIndex triggers them with performClick, so both paths share the same switching logic.
     */
    @BindView(R.id.ll_home)
    LinearLayout homeTab;
    @BindView(R.id.ll_store)
    LinearLayout storeTab;
    @BindView(R.id.rl_msg)
    RelativeLayout msgTab;
    @BindView(R.id.ll_mine)
    LinearLayout mineTab;

    /**
     * Tab icons. updateTabSelection compares its argument against these by reference to decide
     * which tab is active, so callers must pass one of these exact fields.
     */
    @BindView(R.id.iv_home)
    ImageView homeIcon;
    @BindView(R.id.iv_store)
    ImageView storeIcon;
    @BindView(R.id.iv_msg)
    ImageView msgIcon;
    @BindView(R.id.iv_mine)
    ImageView mineIcon;
    //未读提示
    @BindView(R.id.tvUnReadFrame)
    FrameLayout unreadFrame;
    //未读提示文字
    @BindView(R.id.tvUnRead)
    TextView unreadText;

    /**
     * Tab labels, recoloured in updateTabSelection between the selected and normal colour
     * resources.
     */
    @BindView(R.id.tv_home)
    TextView homeText;
    @BindView(R.id.tv_store)
    TextView storeText;
    @BindView(R.id.tv_msg)
    TextView msgText;
    @BindView(R.id.tv_mine)
    TextView mineText;

    /**
     * Created in initFragments, which must run before any tab click or getFragmentIndex call, or
     * this field is still null.
     */
    private FragmentSwitcher fragmentSwitcher;
    /**
     * Fragment instances are kept for the lifetime of the activity and registered with the
     * switcher under the tag fields below.
     */
    private HomeFragment homeFragment;//首页
    private DynamicFragment dynamicFragment;//动态
    private HomeMsgFragment msgFragment;//消息
    private MineFragment mineFragment;//我的

    /**
     * Lookup keys passed to FragmentSwitcher. Each tag must be the same string used in addFragment
     * and in getFragmentIndex. storyTag is the key for the dynamic fragment, which is reached from
     * the store tab.
     */
    private String homeTag = "homeFragment";
    private String storyTag = "storyFragment";
    private String msgTag = "msgFragment";
    private String mineTag = "mineFragment";


    /**
     * Each tab's click listener does the same three things. It highlights its own icon, switches
     * to the fragment registered under its tag, and clears the tab background to fully transparent
     * (alpha 00).
     */
    private void initListenner() {
        homeTab.setOnClickListener(view -> {
            updateTabSelection(homeIcon);
            fragmentSwitcher.switchToFragment(fragmentSwitcher.getFragmentIndex(homeTag));
            homeTab.setBackgroundColor(Color.parseColor("#00000000"));
        });

        storeTab.setOnClickListener(view -> {
            updateTabSelection(storeIcon);
            fragmentSwitcher.switchToFragment(fragmentSwitcher.getFragmentIndex(storyTag));
            storeTab.setBackgroundColor(Color.parseColor("#00000000"));
        });

        msgTab.setOnClickListener(view -> {
            updateTabSelection(msgIcon);
            fragmentSwitcher.switchToFragment(fragmentSwitcher.getFragmentIndex(msgTag));
            msgTab.setBackgroundColor(Color.parseColor("#00000000"));
        });

        mineTab.setOnClickListener(view -> {
            updateTabSelection(mineIcon);
            fragmentSwitcher.switchToFragment(fragmentSwitcher.getFragmentIndex(mineTag));
            mineTab.setBackgroundColor(Color.parseColor("#00000000"));
        });

    }

    /**
     * Clears the selected state of all four icons first, so at most one stays selected. It then
     * marks the given icon, colours its label as selected and the other three as normal, and logs
     * one analytics event named after the tab. If the argument matches none of the four icons,
     * every icon is left deselected and no label colour changes.
     */
    private void updateTabSelection(ImageView tabToKeep) {
        homeIcon.setSelected(false);
        storeIcon.setSelected(false);
        msgIcon.setSelected(false);
        mineIcon.setSelected(false);

        if (tabToKeep == homeIcon) {
            tabToKeep.setSelected(true);
            homeText.setTextColor(getResources().getColor(R.color.tab_selected_color));
            storeText.setTextColor(getResources().getColor(R.color.tab_normal_color));
            msgText.setTextColor(getResources().getColor(R.color.tab_normal_color));
            mineText.setTextColor(getResources().getColor(R.color.tab_normal_color));
            UmengEventUtil.onEvent(BaseApp.getInstance(), "tab_home");
        } else if (tabToKeep == storeIcon) {
            tabToKeep.setSelected(true);
            storeText.setTextColor(getResources().getColor(R.color.tab_selected_color));
            homeText.setTextColor(getResources().getColor(R.color.tab_normal_color));
            msgText.setTextColor(getResources().getColor(R.color.tab_normal_color));
            mineText.setTextColor(getResources().getColor(R.color.tab_normal_color));
            UmengEventUtil.onEvent(BaseApp.getInstance(), "tab_dynamic");
        } else if (tabToKeep == msgIcon) {
            tabToKeep.setSelected(true);
            msgText.setTextColor(getResources().getColor(R.color.tab_selected_color));
            homeText.setTextColor(getResources().getColor(R.color.tab_normal_color));
            storeText.setTextColor(getResources().getColor(R.color.tab_normal_color));
            mineText.setTextColor(getResources().getColor(R.color.tab_normal_color));
            UmengEventUtil.onEvent(BaseApp.getInstance(), "tab_msg");
        } else if (tabToKeep == mineIcon) {
            tabToKeep.setSelected(true);
            mineText.setTextColor(getResources().getColor(R.color.tab_selected_color));
            homeText.setTextColor(getResources().getColor(R.color.tab_normal_color));
            storeText.setTextColor(getResources().getColor(R.color.tab_normal_color));
            msgText.setTextColor(getResources().getColor(R.color.tab_normal_color));
            UmengEventUtil.onEvent(BaseApp.getInstance(), "tab_mine");
        }
    }

    /**
     * Builds the four fragments and registers them in a fixed order: home, dynamic, message, mine.
     * Each tag given here is the key that later lookups through getFragmentIndex depend on.
     */
    private void initFragments() {
        fragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.main_body);
        homeFragment = HomeFragment.newInstance("home_fragment");
        dynamicFragment = DynamicFragment.newInstance("dynamic_fragment");
        msgFragment = HomeMsgFragment.newInstance("msg_fragment");
        mineFragment = MineFragment.newInstance("mine_fragment");
        fragmentSwitcher.addFragment(homeFragment, homeTag);
        fragmentSwitcher.addFragment(dynamicFragment, storyTag);
        fragmentSwitcher.addFragment(msgFragment, msgTag);
        fragmentSwitcher.addFragment(mineFragment, mineTag);
    }

    /**
     * 处理点击通知打开的会话
     */
    private boolean handleNotifyIntent() {
        // Reads the NIM notification payload from the current intent. The same intent is inspected
        // again after onNewIntent swaps it through setIntent.
        Intent intent = getIntent();

        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            IMMessage message = (IMMessage) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            // The extra is removed as soon as it is read, so a later call on the same intent finds
            // nothing and does not open the session a second time.
            intent.removeExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");

            if (message != null) {
                // For a P2P message, a service-account sender opens the system message screen, and
                // anyone else opens a one-to-one chat with that session id. A Team message opens
                // the team chat. Any other session type opens nothing, yet the method still
                // returns true because the message was non-null.
                switch (message.getSessionType()) {
                    case P2P:
                        if (NIMMessageHandleUtils.isServiceAccount(message.getFromAccount())) {
                            startActivity(new Intent(this, SystemMessageActivity.class));
                        } else {
                            SessionHelper.startP2PSession(this, message.getSessionId());
                        }
                        break;
                    case Team:
                        SessionHelper.startTeamSession(this, message.getSessionId());
                        break;
                }
                return true;
            }
        }
        return false;
    }

    //发礼物：先扣费，成功后发送消息并播放动画
    private void sendGiftWithAnimation(IMMessage message) {
        // The top activity is captured now, before the asynchronous charge. The animation later
        // plays on this activity, even if another screen has come to the front by the time the
        // result arrives.
        Activity activity = ActivityStack.getCurrentActivity();
        IMPresenter imPresenter = new IMPresenter();
        CustomGiftAttachment customGiftAttachment = (CustomGiftAttachment) message.getAttachment();
        // The server charge for the gift comes first, and the IM message is sent only from the
        // success callback. A failed charge therefore never sends the gift message.
        imPresenter.giftSend(message.getSessionId(), customGiftAttachment.getGiftId(), customGiftAttachment.nums,
                new BasePresenter.Action<ImChatSpeedBean>() {
                    @Override
                    public void successCallback(ImChatSpeedBean imChatSpeedBean) {
                        Log.i(TAG, "successCallback  发送礼物扣费成功" + imChatSpeedBean.toString());
                        // On success the returned level and remaining cash are applied. The level
                        // goes into GlobalConfig, and the cash is posted as a CashCountBean so
                        // other screens can refresh the balance.
                        GlobalConfig.getInstance().setUserSweetLevel(imChatSpeedBean.getLevel());
                        sendMessage(message);
                        CashCountBean cashCountBean = new CashCountBean();
                        cashCountBean.cashCount = imChatSpeedBean.getCash();
                        EventBus.getDefault().post(cashCountBean);
                        // An animation is chosen by the gift's swf field. A URL plays as SVGA.
                        // Anything else falls back to the image animation with the gift count,
                        // except for the video-card gift identifier, which gets no animation.
                        String swf = customGiftAttachment.getSwf();
                        if (StrUtils.isUrl(swf)) {
                            SVgaUtil.getInstance().startAnimal(activity, swf);
                        } else {
                            //是礼物视频卡的不执行动画
                            if (!CodeCons.GIFT_VIDEO_CARD_FLAG.equals(customGiftAttachment.getIdentifier())) {
                                GiftAnimalUtil.startAnimal(activity, customGiftAttachment.getImage() + "", customGiftAttachment.getNums());
                            }
                        }
                    }

                    @Override
                    public void failureCallback(String errorMsg, int errorCode) {
                        // The server's error code and message are re-posted as a DialogEvent.
                        // onDialogHandle then picks a recharge or certification prompt for codes
                        // 44000 to 44002 and shows a toast for any other code.
                        EventBus.getDefault().post(new DialogEvent(errorCode, errorMsg));
                    }
                });
    }

    private void sendMessage(IMMessage imMessage) {
        // Sends through the NIM message service, where the second argument false marks a first
        // send rather than a resend.
        NIMClient.getService(MsgService.class).sendMessage(imMessage, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable throwable) {
            }
        });
    }


    /**
     * Entry point for other screens. Any extras are passed to ActivityStartUtil.startMain together
     * with this class.
     */
    public static void start(Context context, Intent extras) {
        ActivityStartUtil.startMain(context, MainActivity.class, extras);
    }

    @Override
    public void onUnknownDialog() {
        // Implements a DialogView callback by hiding the loading indicator; nothing else happens.
        hideLoading();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Views must be bound before anything below touches the @BindView fields, including the
        // tab highlighting and the listeners.
        ButterKnife.bind(this);
        // handle intent
        if (savedInstanceState == null) {
            // This runs only on a fresh start, not when the activity is recreated from saved
            // state. The opened session sits above this screen, which is set up below as usual.
            handleNotifyIntent();
        }

        // Stores today's date, formatted by TodayUtil, under this preference key. The stored value
        // is overwritten each time initData runs.
        SP.put("欢迎使用app首次弹窗", TodayUtil.getDateFormat().format(new Date()));

        // The fragments must be registered before any switch call, because getFragmentIndex looks
        // them up by the tags registered here.
        initFragments();
        updateTabSelection(homeIcon);
        // Every registered fragment is switched to once, and the last switch is to home. This
        // matches the home icon highlighted just above.
        fragmentSwitcher.switchToFragment(fragmentSwitcher.getFragmentIndex(msgTag));
        fragmentSwitcher.switchToFragment(fragmentSwitcher.getFragmentIndex(mineTag));
        fragmentSwitcher.switchToFragment(fragmentSwitcher.getFragmentIndex(storyTag));
        fragmentSwitcher.switchToFragment(fragmentSwitcher.getFragmentIndex(homeTag));
        initListenner();
        // RTM is initialised only after the UI is set up, using the activity context held in
        // mContext.
        RtmUtils.getInstance().init(mContext);

        createNotificationChannels(this);

    }

    /**
     * Notification channels exist only on API 26 and later, so older versions skip this entirely.
     * Two channels are registered: IM messages at default importance and incoming calls at high
     * importance. Ids and names come from string resources, and registering the same ids again
     * does not create duplicate channels.
     */
    public void createNotificationChannels(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String notificationCh = context.getString(R.string.default_im_notification_id);
            String notificationName = context.getString(R.string.default_im_channel_name);
            NotificationChannel notificationChannel1 = new NotificationChannel(notificationCh, notificationName, NotificationManager.IMPORTANCE_DEFAULT);

            String notificationCh2 = context.getString(R.string.default_incoming_call_notification_id);
            String notificationName2 = context.getString(R.string.default_incoming_call_channel_name);
            NotificationChannel notificationChannel2 = new NotificationChannel(notificationCh2, notificationName2, NotificationManager.IMPORTANCE_HIGH);

            List<NotificationChannel> list = new ArrayList<>();
            list.add(notificationChannel1);
            list.add(notificationChannel2);

            context.getSystemService(NotificationManager.class).createNotificationChannels(list);
        }
    }

    @Override
    protected DialogPresenter createPresenter() {
        // Supplies the presenter used by onResume through getPresenter().loadDialogData().
        return new DialogPresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    //更新提示
    @Override
    public void showVersionUpdate(VersionUpdateBean dataBean) {
        try {
            // Packs four fields into one comma-separated string for UpdateDialog. For example,
            // version code 12, a download URL, some update text and force=true give
            // "12,<url>,<text>,true".
            String updateMsg = "" + dataBean.getVersionCode() + "," + dataBean.getUrl() + "," + dataBean.getContent() + "," + dataBean.isForce();

            // UpdateDialog receives the API base URL with a trailing slash, the packed message and
            // this activity. Any exception while building or showing the dialog is printed and
            // swallowed, so the app simply shows no update prompt.
            UpdateDialog updateDialog = new UpdateDialog(ApiConfig.getBaseUrlWithApi() + "/", updateMsg, this);
            updateDialog.show(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSignIn(SignInBean signInBean) {

    }

    @Override
    public void showRegisterTask(RegisterNewUserBean newUserBean) {

    }

    @Override
    public void showPoster(PosterBean posterBean) {

    }

    /**
     * Returns the activity itself, which the toasts below use as their context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onError(String msg, int code) {
        // Prepending "" turns a null message into the text "null" instead of throwing.
        hideLoading();
        ToastUtil.s(getContext(), "" + msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onAuthEvent(TokenAccount event) {
        hideLoading();
        if (event.code == CodeCons.TOKEN_INVALIDE) {
            ToastUtil.s(getContext(), "登录已过期,请重新登录~");
        } else if (event.code == CodeCons.ACCOUNT_EVER_HAVE) {
            ToastUtil.s(getContext(), "您的账号有违规行为，已被封号");
        } else if (event.code == CodeCons.ACCOUNT_EVER_HAVE_ED) {
            ToastUtil.s(getContext(), "您的账号存在异常,已被冻结");
        } else if (event.code == CodeCons.ACCOUNT_EVER_LOGOUT) {
            // 注销账号不提示
        }
        LogoutHelper.logout();
        LoginMainActivity.startLoginMain(mContext);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//1、拦截返回键
            try {
                // Sends the user to the launcher instead of finishing this activity, so the main
                // screen stays alive in the back stack. If starting the home intent throws, the
                // key falls through to the default handling below.
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
                return true;//2、拦截才返回
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replacing the stored intent with setIntent is required because handleNotifyIntent reads
        // getIntent(). Without it, the stale launch intent would be checked instead of the new
        // one.
        super.onNewIntent(intent);
        setIntent(intent);
        handleNotifyIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears any gift animation left running before the activity goes away.
        GiftAnimalUtil.clear();
        // mainActivityDestroyed is set true on destroy and false on pause. onResume logs
        // "Hot_start" only when the activity was paused and not destroyed since.
        AppContext.mainActivityDestroyed = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is false only when onPause has run since the last onDestroy, so resuming an
        // existing instance counts as a hot start and a fresh launch does not.
        if (!AppContext.mainActivityDestroyed) {
            UmengEventUtil.onEvent(BaseApp.getInstance(), "Hot_start");
        }
        // The presenter's loadDialogData call is run off the main thread on every resume.
        ThreadUtils.runOnSubThread(new Runnable() {
            @Override
            public void run() {
                getPresenter().loadDialogData();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Lets the next onResume report a hot start, unless onDestroy sets the flag back to true
        // first.
        AppContext.mainActivityDestroyed = false;
    }

    // 根据下标切换标签页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJumpIndex(JumpMainBean jumpMainBean) {
        // Index 0 to 3 maps to home, dynamic, message and mine in bar order. Using performClick
        // reuses each tab's listener, and any other index does nothing.
        if (jumpMainBean.index == 0) {
            homeTab.performClick();
        } else if (jumpMainBean.index == 1) {
            storeTab.performClick();
        } else if (jumpMainBean.index == 2) {
            msgTab.performClick();
        } else if (jumpMainBean.index == 3) {
            mineTab.performClick();
        }
    }

    /**
     * EventBus dispatches by parameter type, so this handler only receives SendGiftBean events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendGift(SendGiftBean sendGiftBean) {
        // Copies the gift fields into an IM attachment. The count is turned into a string, so 3
        // becomes "3".
        CustomGiftAttachment customGiftAttachment = new CustomGiftAttachment();
        customGiftAttachment.setGiftId(sendGiftBean.getGiftId());
        customGiftAttachment.setTitle(sendGiftBean.getTitle());
        customGiftAttachment.setContent(sendGiftBean.getContent());
        customGiftAttachment.setPrice(sendGiftBean.getPrice());
        customGiftAttachment.setImage(sendGiftBean.getImage());
        customGiftAttachment.setSwf(sendGiftBean.getSwf());
        customGiftAttachment.setNums(sendGiftBean.getGiftNums() + "");

        // Builds a P2P custom message to the receiving account, tagged with the custom-gift
        // subtype. It is not sent here: sendGiftWithAnimation sends it only after the charge
        // succeeds.
        IMMessage imMessage = MessageBuilder.createCustomMessage(sendGiftBean.getAccount(), SessionTypeEnum.P2P, "送礼物", customGiftAttachment);
        imMessage.setSubtype(CustomAttachmentType.CustomGift);
        sendGiftWithAnimation(imMessage);
    }

    //未读消息数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadEvent(UnreadBean unreadBean) {
        Log.i(TAG, "onUnreadEvent: +++++++" + unreadBean.unreadNum);
        // Zero or a negative count hides the badge. Otherwise 5 shows "5", while 99 and 120 both
        // show "99+", because the cap starts at 99 and not at 100.
        if (unreadBean.unreadNum <= 0) {
            unreadText.setVisibility(View.GONE);
            unreadFrame.setVisibility(View.GONE);
        } else {
            unreadText.setVisibility(View.VISIBLE);
            unreadFrame.setVisibility(View.VISIBLE);
            unreadText.setText((unreadBean.unreadNum >= 99) ? "99+" : (unreadBean.unreadNum + ""));
        }
    }

    //打开用户详情页
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecentViewBean(RecentViewBean bean) {
        // userId arrives as a string and is parsed to an int, so a non-numeric id throws
        // NumberFormatException here.
        UserInfoActivity.start(MainActivity.this, Integer.parseInt(bean.userId));
    }

    //针对弹窗事件监听 可弹窗的在这
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogHandle(DialogEvent dialogEvent) {
        // Dialogs are attached to the top activity so they appear over whatever screen raised the
        // error. The screens they open are started from this activity.
        Activity currentActivity = ActivityStack.getCurrentActivity();
        // 44002 offers to open the payment screen, as its text says the balance is insufficient.
        // 44001 asks for real-name certification, 44000 asks for video certification, and any
        // other code only shows its message as a toast.
        if (dialogEvent.code == 44002) {
            CommonThreeDialog commonDialog = new CommonThreeDialog(currentActivity, "去充值", "当前余额不足,是否去充值~");
            commonDialog.setRightClickListener(view -> {
                commonDialog.getBoxDialog().dismiss();
                Intent intent = new Intent(mContext, PayActivity.class);
                startActivity(intent);
            });
            commonDialog.show();
        } else if (dialogEvent.code == 44001) {
            CommonOneBtnDialog commonDialog = new CommonOneBtnDialog(currentActivity, "实名认证", "请先进行实名认证哦~", "去认证");
            commonDialog.setBtnClickListener(view -> {
                commonDialog.getBoxDialog().dismiss();
                Intent intent = new Intent(mContext, CertRealActivity.class);
                startActivity(intent);
            });
            commonDialog.show();
        } else if (dialogEvent.code == 44000) {
            CommonOneBtnDialog commonDialog = new CommonOneBtnDialog(currentActivity, "视频认证", "请先进行视频认证哦~", "去认证");
            commonDialog.setBtnClickListener(view -> {
                commonDialog.getBoxDialog().dismiss();
                Intent intent = new Intent(mContext, CertVideoActivity.class);
                startActivity(intent);
            });
            commonDialog.show();
        }   else {
            ToastUtil.s(mContext, "" + dialogEvent.msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftAnimalHandle(GiftAnimalEvent giftAnimalEvent) {
        Activity activity = ActivityStack.getCurrentActivity();
        // Incoming gift animations play only while a call screen (a MikeCallingInterface) or a P2P
        // chat is on top. Otherwise, and also when the top activity is missing or finishing, the
        // event is dropped.
        if (null == activity || activity.isFinishing() || !(activity instanceof MikeCallingInterface || activity instanceof P2PMessageActivity)) {
            return;
        }

        String swf = giftAnimalEvent.getSwfUrl();
        if (StrUtils.isUrl(swf)) {
            SVgaUtil.getInstance().startAnimal(Objects.requireNonNull(activity), swf);
        } else {
            // For the image animation, any running gift animation is cleared before the new
            // incoming one starts, so they do not stack.
            GiftAnimalUtil.clear();
            GiftAnimalUtil.incomAnim(Objects.requireNonNull(activity), giftAnimalEvent.getImageUrl(), giftAnimalEvent.getNum());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRtcBalanceBean(RtcBalanceBean rtcBalanceBean) {
        // Handles the same three codes as onDialogHandle, but opens dedicated dialog activities
        // after a one-second delay. 44002 opens the balance dialog, 44001 opens the certification
        // dialog with type 2, and 44000 opens it with type 1; any other code is ignored.
        if (rtcBalanceBean.code == 44002) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(MainActivity.this, BalanceDialogActivity.class));
                }
            }, 1000);
        } else if (rtcBalanceBean.code == 44001) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(MainActivity.this, CertDialogActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }
            }, 1000);
        } else if (rtcBalanceBean.code == 44000) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(MainActivity.this, CertDialogActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            }, 1000);
        }
    }

    //视频卡免费进入
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreeVideoBean(FreeVideoBean freeVideoBean) {
        // Relays the free-entry flag and gift id unchanged as an M2G event.
        EventBus.getDefault().post(new M2G(freeVideoBean.isFreeVideoEnter, freeVideoBean.giftId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFreeTempVideoBean(FreeTempVideoBean freeTempVideoBean) {
        // Same relay as above, re-posted as a SubVideoBean.
        EventBus.getDefault().post(new SubVideoBean(freeTempVideoBean.isFreeVideoEnter, freeTempVideoBean.giftId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeTimerHandler(RtmRemoveTimerEvent event) {
        // Forwards the event to RtmUtils, which was initialised in initData.
        RtmUtils.getInstance().removeTimerHandler();
    }

    //点击语音视频按钮
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startVideoAudio(AudioVideoEvent audioVideoEvent) {
        Activity activity = ActivityStack.getCurrentActivity();

        // The call type defaults to audio, and only the VIDEO enum value switches it to video.
        ChannelType channelType = ChannelType.AUDIO;//语音
        if (audioVideoEvent.type == AudioVideoEvent.AudioVideoEnum.VIDEO) { //视频
            channelType = ChannelType.VIDEO;
        }

        //发起音视频通话
        AVChatUtils.startAudioVideoCall(activity, String.valueOf(audioVideoEvent.peerId), channelType);
    }


}
