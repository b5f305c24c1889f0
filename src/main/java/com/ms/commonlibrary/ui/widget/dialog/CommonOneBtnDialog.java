/*
 * Makes the two-button base a one-button dialog by hiding the left button and reusing the right
 * one.
 */
package com.ms.commonlibrary.ui.widget.dialog;

import android.app.Activity;
import android.view.View;

/**
 * Title, message and a single button labelled btnText.
 */
public class CommonOneBtnDialog extends CommonThreeDialog {

    public CommonOneBtnDialog(Activity activity, String title, String content, String btnText) {
        super(activity, title, content);
        tvLeft.setVisibility(View.GONE);
        tvRight.setText(btnText);
    }

    /**
     * Replaces the default close-on-click, so the listener must dismiss the dialog itself if it
     * should close.
     */
    public void setBtnClickListener(View.OnClickListener listener) {
        setRightClickListener(listener);
    }
}
