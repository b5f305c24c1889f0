/*
 * Moves the calling activity into picture-in-picture, with a portrait 9:16 frame for video or a
 * square frame for audio. Each show method stores its ratio on the instance and then takes the
 * shared entry path. Without overlay permission it can open the system overlay-permission screen.
 * The activity must forward onActivityResult so that the stored ratio is reused for one retry,
 * which does not ask again.
 */
package io.agora.openduo.utils;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Rational;

/**
 * 通话页进入画中画小窗; 没有悬浮权限时先去设置页申请, 返回后再进入
 */
public class FloatingViewUtil {
    private static final int REQUEST_OVERLAY = 1001;
    /**
     * Stays null until a show method runs, which lets onActivityResult ignore results that arrive
     * before anything was requested.
     */
    private Rational aspectRatio;

    public void showFloatingView(Activity activity, boolean requestPermission) {
        aspectRatio = new Rational(9, 16);
        enter(activity, requestPermission);
    }

    public void showAudioFloatingView(Activity activity, boolean requestPermission) {
        aspectRatio = new Rational(1, 1);
        enter(activity, requestPermission);
    }

    private void enter(Activity activity, boolean requestPermission) {
        // Picture-in-picture params and the overlay check need API 26, so on older devices nothing
        // happens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        if (Settings.canDrawOverlays(activity)) {
            activity.enterPictureInPictureMode(new PictureInPictureParams.Builder().setAspectRatio(aspectRatio).build());
        } else if (requestPermission) {
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())), REQUEST_OVERLAY);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_OVERLAY && aspectRatio != null) {
            enter(activity, false);
        }
    }
}
