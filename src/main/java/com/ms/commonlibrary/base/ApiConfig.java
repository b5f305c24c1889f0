package com.ms.commonlibrary.base;

/**
 * Server address, taken from the system property "xunmi.api.base" (ends with "/").
 */
public class ApiConfig {

    public static String getBaseUrl() {
        return System.getProperty("xunmi.api.base");
    }

    public static String getBaseUrlWithApi() {
        return getBaseUrl() + "api/";
    }
}
