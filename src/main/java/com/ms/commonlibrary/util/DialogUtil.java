/*
 * Shows a dialog that lists the refused permissions one per line, with a button that opens this
 * app's page in system settings; the cancel button only dismisses it.
 */
package com.ms.commonlibrary.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.List;

public class DialogUtil {

    /** Tells which permissions were refused and offers the app's system settings page. */
    public static void showNoPermissionDialog(Context context, List<String> denied) {
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage("缺少以下权限，请在设置中开启：\n" + TextUtils.join("\n", denied))
                .setPositiveButton("去设置", (dialog, which) -> {
                    // A package: URI carrying this app's package name points the details screen at
                    // this app. No task flag is added, so context is expected to be the activity
                    // that shows the dialog.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
