// Stand-in for the NetEase IM SDK (nimlib): in-process messaging for one app process.
package com.netease.nimlib.sdk;

public class StatusBarNotificationConfig {
    public boolean ring = true;
    public boolean vibrate = true;
    public boolean hideContent;
}
