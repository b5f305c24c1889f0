/*
 * Starts and stops the engine's camera preview with the host's resume and pause, but only once
 * initFURenderer has turned rendering on. It also mirrors the local preview horizontally while the
 * front camera is selected. release stops the preview and forgets the view, and the engine is
 * looked up through the activity's application on each call.
 */
package io.agora.openduo.meiyan.lifecycle;

import android.app.Activity;
import android.view.TextureView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import io.agora.openduo.OpenDuoApplication;
import io.agora.rtc.RtcEngine;

/**
 * 美颜渲染随页面前后台开关摄像头预览; 前置摄像头的本地预览镜像显示
 */
public class MeiyanObserver implements DefaultLifecycleObserver {
    private final Activity activity;
    private TextureView localPreview;
    /**
     * Gate for onResume, onPause and release; false until initFURenderer sets it.
     */
    private boolean rendering;
    private boolean frontCamera = true;

    public MeiyanObserver(Activity activity) {
        this.activity = activity;
    }

    public void initFURenderer() {
        rendering = true;
    }

    public void setLocalPreview(TextureView view) {
        localPreview = view;
        mirror();
    }

    public void onCameraChangeRequested() {
        // Only the mirror state flips here; no camera switch is issued to the engine.
        frontCamera = !frontCamera;
        mirror();
    }

    private void mirror() {
        if (localPreview != null) {
            // A scaleX of -1 flips the view left to right, so the front camera preview behaves
            // like a mirror; a null preview is skipped.
            localPreview.setScaleX(frontCamera ? -1f : 1f);
        }
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        if (rendering) {
            engine().startPreview();
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        if (rendering) {
            engine().stopPreview();
        }
    }

    public void release() {
        if (rendering) {
            engine().stopPreview();
        }
        rendering = false;
        localPreview = null;
    }

    private RtcEngine engine() {
        return ((OpenDuoApplication) activity.getApplication()).rtcEngine();
    }
}
