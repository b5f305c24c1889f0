/*
 * Reads the system clipboard through the app context and falls back to an empty string at each
 * step where something can be missing.
 */
package com.ms.commonlibrary.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ms.commonlibrary.BaseApp;

public class ClipboardUtil {

    /** The text of the clipboard's first item, or "" when there is none. */
    public static String getText() {
        ClipboardManager cm = (ClipboardManager) BaseApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm == null ? null : cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // coerceToText also gives a text form for items that hold a URI or an intent instead of
        // plain text.
        CharSequence text = clip.getItemAt(0).coerceToText(BaseApp.getInstance());
        return text == null ? "" : text.toString();
    }
}
