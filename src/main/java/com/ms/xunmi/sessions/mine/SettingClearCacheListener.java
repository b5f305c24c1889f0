/*
 * Confirm handler for SettingNewActivity's clear-cache dialog. It clears all cache on a new
 * background thread. Then, on the main thread, it recreates the nim folder under the NIM cache
 * directory, shows a success toast and sets the cache row's right-hand text to "0KB".
 */
package com.ms.xunmi.sessions.mine;

import android.content.DialogInterface;

import com.ms.commonlibrary.util.CacheUtil;
import com.netease.nim.NimSDKOptionConfig;
import com.netease.nim.uikit.common.ToastHelper;

import java.io.File;

class SettingClearCacheListener implements DialogInterface.OnClickListener {
    final SettingNewActivity activity;

    SettingClearCacheListener(SettingNewActivity settingNewActivity) {
        activity = settingNewActivity;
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
                        // A failure to build the path or create the folder is only printed, so the
                        // toast and the label update still run.
                        try {
                            File root = new File(NimSDKOptionConfig.getAppCacheDir(activity.mContext) + "/nim");
                            //清除缓存后重建云信缓存文件夹
                            if (!root.exists()) {
                                root.mkdir();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ToastHelper.showToast(activity.mContext, "清除成功");
                        activity.rlClearCache.setRightTextContent("0KB");
                    }
                });
            }
        }).start();
    }
}
