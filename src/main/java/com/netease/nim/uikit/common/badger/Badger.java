// Stand-in for launcher-icon badges: launchers here have no badge, so the count is only logged.
package com.netease.nim.uikit.common.badger;

import android.util.Log;

/** The launcher-icon badge. */
public class Badger {
    public static void updateBadgerCount(int unread) {
        Log.i("Badger", "unread " + unread);
    }
}
