package com.ms.commonlibrary.util;

import android.content.Context;

/**
 * Older name of ToastUtil, kept for its callers.
 */
public class ToastHelper {

    public static void showToast(Context context, String text) {
        ToastUtil.s(context, text);
    }

    public static void showToast(Context context, int textResId) {
        ToastUtil.s(context, context.getString(textResId));
    }
}
