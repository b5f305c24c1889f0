/*
 * Static front to the IM SDK: login and logout go through the SDK's AuthService, and one-to-one
 * chats open P2PMessageActivity. It also holds three registries, for contact, team and user-info
 * observers, that the whole process shares. They are created once with the class, and the getters
 * always return those same instances.
 */
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.api.model.ObserverRegistry;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamChangedObservable;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NimUIKit {
    private static final ObserverRegistry<ContactChangedObserver> contactChangedObservable = new ObserverRegistry<>();
    private static final TeamChangedObservable teamChangedObservable = new TeamChangedObservable();
    private static final ObserverRegistry<UserInfoObserver> userInfoObservable = new ObserverRegistry<>();

    /**
     * Starts the SDK login and attaches the callback to the returned future; the future is handed
     * back so the caller can abort a login still in progress.
     */
    public static AbortableFuture<LoginInfo> login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(loginInfo);
        future.setCallback(callback);
        return future;
    }

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
    }

    public static void startP2PSession(Context context, String account) {
        Intent intent = new Intent(context, P2PMessageActivity.class).putExtra(P2PMessageActivity.EXTRA_ACCOUNT, account);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as the application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static ObserverRegistry<ContactChangedObserver> getContactChangedObservable() {
        return contactChangedObservable;
    }

    public static TeamChangedObservable getTeamChangedObservable() {
        return teamChangedObservable;
    }

    public static ObserverRegistry<UserInfoObserver> getUserInfoObservable() {
        return userInfoObservable;
    }
}
