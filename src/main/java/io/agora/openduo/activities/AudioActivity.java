/*
 * Runs the screen for a one-to-one voice call. It reads the channel and peer id from the launching
 * intent, sets up the RTC engine for audio-only broadcasting and joins. When the peer joins, it
 * records the start time, starts a per-call service that reports pricing, and updates an
 * elapsed-time label every second. When the peer leaves or the user hangs up, finish tears down
 * the channel, timers and global calling flags. EventBus handlers keep the gift dialog's balance
 * current. Picture-in-picture changes toggle the controls and hang up if the activity was stopped
 * while shrunk.
 */
package io.agora.openduo.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ms.commonlibrary.BaseApp;
import com.ms.commonlibrary.GlobalConfig;
import com.ms.commonlibrary.R;
import com.ms.commonlibrary.im.presenter.IMPresenter;
import com.ms.commonlibrary.modules.gifts.TopGiftDialogFragment;
import com.ms.commonlibrary.modules.gifts.router.GiftDialogService;
import com.ms.commonlibrary.network.bean.CashCountBean;
import com.ms.commonlibrary.network.bean.ImAvInfoBean;
import com.ms.commonlibrary.network.bean.M2G;
import com.ms.commonlibrary.network.bean.WalletEvent;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.commonlibrary.ui.widget.NiceImageView;
import com.ms.commonlibrary.util.ActivityStack;
import com.ms.commonlibrary.util.GiftAnimalUtil;
import com.ms.commonlibrary.util.TimeUtils;
import com.ms.commonlibrary.util.UmengEventUtil;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

import app.service.locator.ServiceLocator;

import io.agora.openduo.network.models.UserModel;
import io.agora.openduo.utils.AgoraRTCSvc;
import io.agora.openduo.utils.CallOrderUtil;
import io.agora.openduo.utils.FloatingViewUtil;
import io.agora.openduo.utils.RxTimerUtil;
import io.agora.rtc.Constants;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioActivity extends BaseCallActivity implements FlagCallInterface, FlagCallingInterface {
    private static final String TAG = AudioActivity.class.getSimpleName();

    private ImageView mSendGif;
    private LinearLayout lly_bottom;
    private TextView mTvTimer;
    private TextView tvPriceTip;
    /**
     * At most one gift dialog is held. The send-gift click dismisses the previous one before
     * creating another, and the wallet handlers update it only while it is non-null.
     */
    TopGiftDialogFragment giftDialogFragment;
    private String mChannel;
    /**
     * Stays 0 when the peer extra is missing or not numeric, and then onUserJoined and
     * onUserOffline react only to uid 0.
     */
    private int mPeerUid;
    private ImageView mMuteBtn;
    private ImageView ivSmallWindow;
    private LinearLayout audioSmallWindowLL;
    private TextView audioSmallWindowTimer;

    private TextView tv_hangup;
    private TextView tv_audio_control;
    private boolean isFreeVideoEnter;
    private String giftId;

    private long startTime = 0;
    private AgoraRTCSvc rtcSvc;
    protected FloatingViewUtil floatingViewUtil = new FloatingViewUtil();
    /**
     * True from onStop until the next onResume. Leaving picture-in-picture while it is set hangs
     * up the call.
     */
    private boolean isNeedFinish = false;

    private void initIntent() {
    }

    private void initUI() {
        mSendGif = findViewById(R.id.iv_sendGif);
        mTvTimer = findViewById(R.id.tv_timer);
        tvPriceTip = findViewById(R.id.tvPriceTip);
        ivSmallWindow = findViewById(R.id.iv_small_window);
        audioSmallWindowLL = findViewById(R.id.audioSmallWindowLL);
        audioSmallWindowTimer = findViewById(R.id.audioSmallWindowTimer);
        tv_audio_control = findViewById(R.id.tv_audio_control);
        tv_hangup = findViewById(R.id.tv_hangup);
        lly_bottom = findViewById(R.id.lly_bottom);
        mMuteBtn = findViewById(R.id.iv_audio_control);
        // Activated means the microphone is live. The mute click passes this state to
        // muteLocalAudioStream, so it must start true for the first click to mute.
        mMuteBtn.setActivated(true);


        mSendGif.setOnClickListener(v -> {
            if (giftDialogFragment != null) {
                giftDialogFragment.dismiss();
                giftDialogFragment = null;
            }
            // Each gift picked in the dialog is stamped with the peer uid as its account and
            // posted on the EventBus. The balance is set after show.
            giftDialogFragment = ServiceLocator.getService(GiftDialogService.class).giftDialog();
            giftDialogFragment.setSelectedListener(bean -> {
                bean.setAccount(String.valueOf(mPeerUid));
                EventBus.getDefault().post(bean);
            });
            giftDialogFragment.show(getSupportFragmentManager(), "layout_view_dialog_gift");
            giftDialogFragment.setCashPresenter(Preferences.getUserAccount());
        });

        // The price tip is visible only when BaseApp.isIsMan() is true. Its starting text comes
        // from the global ImAvInfoBean when one exists.
        if (BaseApp.isIsMan()) {
            tvPriceTip.setVisibility(View.VISIBLE);
        } else {
            tvPriceTip.setVisibility(View.GONE);
        }
        ImAvInfoBean imAvInfoBean = GlobalConfig.getInstance().getImAvInfoBean();
        if (imAvInfoBean != null) {
            tvPriceTip.setText(imAvInfoBean.getMsg());
        }
        ivSmallWindow.setVisibility(View.GONE);
        // Hidden at start. A click logs an analytics event, records the wish for
        // picture-in-picture globally, then shows the floating view.
        ivSmallWindow.setOnClickListener(view -> {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("gender", Preferences.getUserGender());
            UmengEventUtil.onEvent(mContext, "call_audio_min", hashMap);
            GlobalConfig.getInstance().setWantPip(true);
            floatingViewUtil.showAudioFloatingView(this, true);
        });
    }


    /**
     * The channel is stored globally and its RTC service is created before the engine is set to
     * audio-only broadcaster and joined. The join is the last step, so all engine settings are in
     * place before it.
     */
    private void initVideo() {
        Intent intent = getIntent();

        mChannel = intent.getStringExtra("key-calling-channel");
        global().setCallingChannel(mChannel);


        rtcSvc = new AgoraRTCSvc(mChannel);
        try {
            // Integer.valueOf throws NumberFormatException for both a null and a non-numeric
            // extra. Either way the user gets a toast and the call continues with uid 0.
            mPeerUid = Integer.valueOf(intent.getStringExtra("key-calling-peer"));
        } catch (NumberFormatException e) {
            Toast.makeText(this, R.string.message_wrong_number, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        UserModel peer = GlobalConfig.getInstance().getCallingPeerUserData();
        if (peer != null) {
            NiceImageView image = findViewById(R.id.iv_call_user);
            TextView nickname = findViewById(R.id.tv_call_user);
            nickname.setText(peer.nickname);

            Glide.with(this)
                    .load(peer.avatar)
                    .into(image);
        }


        // live broadcasting profile, broadcaster role
        rtcEngine().setChannelProfile(1);
        rtcEngine().disableVideo();
        rtcEngine().setClientRole(Constants.CLIENT_ROLE_BROADCASTER);

        // The local user id from config is parsed as the numeric RTC uid. A non-numeric id throws
        // here, and nothing catches it.
        joinRtcChannel(mChannel, "", Integer.parseInt(config().getUserId()));
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Marks the global state as in a call, not started from background, before the UI is built
        // and the channel is joined.
        super.initData(savedInstanceState);
        GlobalConfig.getInstance().setCallFromBackground(false);
        GlobalConfig.getInstance().setAgoraCalling(true);

        initIntent();
        initUI();
        initVideo();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_audio;
    }

    public void onButtonClicked(View view) {
        int id = view.getId();
        // Hang-up and mute each have an icon and a text view bound to the same action.
        if (id == R.id.iv_hangup || id == R.id.tv_hangup) {
            hangup();
        } else if (id == R.id.iv_audio_control || id == R.id.tv_audio_control) {
            // Passing the current state means a live microphone gets muted, and vice versa; the
            // flag is flipped afterwards to match.
            rtcEngine().muteLocalAudioStream(mMuteBtn.isActivated());
            mMuteBtn.setActivated(!mMuteBtn.isActivated());
        }
    }

    @Override
    public void hangup() {
        // Reports the call with its start time and both uids, then finish does the teardown. This
        // call report is made on this path only.
        CallOrderUtil.sendCallOrder(ChannelType.AUDIO, startTime, String.valueOf(mPeerUid), config().getUserId());
        finish();
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        // Only the peer going offline ends the call. The call is finished without the call report
        // that hangup sends.
        if (uid != mPeerUid) {
            return;
        }
        finish();

    }


    @Override
    public void onUserJoined(int uid, int elapsed) {
        // The start time, pricing service and timer begin only when the peer arrives, not when the
        // local user joins.
        if (uid != mPeerUid) {
            return;
        }
        startTime = System.currentTimeMillis();
        rtcSvc.create(AudioActivity.this, IMPresenter.MSG_TYPE_AUDIO, String.valueOf(mPeerUid));
        // Pricing updates change the tip only when BaseApp.isIsMan() is true. A price of 5 shows
        // 消耗5金币/分钟, and a price of 0 clears the text. A null bean leaves the tip as it was.
        rtcSvc.setOnRefreshMoneyListener(bean -> {
            if (BaseApp.isIsMan()) {
                if (bean != null) {
                    if (bean.getPrice() != 0) {
                        tvPriceTip.setText("消耗" + bean.getPrice() + "金币/分钟");
                    } else {
                        tvPriceTip.setText("");
                    }
                }
            }
        });
        // Every 1000 ms both the full-screen and small-window labels show the time since
        // startTime.
        RxTimerUtil.interval(1000, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                long elapsed = System.currentTimeMillis() - startTime;
                mTvTimer.setText(String.format("您已聊:%s", TimeUtils.stringForTime(elapsed)));
                audioSmallWindowTimer.setText(String.format("您已聊:%s", TimeUtils.stringForTime(elapsed)));
            }
        });
    }


    @Override
    public void finish() {
        // The order of teardown is: clear gift animations, leave the channel, hand rtcSvc the call
        // length in whole seconds and stop its timer, stop the elapsed-time timer, clear the
        // calling flag, then finish and pop from ActivityStack.
        GiftAnimalUtil.clear();
        leaveChannel();
        if (rtcSvc != null) {
            // The length is truncated to whole seconds: a call of 125400 ms is sent as 125.
            rtcSvc.setLongTime((int) ((System.currentTimeMillis() - startTime) / 1000));
            rtcSvc.cancelTimer();
        }
        RxTimerUtil.cancel();
        GlobalConfig.getInstance().setAgoraCalling(false);


        super.finish();
        ActivityStack.popActivity(new WeakReference<>(AudioActivity.this));
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {

    }

    @Override
    public void onRemoteInvitationReceived(RemoteInvitation remoteInvitation) {
        // An incoming invitation during a call is only logged, never answered or declined here.
        Log.i(TAG, "Ignore remote invitation from " + remoteInvitation.getCallerId() + " while in calling");
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the floating-view helper, which handles results from its own
        // requests.
        floatingViewUtil.onActivityResult(this, requestCode, resultCode, data);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletEvent(WalletEvent walletEvent) {
        if (giftDialogFragment != null) {
            giftDialogFragment.setCashPresenter(Preferences.getUserAccount());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCashCount(CashCountBean cashCountBean) {
        if (giftDialogFragment != null) {
            giftDialogFragment.setCashCount(cashCountBean.cashCount);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onM2G(M2G m2g) {
        isFreeVideoEnter = m2g.isFreeVideoEnter;
        giftId = m2g.giftId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back to the foreground clears the pending hang-up flag.
        isNeedFinish = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {

    }

    @Override
    public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {

    }


    @Override
    public void onStop() {
        super.onStop();
        // A stop while in the small window arms the hang-up performed when picture-in-picture
        // ends.
        isNeedFinish = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseTime = System.currentTimeMillis();
        long elapsedSeconds = (pauseTime - resumeTime) / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("time", "" + UmengEventUtil.sectionTime(elapsedSeconds));
        map.put("type", "AUDIO");
        UmengEventUtil.onEvent(this, "call_duration", map);
    }

    public void resumeUmeng() {
        // Sets the start of the span that onPause reports. It must be called after resume for that
        // span to be the foreground time.
        resumeTime = System.currentTimeMillis();
    }


    private long resumeTime = 0l;
    private long pauseTime = 0l;

    /**
     * 是否是画中画模式
     *
     * @param isInPictureInPictureMode
     * @param newConfig
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        try {
            if (isInPictureInPictureMode) {
                ivSmallWindow.setVisibility(View.GONE);
                findViewById(R.id.lly_dialog_operation).setVisibility(View.GONE);
                mTvTimer.setVisibility(View.GONE);
                tvPriceTip.setVisibility(View.GONE);
                audioSmallWindowLL.setVisibility(View.GONE);
                lly_bottom.setVisibility(View.GONE);
                GlobalConfig.getInstance().setPip(true);
            } else {
                ivSmallWindow.setVisibility(View.VISIBLE);
                findViewById(R.id.lly_dialog_operation).setVisibility(View.GONE);
                mTvTimer.setVisibility(View.VISIBLE);
                tvPriceTip.setVisibility(View.VISIBLE);
                lly_bottom.setVisibility(View.VISIBLE);
                audioSmallWindowLL.setVisibility(View.GONE);
                GlobalConfig.getInstance().setWantPip(false);
                GlobalConfig.getInstance().setPip(false);
                if (isNeedFinish) {
                    hangup();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
