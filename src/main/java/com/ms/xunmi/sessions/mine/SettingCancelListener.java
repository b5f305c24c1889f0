/*
 * Cancel handler for the clear-cache confirm dialog in SettingNewActivity; onClick is empty, so
 * the button only dismisses the dialog.
 */
package com.ms.xunmi.sessions.mine;

import android.content.DialogInterface;

class SettingCancelListener implements DialogInterface.OnClickListener {
    final SettingNewActivity activity;

    SettingCancelListener(SettingNewActivity settingNewActivity) {
        activity = settingNewActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
