package com.ms.commonlibrary.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Status bar colour and mode (content under the bar, dark or light icons). */
public class StatusBarUtil {

    /** Lays the content out under the status bar and colours the bar; darkIcons asks for dark icons. */
    public static void setFullStatusBarColor(Window window, int color, boolean darkIcons) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(color);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    /** @param immersive lay the content out under the status bar; @param darkText dark status-bar icons */
    public static void setStatusBarMode(Activity activity, boolean immersive, boolean darkText) {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (immersive) flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (darkText) flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    public static void setMode(Activity activity, boolean immersive, boolean darkText) {
        setStatusBarMode(activity, immersive, darkText);
    }

    public static void setStatusBarStyle(Activity activity, boolean immersive, boolean darkText) {
        setStatusBarMode(activity, immersive, darkText);
    }

    public static void initStatusBar(Activity activity, boolean immersive, boolean darkText) {
        setStatusBarMode(activity, immersive, darkText);
    }
}
