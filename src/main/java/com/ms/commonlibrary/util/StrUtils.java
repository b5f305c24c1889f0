package com.ms.commonlibrary.util;

public class StrUtils {

    /** Whether the text is an http(s) link. */
    public static boolean isUrl(String text) {
        return text != null && (text.startsWith("http://") || text.startsWith("https://"));
    }
}
