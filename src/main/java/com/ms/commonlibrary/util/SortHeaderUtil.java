package com.ms.commonlibrary.util;

import java.util.Map;
import java.util.TreeMap;

public class SortHeaderUtil {

    /**
     * Joins the entries sorted by key as "k1=v1&k2=v2"; an empty map gives "".
     */
    public static String getSortMapByKey(Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> e : new TreeMap<>(map).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
