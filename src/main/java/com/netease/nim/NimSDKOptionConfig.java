package com.netease.nim;

import android.content.Context;

import java.io.File;

public class NimSDKOptionConfig {
    /** The app's cache folder (external when there is one); the IM cache lives in its "nim" folder. */
    public static String getAppCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }
}
