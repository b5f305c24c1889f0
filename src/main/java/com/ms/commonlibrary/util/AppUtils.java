package com.ms.commonlibrary.util;

import android.content.pm.PackageManager;

import com.ms.commonlibrary.BaseApp;

public class AppUtils {

    /** The installed version code, or 0 when the package can't be read. */
    public static int getVersionCode() {
        BaseApp app = BaseApp.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
