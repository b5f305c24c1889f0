// Stand-in for the NetEase IM SDK (nimlib): in-process messaging for one app process.
package com.netease.nimlib.sdk;

/** Every service is the one in-process cloud (see {@link Cloud}). */
public class NIMClient {
    public static <T> T getService(Class<T> service) {
        return service.cast(Cloud.INSTANCE);
    }

    /** The logged-in account, or null. */
    public static String getCurrentAccount() {
        return Cloud.INSTANCE.account;
    }

    /** The stand-in posts no status-bar notifications, so these two settings change nothing. */
    public static void toggleNotification(boolean on) {
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
    }
}
