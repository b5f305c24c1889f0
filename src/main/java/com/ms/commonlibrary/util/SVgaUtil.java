// Stand-in for the SVGA player (an animation renderer): a plain full-screen placeholder view shows for the animation's usual length.
package com.ms.commonlibrary.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Full-screen gift animations from SVGA files.
 */
public class SVgaUtil {

    private static final SVgaUtil INSTANCE = new SVgaUtil();
    private static final long DURATION_MS = 3000;

    public static SVgaUtil getInstance() {
        return INSTANCE;
    }

    public void startAnimal(Activity activity, String svgaUrl) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View placeholder = new View(activity);
        placeholder.setContentDescription(svgaUrl);
        content.addView(placeholder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        placeholder.postDelayed(() -> content.removeView(placeholder), DURATION_MS);
    }
}
