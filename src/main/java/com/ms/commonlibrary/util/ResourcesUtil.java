/*
 * Loads drawables through the application context, so the app's theme rather than an activity's
 * resolves themed attributes.
 */
package com.ms.commonlibrary.util;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.ms.commonlibrary.BaseApp;

public class ResourcesUtil {

    /** The drawable of a drawable/mipmap resource. */
    public static Drawable getDrawable(int drawableResId) {
        return ContextCompat.getDrawable(BaseApp.getInstance(), drawableResId);
    }
}
