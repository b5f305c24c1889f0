/*
 * Shows a local camera preview with beauty processing applied, using the engine and settings
 * shared through the application. On setup it blacks out the status bar, creates and registers the
 * beauty observer, routes video through a custom source, and then applies the encoder settings. On
 * every resume it enables video, builds a fresh preview surface, swaps it into the layout, hands
 * it to the observer and starts the preview. Finishing the activity releases the observer.
 */
package io.agora.openduo.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.TextureView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.faceunity.nama.ui.FaceUnityView;
import com.ms.commonlibrary.R;

import com.ms.commonlibrary.util.StatusBarUtil;

import io.agora.openduo.OpenDuoApplication;
import io.agora.openduo.agora.Config;
import io.agora.openduo.fragment.RtcVideoConsumer;
import io.agora.openduo.meiyan.lifecycle.MeiyanObserver;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class SettingBeautyActivity extends com.ms.commonlibrary.base.mvp.BaseActivity {
    @BindView(R.id.remote_preview_layout)
    FrameLayout mRemotePreviewLayout;
    @BindView(R.id.fu_view)
    FaceUnityView faceUnityView;
    private MeiyanObserver meiyanObserver;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_setting_beauty;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, Color.BLACK);
        StatusBarUtil.setStatusBarMode(this, false, false);
        initFURenderer();
        setVideoConfiguration();

    }


    @Override
    protected void onResume() {
        super.onResume();
        startPreview();
    }


    private void setVideoConfiguration() {
        rtcEngine().setCameraZoomFactor(0.0F);
        // Dimension, frame rate and orientation come from the application-wide Config, so changes
        // there also change this preview.
        rtcEngine().setVideoEncoderConfiguration(new VideoEncoderConfiguration(config().getDimension(), config().getFrameRate(), 0, config().getOrientation()));
    }

    private void initFURenderer() {
        meiyanObserver = new MeiyanObserver(this);
        // Registering on the lifecycle lets the observer follow this activity's lifecycle events
        // alongside the explicit calls made here.
        getLifecycle().addObserver(meiyanObserver);
        meiyanObserver.initFURenderer();
        // Replaces the engine's built-in capture with a custom video source, so frames reach the
        // engine through RtcVideoConsumer.
        rtcEngine().setVideoSource(new RtcVideoConsumer());
    }

    private void startPreview() {

        rtcEngine().enableVideo();
        TextureView preview = setupVideo();

        // Each resume brings a new surface, which takes the place of the one before.
        mRemotePreviewLayout.removeAllViews();
        mRemotePreviewLayout.addView(preview);

        // The observer must receive the current surface each time, because every resume creates a
        // new one.
        meiyanObserver.setLocalPreview(preview);

        // Preview starts only after the canvas is bound and attached to the layout.
        rtcEngine().startPreview();
    }

    protected TextureView setupVideo() {
        // Local camera preview surface.
        TextureView surface = RtcEngine.CreateTextureView(getApplicationContext());
        // Hidden render mode scales the frame to fill the view and crops whatever overflows.
        rtcEngine().setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, 1));
        return surface;
    }

    public OpenDuoApplication application() {
        return (OpenDuoApplication) getApplication();
    }

    /**
     * Fetched from the application on each call, so the activity holds no engine reference of its
     * own.
     */
    protected RtcEngine rtcEngine() {
        return application().rtcEngine();
    }

    protected Config config() {
        return application().config();
    }

    @Override
    public void finish() {
        // Released here because this activity finishes, before the superclass finish runs.
        meiyanObserver.release();
        super.finish();
    }
}
