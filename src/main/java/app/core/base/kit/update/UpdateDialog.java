/*
 * Splits info into version, link, message and force flag, then shows an AlertDialog whose positive
 * button opens the link with ACTION_VIEW; force true removes the negative button and every
 * dismissal route.
 */
package app.core.base.kit.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

/**
 * Update prompt. info is "version,url,content,force"; content may hold commas. A url without a
 * scheme is taken relative to baseUrl. A forced update offers no way to skip it.
 */
public class UpdateDialog {
    private final String baseUrl;
    private final String info;
    private final Activity activity;

    public UpdateDialog(String baseUrl, String info, Activity activity) {
        this.baseUrl = baseUrl;
        this.info = info;
        this.activity = activity;
    }

    public void show(boolean cancelOnTouchOutside) {
        // Content is the text between the second and the last comma, so info needs at least three
        // commas. For example, "2.1,app.apk,Fixes, speed,true" gives version 2.1, url app.apk,
        // content "Fixes, speed" and force true.
        int firstComma = info.indexOf(','), secondComma = info.indexOf(',', firstComma + 1), lastComma = info.lastIndexOf(',');
        String version = info.substring(0, firstComma);
        String url = info.substring(firstComma + 1, secondComma);
        // parseBoolean ignores case, and any other text makes the update optional.
        boolean force = Boolean.parseBoolean(info.substring(lastComma + 1).trim());
        // "app.apk" becomes baseUrl + "app.apk", so baseUrl must end with its own separator.
        String link = url.contains("://") ? url : baseUrl + url;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 V" + version)
                .setMessage(info.substring(secondComma + 1, lastComma))
                .setCancelable(!force)
                .setPositiveButton("立即更新", (dialogInterface, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))));
        if (!force) builder.setNegativeButton("以后再说", null);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside && !force);
        dialog.show();
    }
}
