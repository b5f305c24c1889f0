package com.ms.commonlibrary.util;

import java.util.Locale;

public class TimeUtils {

    /** Milliseconds as "mm:ss", or "h:mm:ss" from one hour on. */
    public static String stringForTime(long timeMs) {
        long total = timeMs / 1000;
        long h = total / 3600, m = total / 60 % 60, s = total % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** Seconds as "HH:mm:ss". */
    public static String stringForTimeToMine(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
