package com.ms.commonlibrary.ui.widget;

import android.app.Dialog;
import android.content.Context;

import com.ms.commonlibrary.R;
import com.ms.commonlibrary.util.MyLoadingView;

/**
 * Frameless dialog showing the loading animation while a request runs.
 */
public class LoadingWaitDialog extends Dialog {

    public LoadingWaitDialog(Context context) {
        super(context, R.style.loading_dialog);
        setContentView(new MyLoadingView(context));
        setCanceledOnTouchOutside(false);
    }
}
