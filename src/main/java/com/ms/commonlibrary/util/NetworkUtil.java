package com.ms.commonlibrary.util;

import android.content.Context;

/**
 * The name ReportActivity uses for NetWorkUtils.
 */
public class NetworkUtil {

    public static boolean isNetAvailable(Context context) {
        return NetWorkUtils.isNetworkAvailable(context);
    }
}
