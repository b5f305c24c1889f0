package com.ms.commonlibrary.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtils {

    /** The installed version name, or "" when the package can't be read. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
