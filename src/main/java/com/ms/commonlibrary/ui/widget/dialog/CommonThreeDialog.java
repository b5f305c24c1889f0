/*
 * Wraps a Dialog rather than extending it. The constructor builds and fills the dialog, subclasses
 * adjust the protected views, and callers replace listeners before calling show. getBoxDialog
 * exposes the Dialog for anything else, such as dismissing it from a custom listener.
 */
package com.ms.commonlibrary.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ms.commonlibrary.R;

/**
 * Title, message and two buttons (cancel / confirm). Both buttons only close the dialog until a
 * listener replaces that.
 */
public class CommonThreeDialog {
    private final Dialog boxDialog;
    protected final TextView tvContent;
    protected final TextView tvLeft;
    protected final TextView tvRight;

    public CommonThreeDialog(Activity activity, String title, String content) {
        boxDialog = new Dialog(activity, R.style.loading_dialog);
        boxDialog.setContentView(R.layout.dialog_common);
        ((TextView) boxDialog.findViewById(R.id.tvTitle)).setText(title);
        tvContent = boxDialog.findViewById(R.id.tvContent);
        tvContent.setText(content);
        tvLeft = boxDialog.findViewById(R.id.tvLeft);
        tvRight = boxDialog.findViewById(R.id.tvRight);
        // The default listeners close the dialog; setLeftClickListener and setRightClickListener
        // replace them rather than add to them, so a replacement must dismiss the dialog itself.
        tvLeft.setOnClickListener(v -> boxDialog.dismiss());
        tvRight.setOnClickListener(v -> boxDialog.dismiss());
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        tvLeft.setOnClickListener(listener);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    public Dialog getBoxDialog() {
        return boxDialog;
    }

    public void show() {
        boxDialog.show();
    }
}
