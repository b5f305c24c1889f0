// Stand-in for the Umeng analytics SDK (not served): events are only logged.
package com.ms.commonlibrary.util;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Analytics events.
 */
public class UmengEventUtil {

    public static void onEvent(Context context, String eventId) {
        Log.d("UmengEvent", eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        Log.d("UmengEvent", eventId + " " + params);
    }

    /** Duration bucket of a stay in seconds, e.g. 45 gives "30-60s". */
    public static String sectionTime(long seconds) {
        long[] bounds = {3, 10, 30, 60, 180, 600};
        String[] names = {"0-3s", "3-10s", "10-30s", "30-60s", "1-3min", "3-10min"};
        for (int i = 0; i < bounds.length; i++) {
            if (seconds < bounds[i]) {
                return names[i];
            }
        }
        return "10min+";
    }
}
