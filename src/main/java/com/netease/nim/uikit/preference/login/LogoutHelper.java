/*
 * Ends the user session. It posts an event to remove the RTM timer, logs out of the NIM UI kit,
 * clears the cache and stored credentials, then starts an Agora RTM logout if a client exists. All
 * steps run in one static call on the caller's thread, except the RTM result, which arrives later
 * by callback.
 */
package com.netease.nim.uikit.preference.login;

import android.util.Log;

import com.ms.commonlibrary.BaseApp;
import com.ms.commonlibrary.network.bean.RtmRemoveTimerEvent;
import com.ms.commonlibrary.preference.Preferences;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.preference.DemoCache;

import io.agora.openduo.OpenDuoApplication;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

import org.greenrobot.eventbus.EventBus;

public class LogoutHelper {

    protected static final String TAG = "LogoutHelper";

    public static void logout() {
        EventBus.getDefault().post(new RtmRemoveTimerEvent());
        // 清理缓存&注销监听&清除状态
        NimUIKit.logout();
        DemoCache.clear();
        // Empty strings overwrite the stored account and token rather than deleting the entries.
        Preferences.saveUserAccount("");
        Preferences.saveUserToken("");

        // The cast requires the application instance to be an OpenDuoApplication; any other type
        // throws ClassCastException.
        OpenDuoApplication app = (OpenDuoApplication) BaseApp.getInstance();
        if (app.rtmClient() != null) {
            // The RTM logout is asynchronous, and both outcomes are only logged, so a failure does
            // not undo the local cleanup above.
            app.rtmClient().logout(new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void responseInfo) {
                    Log.i(TAG, "rtm client logout success");
                }

                @Override
                public void onFailure(ErrorInfo errorInfo) {
                    Log.i(TAG, "rtm client logout failed:"+errorInfo.getErrorDescription());
                }
            });
            // The config is cleared right after the logout request is sent, without waiting for
            // its callback, and only when an RTM client exists.
            app.config().clear();
        }
    }
}
