/*
 * Applies the stored notification toggle and status-bar settings to the NetEase IM client. If no
 * status-bar config is stored yet, the cached default is used and saved first, so later calls read
 * it back from preferences.
 */
package app.bootstrap;

import com.ms.commonlibrary.preference.UserPreferences;
import com.netease.nim.uikit.business.preference.DemoCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

public class NotificationSetup {
    public static void setupNotifications() {
        //初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences
                .getStatusConfig();
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

}
