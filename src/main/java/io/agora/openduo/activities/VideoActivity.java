/*
 * Runs a one-to-one video call screen: setup marks the global call state, registers the
 * beauty-filter observer, binds the views, then sets the RTC engine up as a broadcaster with a
 * custom video source and joins the channel named in the intent. When the expected peer joins, the
 * start time is recorded, the fee service and a one-second timer start, and the remote video is
 * attached. When that peer leaves, or the user hangs up, finish tears the call down. The join
 * callback and the preview-swap listener share startTime, uid and videoSwitchFlag.
 * Picture-in-picture hides the controls, and leaving it after the activity was stopped hangs up.
 */
package io.agora.openduo.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.faceunity.nama.ui.FaceUnityView;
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
import com.ms.commonlibrary.util.ActivityStack;
import com.ms.commonlibrary.util.GiftAnimalUtil;
import com.ms.commonlibrary.util.TimeUtils;
import com.ms.commonlibrary.util.UmengEventUtil;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

import io.agora.openduo.fragment.RtcVideoConsumer;
import io.agora.openduo.meiyan.lifecycle.MeiyanObserver;
import io.agora.openduo.utils.AgoraRTCSvc;
import io.agora.openduo.utils.CallOrderUtil;
import io.agora.openduo.utils.FloatingViewUtil;
import io.agora.openduo.utils.RxTimerUtil;
import io.agora.rtc.Constants;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmChannelMember;

import app.service.locator.ServiceLocator;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoActivity extends BaseCallActivity implements FlagCallInterface, FlagCallingInterface {
    private final static String TAG = "devuser - " + VideoActivity.class.getSimpleName();

    private FrameLayout mLocalPreviewLayout;
    private FrameLayout mRemotePreviewLayout;
    private ImageView mMuteBtn;
    private ImageView mCameraBtn;
    private ImageView mSendGif;
    private ImageView mMeiyan;
    private TextView mTvTimer;
    private TextView tvPriceTip;
    private AgoraRTCSvc rtcSvc;
    private MeiyanObserver meiyanObserver;
    private String mChannel;
    /**
     * Parsed from the intent; stays 0 if parsing fails, and then only a uid of 0 passes the join
     * and offline checks.
     */
    private int mPeerUid;
    /**
     * Set when the peer joins; stays 0 if the call ends before that.
     */
    private long startTime = 0L;
    /**
     * Remote uid saved in originalFeeDeductionData; the preview-swap listener reads it to rebuild
     * the remote view.
     */
    private int uid;
    private ImageView ivSmallWindow;
    protected FloatingViewUtil floatingViewUtil = new FloatingViewUtil();
    private FaceUnityView faceUnityView;
    TopGiftDialogFragment giftDialogFragment;
    private TextureView remoteSurfaceView;
    private boolean isInPictureInPictureMode;  //用来标记是否处于画中画中
    /**
     * True between onStop and the next onResume; read when picture-in-picture ends to decide
     * whether to hang up.
     */
    private boolean isNeedFinish = false; //是否需要finish
    /**
     * True while the local video is in the small layout and the remote video in the large one;
     * each swap flips it.
     */
    private boolean videoSwitchFlag = true;
    private boolean isFreeVideoEnter;
    private String giftId;
    private android.app.PictureInPictureParams.Builder mPictureInPictureParamsBuilder;
    /**
     * resumeTime is set in resumeUmeng and read in onPause to measure how long the screen was in
     * the foreground.
     */
    private long resumeTime = 0L, pauseTime = 0L;

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        this.isInPictureInPictureMode = isInPictureInPictureMode;
        // Entering picture-in-picture hides every control and the local preview, so only the
        // remote video is left in the small window.
        if (isInPictureInPictureMode) {
            ivSmallWindow.setVisibility(View.GONE);
            findViewById(R.id.iv_camera_switch).setVisibility(View.GONE);
            findViewById(R.id.lly_dialog_operation).setVisibility(View.GONE);
            mLocalPreviewLayout.setVisibility(View.GONE);
            mTvTimer.setVisibility(View.GONE);
            tvPriceTip.setVisibility(View.GONE);
            GlobalConfig.getInstance().setPip(true);
        } else {
            ivSmallWindow.setVisibility(View.VISIBLE);
            findViewById(R.id.iv_camera_switch).setVisibility(View.VISIBLE);
            findViewById(R.id.lly_dialog_operation).setVisibility(View.VISIBLE);
            mLocalPreviewLayout.setVisibility(View.VISIBLE);
            mTvTimer.setVisibility(View.VISIBLE);
            tvPriceTip.setVisibility(View.VISIBLE);
            // Clears the request made by the small-window button as well as the active flag.
            GlobalConfig.getInstance().setWantPip(false);
            GlobalConfig.getInstance().setPip(false);
            Log.e("devuser", "VideoActivity - isNeedFinish:" + isNeedFinish);
            // If onStop ran before picture-in-picture ended, the call is hung up instead of
            // restored.
            if (isNeedFinish) {
                hangup();
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_video;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        GlobalConfig.getInstance().setCallFromBackground(false);
        GlobalConfig.getInstance().setAgoraCalling(true);
        // FLAG_SECURE stops the call window from showing in screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        meiyanObserver = new MeiyanObserver(this);
        // The observer is created and registered before initVideo, because setupLocalPreview hands
        // it the local view.
        getLifecycle().addObserver(meiyanObserver);
        initIntent();

        initUI();

        // The filter renderer is set up before initVideo, so it exists before the video source is
        // set and the local preview is made.
        meiyanObserver.initFURenderer();
        initVideo();
    }

    private void initIntent() {
    }

    private void initUI() {
        mLocalPreviewLayout = findViewById(R.id.local_preview_layout);
        mRemotePreviewLayout = findViewById(R.id.remote_preview_layout);
        mSendGif = findViewById(R.id.iv_sendGif);
        mMeiyan = findViewById(R.id.iv_meiyan);
        mTvTimer = findViewById(R.id.tv_timer);
        tvPriceTip = findViewById(R.id.tvPriceTip);
        ivSmallWindow = findViewById(R.id.iv_small_window);
        faceUnityView = findViewById(R.id.fu_view);

        mMuteBtn = findViewById(R.id.iv_audio_control);
        mCameraBtn = findViewById(R.id.iv_video_control);

        mMuteBtn.setActivated(true);
        mCameraBtn.setActivated(true);
        mSendGif.setOnClickListener(v -> {
            UmengEventUtil.onEvent(mContext, "call_dialog_gift");
            // Any earlier gift dialog is dismissed first, so only one dialog is held and shown at
            // a time.
            if (giftDialogFragment != null) {
                giftDialogFragment.dismiss();
                giftDialogFragment = null;
            }
            giftDialogFragment = ServiceLocator.getService(GiftDialogService.class).giftDialog();
            giftDialogFragment.setSelectedListener(messageBean -> {
                // The chosen gift is tagged with the peer's uid before it is posted on the event
                // bus.
                messageBean.setAccount(String.valueOf(mPeerUid));
                EventBus.getDefault().post(messageBean);
            });
            giftDialogFragment.show(getSupportFragmentManager(), "layout_view_dialog_gift");
            giftDialogFragment.setCashPresenter(Preferences.getUserAccount());
        });

        mMeiyan.setOnClickListener(view -> {
            if (faceUnityView != null) {
                // Toggles the filter panel between shown and gone.
                int visibility = faceUnityView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                faceUnityView.setVisibility(visibility);
            }
        });

        // Swaps the local and remote video between the small and the large preview
        mLocalPreviewLayout.setOnClickListener(v -> {
            TextureView textureView;

            // Clicks stay disabled until the second half of the swap has run and re-enables them,
            // so a quick second tap cannot start an overlapping swap.
            mLocalPreviewLayout.setClickable(false);
            // The views of the previous arrangement are removed before the swapped ones are added.
            mLocalPreviewLayout.removeAllViews();
            mRemotePreviewLayout.removeAllViews();
            // From the default arrangement, the remote video moves into the small layout and the
            // local video into the large one; the else branch reverses this.
            if (videoSwitchFlag) {
                textureView = setupVideo(uid, false);
                remoteSurfaceView = textureView;
                if (textureView != null) {
                    mLocalPreviewLayout.addView(textureView);
                }
                runOnUiThread(() -> {
                    TextureView localView = setupVideo(Integer.parseInt(config().getUserId()), true);
                    mRemotePreviewLayout.addView(localView);
                    // The filter observer gets the new local view on each swap, so it keeps
                    // targeting whichever view now shows the local video.
                    meiyanObserver.setLocalPreview(localView);
                    videoSwitchFlag = false;
                    mLocalPreviewLayout.setClickable(true);
                });
            } else {
                textureView = setupVideo(Integer.parseInt(config().getUserId()), true);
                if (textureView != null) {
                    mLocalPreviewLayout.addView(textureView);
                    meiyanObserver.setLocalPreview(textureView);
                }
                runOnUiThread(() -> {
                    remoteSurfaceView = setupVideo(uid, false);
                    mRemotePreviewLayout.addView(remoteSurfaceView);
                    videoSwitchFlag = true;
                    mLocalPreviewLayout.setClickable(true);
                });
            }
        });

        // The price tip is shown only when BaseApp.isIsMan() returns true.
        if (BaseApp.isIsMan()) {
            tvPriceTip.setVisibility(View.VISIBLE);
        } else {
            tvPriceTip.setVisibility(View.GONE);
        }
        ImAvInfoBean imAvInfoBean = GlobalConfig.getInstance().getImAvInfoBean();
        if (imAvInfoBean != null) {
            tvPriceTip.setText(imAvInfoBean.getMsg());
        }
        // The small-window button starts hidden and is made visible again only when
        // picture-in-picture ends.
        ivSmallWindow.setVisibility(View.GONE);
    }

    private void initVideo() {
        Intent intent = getIntent();
        mChannel = intent.getStringExtra("key-calling-channel");
        // The channel name is stored globally and also keys the fee service and the join call.
        global().setCallingChannel(mChannel);
        rtcSvc = new AgoraRTCSvc(mChannel);
        try {
            // Integer.valueOf throws NumberFormatException on null as well as on non-numeric text,
            // so a missing extra also lands in the catch and leaves mPeerUid at 0.
            mPeerUid = Integer.valueOf(intent.getStringExtra("key-calling-peer"));
        } catch (NumberFormatException nfe) {
            Toast.makeText(VideoActivity.this, R.string.message_wrong_number, Toast.LENGTH_SHORT).show();
            nfe.printStackTrace();
        }
        // live broadcasting profile
        rtcEngine().setChannelProfile(1);
        rtcEngine().enableVideo();
        // broadcaster role
        rtcEngine().setClientRole(Constants.CLIENT_ROLE_BROADCASTER);
        // The custom video source is set before the preview and the join, so both use it rather
        // than the engine's own camera capture.
        rtcEngine().setVideoSource(new RtcVideoConsumer());
        setVideoConfiguration();
        setupLocalPreview();
        // Joins with the local user id from config as the uid; Integer.parseInt throws if that id
        // is not numeric.
        joinRtcChannel(mChannel, "", Integer.parseInt(config().getUserId()));
    }

    private void setupLocalPreview() {
        try {
            // Any exception while building the local view is caught and only logged, so the call
            // goes on without a local preview.
            TextureView textureView = setupVideo(Integer.parseInt(config().getUserId()), true);
            if (textureView != null) {
                mLocalPreviewLayout.addView(textureView);
            }
            meiyanObserver.setLocalPreview(textureView);
            ivSmallWindow.setOnClickListener(v -> {
                Map<String, String> map = new HashMap<>();
                map.put("gender", Preferences.getUserGender());
                UmengEventUtil.onEvent(mContext, "call_video_min", map);
                // Records that the user asked for the floating window; it is cleared again when
                // picture-in-picture ends.
                GlobalConfig.getInstance().setWantPip(true);
                floatingViewUtil.showFloatingView(VideoActivity.this, true);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the floating-view helper.
        floatingViewUtil.onActivityResult(this, requestCode, resultCode, data);
    }

    public void onButtonClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_hangup) {
            hangup();
        } else if (id == R.id.iv_audio_control) {
            // Activated means the stream is being sent. Example: activated true gives
            // muteLocalAudioStream(true), and the button becomes inactive, so the next click
            // unmutes.
            rtcEngine().muteLocalAudioStream(mMuteBtn.isActivated());
            mMuteBtn.setActivated(!mMuteBtn.isActivated());
        } else if (id == R.id.iv_video_control) {
            rtcEngine().muteLocalVideoStream(mCameraBtn.isActivated());
            mCameraBtn.setActivated(!mCameraBtn.isActivated());
        } else if (id == R.id.iv_camera_switch) {
            rtcEngine().switchCamera();
            // The filter observer is told about the camera switch right after the engine switches
            // cameras.
            meiyanObserver.onCameraChangeRequested();
        }
    }

    @Override
    public void hangup() {
        // Sends the call record with the start time and both user ids before the screen closes.
        CallOrderUtil.sendCallOrder(ChannelType.VIDEO, startTime, String.valueOf(mPeerUid),
                config().getUserId());
        finish();
    }

    @Override
    public void finish() {
        try {
            GiftAnimalUtil.clear();
            meiyanObserver.release();
            leaveChannel();
            if (rtcSvc != null) {
                rtcSvc.setLongTime((int) ((System.currentTimeMillis() - startTime) / 1000));
                rtcSvc.cancelTimer();
            }
            RxTimerUtil.cancel();
            GlobalConfig.getInstance().setAgoraCalling(false);
            super.finish();
            ActivityStack.popActivity(new WeakReference<>(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        // Join callbacks for any uid other than the expected peer are ignored, so only the peer
        // starts billing and the timer.
        if (uid != mPeerUid) {
            return;
        }
        startTime = System.currentTimeMillis();
        originalFeeDeductionData(uid);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        if (uid != mPeerUid) {
            return;
        }
        // Calls finish directly rather than hangup, so no call record is sent when the peer
        // leaves.
        finish();
    }

    /**
     * Saves the remote uid and creates the fee service for a video call with the peer. It then
     * listens for price updates, starts the elapsed-time display and attaches the remote video.
     */
    public void originalFeeDeductionData(int uid) {
        try {
            this.uid = uid;
            rtcSvc.create(this, IMPresenter.MSG_TYPE_VIDEO, String.valueOf(mPeerUid));
            rtcSvc.setOnRefreshMoneyListener(bean -> {
                // Only the isIsMan side shows the per-minute price, and a price of 0 clears the
                // tip text.
                if (BaseApp.isIsMan() && bean != null) {
                    if (bean.getPrice() != 0) {
                        tvPriceTip.setText("消耗" + bean.getPrice() + "金币/分钟");
                    } else {
                        tvPriceTip.setText("");
                    }
                }
            });
            RxTimerUtil.interval(1000, new RxTimerUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    // Shows the time since the peer joined. Example: 65,000 ms elapsed is passed
                    // to TimeUtils.stringForTime and shown after the prefix.
                    long chatTime = System.currentTimeMillis() - startTime;
                    mTvTimer.setText(String.format("您已聊:%s", TimeUtils.stringForTime(chatTime)));
                }
            });

            // Add the remote video only if the remote preview is still empty
            runOnUiThread(() -> {
                // A preview swap may already have filled the remote layout, and then this skips
                // adding a second view.
                if (mRemotePreviewLayout.getChildCount() == 0) {
                    remoteSurfaceView = setupVideo(uid, false);
                    mRemotePreviewLayout.addView(remoteSurfaceView);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCashCount(CashCountBean bean) {
        // Keeps the open gift dialog's balance in step with each cash-count event.
        if (giftDialogFragment != null) {
            giftDialogFragment.setCashCount(bean.cashCount);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onM2G(M2G bean) {
        // Stores the flags carried by the event.
        isFreeVideoEnter = bean.isFreeVideoEnter;
        giftId = bean.giftId;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftDialog(GiftDialogVideoEntry event) {
        // For this flag, the call is minimized through the small-window button and the gift dialog
        // is closed. A GiftDialogBaseEntry tagged with this screen is then posted.
        if (event.getIsFlag().contentEquals("GiftDialogFragment")) {
            ivSmallWindow.performClick();
            if (giftDialogFragment != null) {
                giftDialogFragment.dismiss();
                giftDialogFragment = null;
            }
            EventBus.getDefault().post(new GiftDialogBaseEntry("VideoActivity"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWalletEvent(WalletEvent bean) {
        // Reloads the account into the open gift dialog after each wallet event.
        if (giftDialogFragment != null) {
            giftDialogFragment.setCashPresenter(Preferences.getUserAccount());
        }
    }

    @Override
    public void onFileMessageReceived(io.agora.rtm.RtmFileMessage message, RtmChannelMember fromMember) {
    }

    @Override
    public void onImageMessageReceived(io.agora.rtm.RtmImageMessage message, RtmChannelMember fromMember) {
    }

    @Override
    public void onRemoteInvitationReceived(RemoteInvitation invitation) {
        // Invitations that arrive during a call are only logged.
        Log.i(TAG, "Ignore remote invitation from " + invitation.getCallerId() + " while in calling");
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {

    }


    @Override
    public void onBackPressed() {
        // back press is ignored during a call
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeUmeng();
        // Coming back to the foreground cancels the pending hang-up set in onStop.
        isNeedFinish = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks that the activity was stopped, so leaving picture-in-picture afterwards hangs up.
        isNeedFinish = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseTime = System.currentTimeMillis();
        // Seconds since the last onResume. Example: 95,000 ms gives 95, which sectionTime turns
        // into a range for the duration event.
        long time = (pauseTime - resumeTime) / 1000;
        Map<String, String> map = new HashMap<>();
        map.put("time", "" + UmengEventUtil.sectionTime(time));
        map.put("type", "VIDEO");
        UmengEventUtil.onEvent(this, "call_duration", map);
    }

    public void resumeUmeng() {
        // Start of the foreground interval that onPause measures.
        resumeTime = System.currentTimeMillis();
    }
}
