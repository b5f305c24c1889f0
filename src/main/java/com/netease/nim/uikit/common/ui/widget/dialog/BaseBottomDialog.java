/*
 * A dialog without a title whose window is placed by the gravity of the chosen LocationView;
 * setView sets the content and then widens the window to full width, with height fitting the
 * content.
 */
package com.netease.nim.uikit.common.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class BaseBottomDialog extends Dialog {
    public enum LocationView {
        BOTTOM(Gravity.BOTTOM);

        final int gravity;

        LocationView(int gravity) {
            this.gravity = gravity;
        }
    }

    public BaseBottomDialog(Context context, LocationView location) {
        super(context);
        // Android requires window features to be requested before any content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(location.gravity);
    }

    public void setView(View view) {
        setContentView(view);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
