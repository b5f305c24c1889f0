/*
 * Reads values from the app's own manifest meta-data by fetching its ApplicationInfo with
 * GET_META_DATA and looking up a key. When the bundle or the key is absent, it falls back to a
 * default supplied by the caller. The string and integer readers share getAppMetaDataBundle, and
 * the named getters build on them with fixed keys and defaults.
 */
package com.ms.commonlibrary.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 获取meta-data值
 */
public class MetaDataUtil {

    /**
     * 获取app中某个meta-data的值，非String的值（如纯数字）返回其文字
     */
    public static String getMetaDataStringApplication(Context context,
                                                      String requiredKey, String defaultValue) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        Bundle metaData = getAppMetaDataBundle(packageManager, packageName);
        if (metaData != null) {
            if (metaData.containsKey(requiredKey)) {
                // The manifest stores a purely numeric value as a number, so the value is read
                // as its text whatever its type.
                return String.valueOf(metaData.get(requiredKey));
            }
        }
        return defaultValue;
    }

    /**
     * 获取app中某个meta-data的值，requiredKey的值类型必须Integer
     */
    public static Integer getMetaDataIntegerApplication(Context context,
                                                        String requiredKey, int defaultValue) {
        PackageManager packageManager = context.getPackageManager();
        int value = defaultValue;
        String packageName = context.getPackageName();
        Bundle metaData = getAppMetaDataBundle(packageManager, packageName);
        if (metaData != null) {
            if (metaData.containsKey(requiredKey)) {
                // Bundle.getInt returns 0 when the stored value is not an int, so a key that is
                // present with a text value gives 0 rather than defaultValue.
                value = metaData.getInt(requiredKey);
            }
        }
        return value;
    }

    /**
     * 获取当前应用的meta-data
     */
    private static Bundle getAppMetaDataBundle(PackageManager pm,
                                               String packageName) {
        ApplicationInfo ai;
        Bundle bl = null;
        try {
            // A missing package and a manifest without meta-data both leave the result null, which
            // the callers treat as having no keys.
            ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            bl = ai.metaData;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return bl;
    }

    // 获取环境类型
    public static int getEnvType(Context context) {
        // Returns 1 when ENV_TYPE is absent.
        return getMetaDataIntegerApplication(context, "ENV_TYPE", 1);
    }

    // app渠道
    public static String getChannel(Context context) {
        // Defaults to "1". The first "mt" anywhere in the value is removed, e.g. "mt123" becomes
        // "123".
        return getMetaDataStringApplication(context, "UMENG_CHANNEL", "1").replaceFirst("mt", "");
    }

    // 友盟AppKey
    public static String getUMengKey(Context context) {
        // Returns null when UMENG_APPKEY is absent, because null is the default passed.
        return getMetaDataStringApplication(context, "UMENG_APPKEY", null);
    }

    public static String getAgoraKey(Context context) {
        // Returns null when AGORA_KEY is absent.
        return getMetaDataStringApplication(context, "AGORA_KEY", null);
    }

}
