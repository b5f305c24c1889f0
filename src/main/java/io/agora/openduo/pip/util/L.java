/*
 * Logs error messages under the fixed tag pip.
 */
package io.agora.openduo.pip.util;

import android.util.Log;

public class L {
    private static final String TAG = "pip";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
