package com.ms.commonlibrary.util;

import android.content.Context;
import android.content.Intent;

/**
 * Opens a screen as the root of a fresh task, closing every screen before it.
 */
public class ActivityStartUtil {

    public static void startMain(Context context, Class<?> cls) {
        startMain(context, cls, null);
    }

    public static void startMain(Context context, Class<?> cls, Intent extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
