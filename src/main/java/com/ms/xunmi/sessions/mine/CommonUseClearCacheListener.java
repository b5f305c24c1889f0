/*
 * Confirm handler for CommonUseActivity's clear-cache dialog. CacheUtil.clearAllCache runs on a
 * new background thread, and then the size label is set to "0KB" through runOnUiThread, because
 * views may only be touched on the main thread.
 */
package com.ms.xunmi.sessions.mine;

import android.content.DialogInterface;

import com.ms.commonlibrary.util.CacheUtil;

class CommonUseClearCacheListener implements DialogInterface.OnClickListener {
    final CommonUseActivity activity;

    CommonUseClearCacheListener(CommonUseActivity commonUseActivity) {
        activity = commonUseActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CacheUtil.clearAllCache(activity);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.cacheSizeText.setText("0KB");
                    }
                });
            }
        }).start();
    }
}
