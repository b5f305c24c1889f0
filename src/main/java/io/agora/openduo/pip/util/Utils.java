/*
 * A null view, or one without a ViewGroup parent, is left untouched, so callers need not check
 * first.
 */
package io.agora.openduo.pip.util;

import android.view.View;
import android.view.ViewGroup;

public class Utils {
    /**
     * 把 view 从它的父布局中移除
     */
    public static void removeViewFormParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
