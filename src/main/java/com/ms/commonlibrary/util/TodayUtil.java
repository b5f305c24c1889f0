package com.ms.commonlibrary.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TodayUtil {

    /** Day format, so two dates are equal when they fall on the same day. */
    public static SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }
}
