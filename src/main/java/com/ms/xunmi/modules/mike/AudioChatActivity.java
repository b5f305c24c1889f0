/*
 * Runs one audio or video call screen for a single peer. Call parameters come from the launching
 * intent, or from the shared "pip" VideoView when the screen reopens from the floating window. The
 * screen then sends or waits on an RTM invitation, and once the invitation is accepted it joins
 * the RTC channel and shows the in-call controls. The fields callState, role, peerJoined and the
 * two pending-invitation flags are shared by the invitation callbacks, both countdown timers and
 * finish(). finish() reads them to decide whether to refuse or cancel an invitation that is still
 * open and whether to release the player.
 */
package com.ms.xunmi.modules.mike;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ms.commonlibrary.BaseApp;
import com.ms.commonlibrary.GlobalConfig;
import com.ms.commonlibrary.base.presenter.BasePresenter;
import com.ms.commonlibrary.im.presenter.IMPresenter;
import com.ms.commonlibrary.modules.gifts.TopGiftDialogFragment;
import com.ms.commonlibrary.modules.gifts.router.GiftDialogService;
import com.ms.commonlibrary.network.bean.CashCountBean;
import com.ms.commonlibrary.network.bean.ImAvInfoBean;
import com.ms.commonlibrary.network.bean.RtcBalanceBean;
import com.ms.commonlibrary.network.bean.WalletEvent;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.commonlibrary.preference.UserPreferences;
import com.ms.commonlibrary.ui.widget.NiceImageView;
import com.ms.commonlibrary.ui.widget.dialog.CommonOneBtnDialog;
import com.ms.commonlibrary.util.ActivityStack;
import com.ms.commonlibrary.util.DialogUtil;
import com.ms.commonlibrary.util.GlideBlurTransformation;
import com.ms.commonlibrary.util.TimeUtils;
import com.ms.commonlibrary.util.ToastUtil;
import com.ms.commonlibrary.util.permission.OnPermission;
import com.ms.commonlibrary.util.permission.XXPermissions;
import com.ms.xunmi.R;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;
import com.netease.yunxin.nertc.AVChatSoundPlayer;
import com.yanzhenjie.permission.overlay.OverlayRequest;

import app.service.locator.ServiceLocator;

import com.ms.commonlibrary.util.StatusBarUtil;

import io.agora.openduo.activities.BaseCallActivity;
import io.agora.openduo.activities.MikeCallingInterface;
import io.agora.openduo.meiyan.lifecycle.MeiyanObserver;
import io.agora.openduo.network.models.UserModel;
import io.agora.openduo.pip.AgoraManager;
import io.agora.openduo.pip.player.VideoView;
import io.agora.openduo.pip.player.VideoViewManager;
import io.agora.openduo.pip.util.PIPManager;
import io.agora.openduo.pip.util.Utils;
import io.agora.openduo.utils.AgoraRTCSvc;
import io.agora.openduo.utils.CallOrderUtil;
import io.agora.openduo.utils.RtcUtils;
import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Call screen that keeps working across minimizing: when the floating window is running, finish()
 * leaves the call and the shared VideoView alive so a later instance can restore them.
 */
public class AudioChatActivity extends BaseCallActivity implements MikeCallingInterface {
    protected static final String TAG = BaseCallActivity.class.getSimpleName();

    // 1:来电响铃 2:呼叫中 3:通话中 4:主动挂断
    protected int callState = 1;
    /**
     * The only permission asked for, both before answering and before the ringing-phase local
     * camera preview of a video call.
     */
    protected String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
    };
    protected String channel;
    protected int peerId;
    protected int role;
    protected UserModel peerUser;
    protected ImAvInfoBean peerInviteInfo;
    protected int avChatType;
    /**
     * Replaced on every gift tap; the EventBus handlers update it only while it is non-null.
     */
    TopGiftDialogFragment giftDialog;
    // 是否从悬浮窗恢复
    protected boolean wasFloating;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    // 底边操作栏
    @BindView(R.id.ll_in_call)
    LinearLayout inCall;
    @BindView(R.id.btn_cut)
    LinearLayout btnCut;
    @BindView(R.id.btn_answer)
    LinearLayout btnAnswer;
    @BindView(R.id.ll_controll_call)
    LinearLayout controlCall;

    @BindView(R.id.btn_minimize2)
    ImageView mBtnMinimize2;

    @BindView(R.id.ll_speaker)
    LinearLayout llSpeaker;
    @BindView(R.id.local_audio_mute)
    ImageView localAudioMute;
    @BindView(R.id.layout_left_view)
    LinearLayout llLeftView;
    @BindView(R.id.preview_layout)
    FrameLayout mPreviewLayout;
    @BindView(R.id.tv_timer)
    TextView mTvTimer;
    // 接通电话后
    @BindView(R.id.btn_speaker)
    ImageView btnSpeaker;
    @BindView(R.id.btn_cut_calling)
    LinearLayout btnCutCalling;
    /**
     * Assigned only for a callee whose vibrate preference is on, so stopRinging checks it for
     * null.
     */
    private Vibrator vibrator;
    @BindView(R.id.bg_mike_mask)
    View bgMikeMask;
    protected PIPManager pipManager;
    // view show
    @BindView(R.id.rl_call)
    RelativeLayout rlCall;
    @BindView(R.id.tv_call_message)
    TextView tvCallMessage;
    @BindView(R.id.tv_myaccount)
    TextView tvPriceTip;
    @BindView(R.id.iv_camera_switch)
    ImageView ivCameraSwitch;
    @BindView(R.id.layout_user)
    ConstraintLayout layoutUser;
    @BindView(R.id.img_avatar)
    NiceImageView userPortrait;
    @BindView(R.id.tv_nick_name)
    TextView tvUsername;
    protected VideoView videoView;
    /**
     * True from sending the invitation until any local-invitation callback arrives; finish()
     * cancels the invitation only while this is still set.
     */
    private boolean callerInvitePending;
    /**
     * True while an incoming invitation is neither answered nor closed; finish() refuses it only
     * in that case.
     */
    private boolean calleeInvitePending;
    /**
     * Read by peerAbsentTimer. The restore path presets it to true so the rejoin is not ended.
     */
    private boolean peerJoined = false;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_voice_chat_view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initPip must run before initListener and initIntent because both read videoView.
        // initIntent must run before initUI, which needs role, channel and wasFloating.
        super.initData(savedInstanceState);
        StatusBarUtil.setStatusBarMode(this,false,false);
        StatusBarUtil.setStatusBarColor(this, Color.BLACK);
        GlobalConfig.getInstance().setCallFromBackground(false);
        GlobalConfig.getInstance().setAgoraCalling(true);
        initPip();
        initListener();
        initIntent();
        initUI();

    }

    // 接通后5秒内对方仍未加入频道则结束通话
    CountDownTimer peerAbsentTimer = new CountDownTimer(5000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // If onUserJoined has already set peerJoined, or the call has left state 3, the expiry
            // has no effect.
            if (callState == 3 && !peerJoined) {
                ToastUtil.s(mContext,"对方已经离开了~");
                finish();
            }
        }
    };


    /**
     * 初始化通话服务，开始计时并监听扣费
     */
    private void initRtcSession() {
        AgoraManager controller = AgoraManager.getInstance();
        controller.initAgoraRTCSvc(this,channel,isVideoCall(),String.valueOf(peerId));
        controller.updateNextCallback(timeStamp -> {
            if (mTvTimer != null) {
                mTvTimer.setText(String.format("您已聊:%s",TimeUtils.stringForTimeToMine(timeStamp)));
            }
        });
        AgoraRTCSvc svc = controller.getRtcSvc();
        if (svc != null) {
            svc.setOnRefreshMoneyListener(callPriceMessage->{
                if (!BaseApp.isIsMan()){
                    return;
                }
                if (callPriceMessage != null && tvPriceTip != null) {
                    if (callPriceMessage.getPrice() != 0) {
                        tvPriceTip.setText("消耗" + callPriceMessage.getPrice() + "金币/分钟");
                    } else {
                        tvPriceTip.setText("");
                    }
                }
            });
        }
        runOnUiThread(() -> {
        });
    }

    /**
     * Removes the TextureView added by showLocalVideo, so setupLocalPreview can put the shared
     * videoView in its place.
     */
    private void clearPreview() {
        mPreviewLayout.removeAllViews();
    }
    /**
     * 显示远端视频画面
     */
    private void showRemoteVideo(){
        runOnUiThread(()->{
            videoView.setupRemoteVideo();
            ivCameraSwitch.setVisibility(View.VISIBLE);
            bgMikeMask.setVisibility(View.GONE);
            imgBg.setVisibility(View.GONE);
        });
    }

    /**
     * 显示本地视频画面
     */
    private void showLocalVideo(){
        runOnUiThread(()->{
            int uid = Integer.parseInt(config().getUserId());
            TextureView view = RtcEngine.CreateTextureView(mContext);
            rtcEngine().setupLocalVideo(new VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
            mPreviewLayout.addView(view);
            MeiyanObserver meiyanObserver = videoView.getMeiyanObserver();
            if (meiyanObserver != null)
                meiyanObserver.setLocalPreview(view);
        });
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        boolean enableSpeaker = videoView.isEnableSpeaker();
        rtcEngine().setEnableSpeakerphone(enableSpeaker);
        btnSpeaker.setSelected(enableSpeaker);
        btnSpeaker.setOnClickListener(view->{
            boolean flag = !btnSpeaker.isSelected();
            rtcEngine().setEnableSpeakerphone(flag);
            btnSpeaker.setSelected(flag);
            videoView.setEnableSpeaker(flag);
        });
        boolean muteLocalAudio = videoView.isMuteLocalAudio();
        rtcEngine().muteLocalAudioStream(muteLocalAudio);
        localAudioMute.setSelected(muteLocalAudio);
        localAudioMute.setOnClickListener(view -> {
            boolean flag = !localAudioMute.isSelected();
            rtcEngine().muteLocalAudioStream(flag);
            localAudioMute.setSelected(flag);
            videoView.setMuteLocalAudio(flag);
        });
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    @OnClick({R.id.iv_send_gift, R.id.btn_cut, R.id.btn_answer, R.id.btn_cut_calling, R.id.btn_minimize2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Caller cancels the outgoing invitation and callee refuses the incoming one; a role
            // that is neither 0 nor 1 leaves the screen open.
            case R.id.btn_cut:
                if (isCaller()) {
                    cancelLocalInvitation();
                    finish();
                } else if (isCallee()) {
                    refuseRemoteInvitation(global().getRemoteInvitation());
                    finish();
                }

                break;
            case R.id.btn_answer:
                // Answering takes two steps: the microphone permission, then a server check
                // through imAvForRealTime. Only when that check succeeds is the RTM invitation
                // accepted and the 30-second timeout stopped.
                XXPermissions.with(this).permission(permissions)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                // A partial grant does nothing, so the screen keeps ringing until
                                // the user tries again or hangs up.
                                if (isAll) {
                                    IMPresenter presenter = new IMPresenter<>();
                                    // The message type comes from the channel name through
                                    // RtcUtils, not from avChatType.
                                    int type = RtcUtils.isVideo(channel) ? IMPresenter.MSG_TYPE_VIDEO : IMPresenter.MSG_TYPE_AUDIO;
                                    presenter.imAvForRealTime(String.valueOf(peerId), type, false, new BasePresenter.Action<ImAvInfoBean>() {

                                        @Override
                                        public void successCallback(ImAvInfoBean result) {
                                            answerCall(global().getRemoteInvitation());
                                            callTimeoutTimer.cancel();
                                        }

                                        @Override
                                        public void failureCallback(String errorMsg, int errorCode) {
                                            // On failure the invitation is refused, the screen
                                            // closes, and the error code and message are broadcast
                                            // as an RtcBalanceBean for other subscribers.
                                            Log.e(TAG, "code:" + errorCode + ",msg:" + errorMsg);
                                            refuseRemoteInvitation(global().getRemoteInvitation());
                                            finish();
                                            EventBus.getDefault().post(new RtcBalanceBean(errorCode, errorMsg));
                                        }
                                    });
                                }
                            }

                            @Override
                            public void noPermission(List<String> deniedList, boolean isNever) {
                                if (isNever) {
                                    DialogUtil.showNoPermissionDialog(mContext, Arrays.asList(permissions));
                                }
                            }
                        });
                break;
            case R.id.btn_cut_calling:
                // State 4 makes finish() call hangup directly, without refusing or cancelling any
                // invitation.
                callState = 4;
                finish();
                break;
            // From Android O the floating window needs the overlay permission. With it, the window
            // starts and finish() sees it running, so it skips hangup and keeps the global calling
            // flag set.
            case R.id.btn_minimize2:
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (XXPermissions.hasPermission(this, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
                        pipManager.startFloatWindow();
                        finish();
                    } else {
                        // Without the permission, a rationale dialog leads to the system overlay
                        // request; the granted and denied handlers are empty, so the user must tap
                        // minimize again afterwards.
                        OverlayRequest overlayRequest = com.yanzhenjie.permission.AndPermission.with(this).overlay();
                        overlayRequest.rationale((context, data, executor) -> {
                            CommonOneBtnDialog dialog = new CommonOneBtnDialog(this, "悬浮权限未获取", "你的手机没有授权丝语获得悬浮权限,视频通话最小化不能正常使用", "开启");
                            dialog.setBtnClickListener(v -> {
                                        executor.execute();
                                        dialog.getBoxDialog().dismiss();
                                    }
                            );
                            dialog.show();
                        });

                        overlayRequest.onGranted(data -> {
                        });

                        overlayRequest.onDenied(data -> {
                        });

                        overlayRequest.start();
                    }
                }else {
                    pipManager.startFloatWindow();
                    finish();
                }
                break;
            case R.id.iv_send_gift:
                // Only one gift dialog is kept: any earlier one is dismissed before a new one is
                // fetched from the ServiceLocator.
                if (giftDialog != null) {
                    giftDialog.dismiss();
                    giftDialog = null;
                }
                giftDialog = ServiceLocator.getService(GiftDialogService.class).giftDialog();
                // Each chosen gift is addressed to the current peer id and handed to EventBus
                // subscribers for sending.
                giftDialog.setSelectedListener(giftBean -> {
                    giftBean.setAccount(String.valueOf(peerId));
                    EventBus.getDefault().post(giftBean);
                });
                giftDialog.show(getSupportFragmentManager(),"layout_view_dialog_gift");
                giftDialog.setCashPresenter(Preferences.getUserAccount());
        }
    }

    /**
     * Delivered on the main thread, so the dialog can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCashCount(CashCountBean bean) {
        if (giftDialog != null) {
            giftDialog.setCashCount(bean.cashCount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletEvent(WalletEvent event) {
        if (giftDialog != null) {
            giftDialog.setCashPresenter(Preferences.getUserAccount());
        }
    }


    /**
     * 初始化Pip相关信息
     */
    private void initPip() {
        pipManager = PIPManager.getInstance();
        // 获取当前聊天页是否已经最小化
        if (pipManager.isStartFloatWindow()) {
            pipManager.stopFloatWindow();
            wasFloating = true;
        }else {
            pipManager.setActClass(this.getClass());
        }
        videoView = getVideoViewManager().get("pip");
    }

    protected VideoViewManager getVideoViewManager() {
        return VideoViewManager.instance();
    }

    /**
     * Pause and resume are passed on to the PIP manager, which tracks whether the call screen is
     * in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        pipManager.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume: ++++++++");
        pipManager.resume();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart: ++++++++");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop: ++++++++");
    }

    /**
     * Caller path: the callee accepted, so ringing and the 30-second timeout stop, state becomes
     * 3, and the channel is joined.
     */
    @Override
    public void onLocalInvitationAccepted(LocalInvitation invitation, String response) {
        super.onLocalInvitationAccepted(invitation, response);
        callerInvitePending = false;
        stopRinging();
        callTimeoutTimer.cancel();
        callState = 3;
        runOnUiThread(this::showConnectedUi);
        joinChannel();
    }

    /**
     * Records the call order with status 2 for the callee, then closes; callerInvitePending is
     * cleared first so finish() does not cancel the invitation again.
     */
    @Override
    public void onLocalInvitationCanceled(LocalInvitation invitation) {
        CallOrderUtil.makeCallOrder(ChannelType.retrieveType(avChatType), invitation.getCalleeId(), 2);
        Log.i(TAG, "onLocalInvitationCanceled:" + invitation.getContent());
        callerInvitePending = false;
        finish();
    }

    /**
     * Ringing stops but the screen stays; callTimeoutTimer is still running, so it closes the
     * screen when it expires.
     */
    @Override
    public void onLocalInvitationFailure(LocalInvitation invitation, int errorCode) {
        super.onLocalInvitationFailure(invitation, errorCode);
        callerInvitePending = false;
        stopRinging();
    }

    @Override
    public void onLocalInvitationReceived(LocalInvitation invitation) {
        super.onLocalInvitationReceived(invitation);
    }

    /**
     * Same as a cancel, but the call order is recorded with status 3.
     */
    @Override
    public void onLocalInvitationRefused(LocalInvitation invitation, String response) {
        CallOrderUtil.makeCallOrder(ChannelType.retrieveType(avChatType), invitation.getCalleeId(), 3);
        Log.i(TAG, "onLocalInvitationRefused:" + response);
        callerInvitePending = false;
        finish();
    }

    /**
     * Callee path, reached after the answer button's server check succeeded; the timeout was
     * already cancelled there.
     */
    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation invitation) {
        super.onRemoteInvitationAccepted(invitation);
        calleeInvitePending = false;
        stopRinging();
        callState = 3;
        runOnUiThread(this::showConnectedUi);
        joinChannel();
    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation invitation) {
        Log.i(TAG, "onRemoteInvitationCanceled:" + invitation.getContent());
        calleeInvitePending = false;
        finish();
    }

    @Override
    public void onRemoteInvitationFailure(RemoteInvitation invitation, int errorCode) {
        super.onRemoteInvitationFailure(invitation, errorCode);
        calleeInvitePending = false;
        stopRinging();
        finish();
    }

    /**
     * A second invitation during a call is only logged; the current call is kept.
     */
    @Override
    public void onRemoteInvitationReceived(RemoteInvitation invitation) {
        Log.i(TAG, "Ignore remote invitation from " + invitation.getCallerId() + " while in calling");
    }

    @Override
    public void onRemoteInvitationRefused(RemoteInvitation invitation) {
        Log.i(TAG, "onRemoteInvitationRefused:" + invitation.getContent());
        calleeInvitePending = false;
        finish();
    }

    /**
     * Uids other than peerId are ignored. Setting peerJoined stops peerAbsentTimer from ending the
     * call. The duration and price session starts here, not when the invitation is accepted.
     */
    @Override
    public void onUserJoined(int uid, int elapsed) {
        if (uid != peerId) {
            return;
        }
        callState = 3;
        peerJoined = true;
        initRtcSession();
        if (isVideoCall()) {
            showRemoteVideo();
        }
    }

    /**
     * The peer leaving ends the call; callState is still 3, so finish() hangs up unless the
     * floating window is running.
     */
    @Override
    public void onUserOffline(int uid, int reason) {
        if (uid != peerId) {
            return;
        }
        peerJoined = false;
        runOnUiThread(() -> {
        });
        finish();
    }

    /**
     * Makes the no-response tone and the status-4 call order fire once per countdown, since
     * several ticks fall under the threshold.
     */
    private boolean noResponseSent = false;

    /**
     * Started only for the caller in startRinging. For example, the first tick at or below 4000 ms
     * remaining (about 26 s in) plays the no-response tone and records status 4. The check uses <=
     * because tick times are not exact. At 30 s the screen closes.
     */
    CountDownTimer callTimeoutTimer = new CountDownTimer(30 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            Log.i(TAG, "onTick: ++++++++" + millisUntilFinished);
            if (millisUntilFinished <= 4000 && !noResponseSent) {
                noResponseSent = true;
                AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.NO_RESPONSE);
                // The order is recorded with the call's own type, read from the channel name.
                CallOrderUtil.makeCallOrder(RtcUtils.isVideo(channel) ? ChannelType.VIDEO : ChannelType.AUDIO,peerId+"",4);
            }
        }

        @Override
        public void onFinish() {
            AVChatSoundPlayer.instance().stop();
            noResponseSent = false;
            finish();
        }
    };

    /**
     * Both timers are cancelled so no later tick or expiry calls finish() again. The global
     * calling flag is cleared only when no floating window carries the call on.
     */
    @Override
    public void finish() {
        super.finish();
        callTimeoutTimer.cancel();
        peerAbsentTimer.cancel();
        if (pipManager != null && !pipManager.isStartFloatWindow()) {
            GlobalConfig.getInstance().setAgoraCalling(false);
        }
        switch (callState) {
            case 3:
                // Minimizing keeps the channel and player alive for the floating window, so hangup
                // is skipped in that case.
                if (pipManager == null || !pipManager.isStartFloatWindow()) {
                    hangup();
                }
                break;

            case 1:
            case 2:
                // Before connection, an invitation is refused or cancelled only if it is still
                // pending and the global state still holds it; this avoids acting on one already
                // answered, cancelled or refused.
                stopRinging();
                if (isCallee() && calleeInvitePending && global().getRemoteInvitation() != null) {
                    refuseRemoteInvitation(global().getRemoteInvitation());
                } else if (isCaller() && callerInvitePending && global().getLocalInvitation() != null) {
                    cancelLocalInvitation();
                }
                hangup();
                break;

            case 4:
                hangup();
                break;

            default:break;
        }
        // Removes this activity from the app's activity stack on every path through finish.
        ActivityStack.popActivity(new WeakReference<>(this));
    }

    /**
     * 挂断当前会话，释放播放器
     */
    protected void hangup() {
        releaseVideo();
    }

    /**
     * 结束播放器
     */
    private void releaseVideo(){
        runOnUiThread(()->{
            Utils.removeViewFormParent(videoView);
            videoView.release();
            videoView.setVideoController(null);
        });
    }


    protected void showIncomingUi() {
        inCall.setVisibility(View.VISIBLE);
        controlCall.setVisibility(View.GONE);
        tvCallMessage.setText("对方邀请你进行语音通话…");
    }

    /**
     * Invites the peer by its numeric id turned into text, into the channel read from the intent.
     */
    protected void sendInvitation() {
        inviteCall(String.valueOf(peerId), channel);
    }

    protected void showOutgoingUi() {
        inCall.setVisibility(View.VISIBLE);
        btnCut.setVisibility(View.VISIBLE);
        btnAnswer.setVisibility(View.GONE);
        controlCall.setVisibility(View.GONE);
        tvCallMessage.setText("正在等待对方接收邀请…");
    }

    protected void showConnectedUi() {
        tvCallMessage.setText("正在通话…");
        controlCall.setVisibility(View.VISIBLE);
        inCall.setVisibility(View.GONE);
    }

    /**
     * role comes from the intent with a default of 1, so a missing extra makes this side the
     * callee.
     */
    protected boolean isCallee() {
        return role == 1;
    }

    protected boolean isCaller() {
        return role == 0;
    }

    /**
     * Both sides join as broadcasters so each publishes its stream; video is switched off entirely
     * for audio calls.
     */
    protected void setupVideoMode() {
        if (isVideoCall()) {
            rtcEngine().enableVideo();
            setVideoConfiguration();
        } else {
            rtcEngine().disableVideo();
        }
        rtcEngine().setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
    }

    /**
     * The intent default for the type is VIDEO, so a missing extra makes the call a video call.
     */
    protected boolean isVideoCall() {
        return avChatType == ChannelType.VIDEO.getValue();
    }

    /**
     * 加入rtc频道并显示本地画面，同时开始等待对方加入
     */
    protected void joinChannel() {
        peerAbsentTimer.start();
        joinRtcChannel(channel, "", Integer.parseInt(config().getUserId()));
        setupLocalPreview();
    }

    /**
     * Callee: ring and vibrate according to the user's preferences. The pattern {400, 1500} with
     * repeat index 0 waits 400 ms, vibrates 1500 ms, and loops until stopRinging. Caller: the
     * 30-second timeout and the connecting tone start together.
     */
    private void startRinging() {
        if (isCallee()) {
            if (UserPreferences.getRingToggle()) {
                AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.RING);
            }
            if (UserPreferences.getVibrateToggle()) {
                vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(new long[]{400, 1500}, 0);
            }
        } else if (isCaller()) {
            callTimeoutTimer.start();
            AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.CONNECTING);
        }
    }

    /**
     * Stops sound and vibration whatever the role, so every exit path can call it.
     */
    private void stopRinging() {
        if (vibrator != null) {
            vibrator.cancel();
        }
        AVChatSoundPlayer.instance().stop();
    }

    /**
     * 读取通话参数
     */
    protected void initIntent() {
        if (wasFloating && videoView != null) {
            channel = videoView.getChannel();
            peerUser = videoView.getPeerUserInfo();
            peerInviteInfo = videoView.getImAvInfoBean();
            role = videoView.getRole();
            avChatType = videoView.getAvChatType();
            try {
                peerId = Integer.valueOf(videoView.getPeerId());
            } catch (NumberFormatException e) {
                Toast.makeText(AudioChatActivity.this,"远端用户识别码错误",Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
            callerInvitePending = false;
            calleeInvitePending = false;
            callState = 3;
            peerJoined = true;
            stopRinging();
            setupVideoMode();
            runOnUiThread(this::showConnectedUi);
        } else {
            Intent intent = getIntent();
            channel = intent.getStringExtra("key-calling-channel");
            peerUser = (UserModel) intent.getSerializableExtra("key-calling-peer-user-model");
            peerInviteInfo = (ImAvInfoBean) intent.getSerializableExtra("key-calling-peer-invite-info");
            role = intent.getIntExtra("key-calling-role", 1);
            avChatType = intent.getIntExtra("key-calling-peer-channel-type",ChannelType.VIDEO.getValue());
            try {
                peerId = Integer.valueOf(intent.getStringExtra("key-calling-peer"));
            } catch (NumberFormatException e) {
                Toast.makeText(AudioChatActivity.this,"远端用户识别码错误",Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
            // 通话信息保存到videoView，从悬浮窗恢复时由此读取
            if (videoView != null){
                videoView.setChannel(channel);
                videoView.setPeerUserInfo(peerUser);
                videoView.setImAvInfoBean(peerInviteInfo);
                videoView.setRole(role);
                videoView.setAvChatType(avChatType);
                videoView.setPeerId(intent.getStringExtra("key-calling-peer"));
            }
            setupVideoMode();
            startRinging();
            // A video call first prepares the face renderer on the shared view; the local camera
            // preview is shown only after the microphone permission is granted.
            if (isVideoCall()){
                videoView.initFURenderer(this);
                XXPermissions.with(this).permission(permissions)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                if (isAll)
                                    showLocalVideo();
                            }
                            @Override
                            public void noPermission(List<String> denied, boolean never) {
                                if (never) {
                                    DialogUtil.showNoPermissionDialog(mContext,Arrays.asList(permissions));
                                }
                            }
                        });
            }
        }
        // Runs on both paths so the global state always names the current channel.
        global().setCallingChannel(channel);
    }

    /**
     * The avatar loads with the default image as a thumbnail, and a blurred copy (radius 10) fills
     * the background. Each mode sets the layout's visibility: preview only for video, blurred
     * background and speaker button only for audio.
     */
    protected void initUI() {
        if (peerUser != null) {
            tvUsername.setText(peerUser.nickname);
            Glide.with(this).load(peerUser.avatar)
                    .thumbnail(
                            Glide.with(userPortrait).load(R.mipmap.img_defaultavatar)
                    ).into(userPortrait);
            Glide.with(this).load(peerUser.avatar).apply(RequestOptions.bitmapTransform(new GlideBlurTransformation(this, 10)))
                    .into(imgBg);
        }
        // Restoring rejoins the channel and restarts the session at once, because the peer is
        // taken as already present.
        if (wasFloating && videoView != null) {
            joinChannel();
            initRtcSession();
            if (isVideoCall())
                showRemoteVideo();
        } else {
            // The state is set before any invitation callback can arrive; callerInvitePending is
            // raised only after the invitation is sent.
            if (isCaller()) {
                showOutgoingUi();
                callState = 2;
                sendInvitation();
                callerInvitePending = true;
            } else if (isCallee()) {
                showIncomingUi();
                callState = 1;
                calleeInvitePending = true;
            }
        }
        if (BaseApp.isIsMan()){
            tvPriceTip.setVisibility(View.VISIBLE);
        }else {
            tvPriceTip.setVisibility(View.GONE);
        }
        // When present, the invitation's message replaces whatever price text the tip shows at
        // this point.
        if (peerInviteInfo != null) {
            tvPriceTip.setText(peerInviteInfo.getMsg());
        }

        mPreviewLayout.setVisibility(isVideoCall() ? View.VISIBLE : View.GONE);
        imgBg.setVisibility(isVideoCall()? View.GONE : View.VISIBLE);
        llSpeaker.setVisibility(isVideoCall() ? View.GONE : View.VISIBLE);
    }

    /**
     * Replaces the ringing-phase TextureView with the shared videoView. The view is first removed
     * from any old parent, because an Android view can have only one parent. In video calls the
     * user card is hidden so the local picture shows.
     */
    private void setupLocalPreview(){
        runOnUiThread(()->{
            clearPreview();
            llLeftView.setVisibility(View.VISIBLE);
            int uid = Integer.parseInt(config().getUserId());
            if (isVideoCall()) {
                videoView.setupLocalVideo(uid);
            }
            if (videoView.getParent() != null) Utils.removeViewFormParent(videoView);
            mPreviewLayout.addView(videoView);
            if (isVideoCall()) {
                layoutUser.setVisibility(View.GONE);
                videoView.setLocalPreview();
            }
        });
    }

    /**
     * super is not called, so the back key does nothing; the screen closes only through its
     * buttons, timers or invitation callbacks.
     */
    @Override
    public void onBackPressed() {
        // 通话界面禁止返回
    }

}
