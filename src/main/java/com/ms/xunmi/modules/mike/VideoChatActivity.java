/*
 * Extends the audio call screen with video. It uses a video layout, requests camera as well as
 * microphone permission, and adds the FaceUnity panel toggle and camera switching. initData sets
 * the permission list before the inherited setup runs, then marks the window secure and attaches
 * the listeners. After the call is connected, tapping the preview hides or shows the call
 * controls, and the mMeiyan button is made visible.
 */
package com.ms.xunmi.modules.mike;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.faceunity.nama.ui.FaceUnityView;
import com.ms.xunmi.R;
import com.netease.nim.uikit.common.ToastHelper;

import io.agora.openduo.activities.MikeCallingInterface;
import io.agora.openduo.meiyan.lifecycle.MeiyanObserver;
import io.agora.openduo.pip.player.VideoView;

import java.util.List;

public class VideoChatActivity extends AudioChatActivity implements MikeCallingInterface {

    @BindView(R.id.fu_view)
    FaceUnityView faceUnityView;

    @BindView(R.id.iv_meiyan)
    ImageView mMeiyan;

    /**
     * True while a preview tap has hidden the controls. Each accepted tap flips it, so taps
     * alternate between hiding and showing.
     */
    protected boolean controlsHidden = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_video_chat_view;
    }

    private void initListener() {
        // 通话接通后点击预览区域切换控制栏的显示
        mPreviewLayout.setOnClickListener(v -> {
            // Only callState 3 toggles the controls. In any other state a tap leaves them as they
            // are.
            if (callState == 3){
                controlsHidden = !controlsHidden;
                setControlsVisibility(controlsHidden ? View.GONE : View.VISIBLE);
            }
        });

        mMeiyan.setOnClickListener(v -> {
            if (faceUnityView!=null){
                // Switches between VISIBLE and GONE. A view that is INVISIBLE becomes VISIBLE.
                final int visibility = faceUnityView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                faceUnityView.setVisibility(visibility);
            }
        });

        ivCameraSwitch.setOnClickListener(v->{
            rtcEngine().switchCamera();
            // The field is read once into a local, so the null check and the use refer to the same
            // object.
            VideoView videoView = this.videoView;
            if (videoView != null) {
                // The engine switches the camera whatever happens. The observer is told only when
                // both the video view and its observer exist.
                MeiyanObserver meiyanObserver = videoView.getMeiyanObserver();
                if (meiyanObserver != null) {
                    meiyanObserver.onCameraChangeRequested();
                }
            }
        });
    }

    protected void setControlsVisibility(int visibility) {
        controlCall.setVisibility(visibility);
        // The minimize button follows the other controls only on API 26 (O) and above. On older
        // versions its visibility is left unchanged here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBtnMinimize2.setVisibility(visibility);
        }
        ivCameraSwitch.setVisibility(visibility);
        mMeiyan.setVisibility(visibility);
        tvPriceTip.setVisibility(visibility);
        mTvTimer.setVisibility(visibility);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String[] permissions = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
        };
        // Set before super.initData, so whatever the inherited setup does with permissions already
        // includes CAMERA.
        this.permissions = permissions;
        super.initData(savedInstanceState);

        // FLAG_SECURE blocks screenshots and screen recording of this window and hides its content
        // in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        initListener();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        Log.i(TAG, "onPermissionsDenied: ");
        // Each denied permission gets its own toast, so losing both shows two messages.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(Manifest.permission.RECORD_AUDIO)) {
                ToastHelper.showToast(this, "获取\"麦克风\"权限失败");
            }
            if (list.get(i).equals(Manifest.permission.CAMERA)) {
                ToastHelper.showToast(this, "获取\"摄像头\"权限失败");
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        super.onPermissionsGranted(requestCode, list);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(Manifest.permission.CAMERA)) {
            }
        }
    }

    @Override
    protected void showIncomingUi() {
        super.showIncomingUi();
        // Runs after the base method, so this video prompt replaces any text the base set.
        tvCallMessage.setText("对方邀请你进行视频通话…");
    }

    @Override
    protected void showConnectedUi() {
        super.showConnectedUi();
        // The mMeiyan button appears only once the call is connected, on top of the base connected
        // layout.
        mMeiyan.setVisibility(View.VISIBLE);
    }
}
