package com.ms.xunmi.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.ms.xunmi.R;

/**
 * First-launch consent dialog: the caller wires 不同意 (getTvNoGo) and 同意 (getTvGo). It cannot
 * be dismissed without an answer.
 */
public class WelcomeDialog extends Dialog {

    public WelcomeDialog(Activity activity) {
        super(activity, R.style.loading_dialog);
        setContentView(R.layout.dialog_welcome);
        setCancelable(false);
    }

    public TextView getTvNoGo() {
        return findViewById(R.id.tvNoGo);
    }

    public TextView getTvGo() {
        return findViewById(R.id.tvGo);
    }
}
