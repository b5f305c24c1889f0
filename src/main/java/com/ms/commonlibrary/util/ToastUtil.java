package com.ms.commonlibrary.util;

import android.content.Context;
import android.widget.Toast;

/**
 * The app's toast helper; a new toast replaces the one still showing.
 */
public class ToastUtil {

    private static Toast toast;

    public static void s(Context context, String text) {
        showToast(context, text, 2000);
    }

    /** Shows long for durations over 2 seconds, short otherwise. */
    public static void showToast(Context context, String text, int durationMs) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), text, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }
}
