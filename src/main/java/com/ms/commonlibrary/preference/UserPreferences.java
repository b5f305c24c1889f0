/*
 * Keeps notification settings in the same file as Preferences, each toggle as a boolean that reads
 * true until it is first turned off. The NetEase IM status-bar config is stored as a Gson JSON
 * string and rebuilt into an object on each read.
 */
package com.ms.commonlibrary.preference;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * IM notification settings: the master toggle, ring, vibration and the saved status-bar config.
 */
public class UserPreferences {

    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";
    private static final String KEY_RING_TOGGLE = "ring_toggle";
    private static final String KEY_VIBRATE_TOGGLE = "vibrate_toggle";
    private static final String KEY_STATUS_BAR_CONFIG = "status_bar_notification_config";

    public static void setNotificationToggle(boolean on) {
        saveBoolean(KEY_NOTIFICATION_TOGGLE, on);
    }

    public static boolean getNotificationToggle() {
        return Preferences.getSharedPreferences().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    public static void setRingToggle(boolean on) {
        saveBoolean(KEY_RING_TOGGLE, on);
    }

    public static boolean getRingToggle() {
        return Preferences.getSharedPreferences().getBoolean(KEY_RING_TOGGLE, true);
    }

    public static void setVibrateToggle(boolean on) {
        saveBoolean(KEY_VIBRATE_TOGGLE, on);
    }

    public static boolean getVibrateToggle() {
        return Preferences.getSharedPreferences().getBoolean(KEY_VIBRATE_TOGGLE, true);
    }

    /** Null until a config has been saved. */
    public static StatusBarNotificationConfig getStatusConfig() {
        // A null default, not an empty string, marks an unsaved config, which the next line turns
        // into a null result.
        String json = Preferences.getSharedPreferences().getString(KEY_STATUS_BAR_CONFIG, null);
        return json == null ? null : new Gson().fromJson(json, StatusBarNotificationConfig.class);
    }

    public static void setStatusConfig(StatusBarNotificationConfig config) {
        // The whole config is stored as JSON, so each save replaces all its fields; passing null
        // stores Gson's null JSON text, which reads back as null.
        Preferences.getSharedPreferences().edit().putString(KEY_STATUS_BAR_CONFIG, new Gson().toJson(config)).apply();
    }

    private static void saveBoolean(String key, boolean value) {
        Preferences.getSharedPreferences().edit().putBoolean(key, value).apply();
    }
}
