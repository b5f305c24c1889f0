package com.ms.commonlibrary.util;

import androidx.core.content.ContextCompat;

import com.ms.commonlibrary.BaseApp;

public class ColorUtils {

    /** The colour value of a colour resource. */
    public static int getColor(int colorResId) {
        return ContextCompat.getColor(BaseApp.getInstance(), colorResId);
    }
}
