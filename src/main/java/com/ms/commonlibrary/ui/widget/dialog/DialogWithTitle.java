package com.ms.commonlibrary.ui.widget.dialog;

import android.app.Activity;
import android.view.View;

/**
 * A question shown as the title, with cancel / confirm.
 */
public class DialogWithTitle extends CommonThreeDialog {

    public DialogWithTitle(Activity activity, String message) {
        super(activity, message, null);
        tvContent.setVisibility(View.GONE);
    }
}
