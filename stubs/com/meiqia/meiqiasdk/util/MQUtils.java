// Stand-in for the Meiqia SDK's MQUtils (com.meiqia:meiqiasdk, not served).
package com.meiqia.meiqiasdk.util;

import android.content.Context;

public class MQUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
