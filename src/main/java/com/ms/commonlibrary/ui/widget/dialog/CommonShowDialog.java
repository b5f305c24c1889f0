/*
 * Uses dialog_common with the message hidden, leaving only the title and the two buttons.
 */
package com.ms.commonlibrary.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ms.commonlibrary.R;

/**
 * A notice with cancel and confirm; the caller sets the text and the confirm action.
 */
public class CommonShowDialog extends Dialog {
    private final TextView tvTitle;

    public CommonShowDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_common);
        tvTitle = findViewById(R.id.tvTitle);
        findViewById(R.id.tvContent).setVisibility(View.GONE);
        // Only the left button is wired here; the right one does nothing until the caller adds a
        // listener through getTvSure.
        findViewById(R.id.tvLeft).setOnClickListener(v -> dismiss());
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Looked up on each call rather than cached; callers attach the confirm action to the returned
     * view.
     */
    public View getTvSure() {
        return findViewById(R.id.tvRight);
    }
}
