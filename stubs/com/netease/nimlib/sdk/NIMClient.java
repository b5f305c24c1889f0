// Stand-in for the NetEase IM SDK (nimlib): in-process messaging for one app process.
package com.netease.nimlib.sdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ms.commonlibrary.BaseApp;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Every service is the one in-process cloud (see {@link Cloud}). */
public class NIMClient {
    /** What the app's SDK options would name: the screen a notification opens, and its IM channel. */
    private static final String ENTRANCE = "com.ms.xunmi.modules.MainActivity";
    private static final String CHANNEL = "im_message";

    private static boolean notificationOn;
    private static StatusBarNotificationConfig notificationConfig = new StatusBarNotificationConfig();

    public static <T> T getService(Class<T> service) {
        return service.cast(Cloud.INSTANCE);
    }

    /** The logged-in account, or null. */
    public static String getCurrentAccount() {
        return Cloud.INSTANCE.account;
    }

    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        notificationConfig = config;
    }

    /** While notifications are on, posts one for a message the logged-in account received; its tap opens the entrance. */
    static void notifyReceived(IMMessage message) {
        if (!notificationOn) {
            return;
        }
        Context context = BaseApp.getInstance();
        Intent intent = new Intent().setClassName(context, ENTRANCE)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", message)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int id = message.getSessionId().hashCode();
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, CHANNEL)
                : new Notification.Builder(context);
        Notification notification = builder
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getFromAccount())
                .setContentText(notificationConfig.hideContent ? "你收到一条新消息" : message.getContent())
                .setDefaults((notificationConfig.ring ? Notification.DEFAULT_SOUND : 0)
                        | (notificationConfig.vibrate ? Notification.DEFAULT_VIBRATE : 0))
                .setContentIntent(PendingIntent.getActivity(context, id, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }
}
