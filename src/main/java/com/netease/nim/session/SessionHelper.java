/*
 * Entry points for opening chats: a one-to-one chat is passed on to NimUIKit, while a team chat
 * only logs a warning with the team ID.
 */
package com.netease.nim.session;

import android.content.Context;
import android.util.Log;

import com.netease.nim.uikit.api.NimUIKit;

public class SessionHelper {
    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    /** The app has no team chat screen. */
    public static void startTeamSession(Context context, String teamId) {
        Log.w("SessionHelper", "no team chat screen for " + teamId);
    }
}
