/*
 * Keeps a lazily created notification config for the IM session and saves the login account and
 * token to the app's Preferences.
 */
package com.netease.nim.uikit.business.preference;

import com.ms.commonlibrary.preference.Preferences;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

public class DemoCache {
    private static StatusBarNotificationConfig notificationConfig;

    public static StatusBarNotificationConfig getNotificationConfig() {
        // Created on first use and again after clear, so clear resets it to a freshly constructed
        // config.
        if (notificationConfig == null) {
            notificationConfig = new StatusBarNotificationConfig();
        }
        return notificationConfig;
    }

    public static void saveUserInfoAndAccount(String account, String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    public static void clear() {
        notificationConfig = null;
    }
}
