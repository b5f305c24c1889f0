/*
 * Cancel handler for the clear-cache confirm dialog in CommonUseActivity; its onClick body is
 * empty, so the button only dismisses the dialog.
 */
package com.ms.xunmi.sessions.mine;

import android.content.DialogInterface;

class CommonUseCancelListener implements DialogInterface.OnClickListener {
    final CommonUseActivity activity;

    CommonUseCancelListener(CommonUseActivity commonUseActivity) {
        activity = commonUseActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
