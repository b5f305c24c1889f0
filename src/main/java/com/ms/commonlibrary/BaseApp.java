package com.ms.commonlibrary;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.ms.commonlibrary.network.bean.GenderEnum;
import com.ms.commonlibrary.preference.Preferences;

/**
 * Base of the app's Application; the one instance is reachable app-wide through getInstance().
 */
public class BaseApp extends Application {

    private static BaseApp instance;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    /** Whether the signed-in user saved a male gender. */
    public static boolean isIsMan() {
        return GenderEnum.MALE.name().equals(Preferences.getUserGender());
    }

    public static boolean isDebug() {
        return (instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
