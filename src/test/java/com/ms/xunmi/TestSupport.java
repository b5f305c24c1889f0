package com.ms.xunmi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.luck.picture.lib.tools.ToastUtils;
import com.ms.commonlibrary.preference.Preferences;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;
import backend.Db;

/** Shared steps of the tests: the backend stand-in, letting the looper and network settle, logging in. */
public final class TestSupport {

    private TestSupport() {
    }

    /** A fresh backend stand-in (seeded anew) on the port the app's Retrofit already uses. */
    public static BackendServer backend() {
        return BackendServer.start();
    }

    /** Runs the main looper while network answers come back on other threads. */
    public static void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Settles until the condition holds (at most ~40 s), for chains of requests on a busy machine. */
    public static void settleUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            settle();
        }
    }

    /** The next screen the activity opened, past requests without a component (permission requests). */
    public static Intent nextScreen(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Logs the seeded user with this phone in, as a finished login leaves the app. */
    public static Db.User loginAs(BackendServer server, String phone) {
        Db.User user = server.db().byPhone(phone);
        Preferences.saveUserAccount(String.valueOf(user.id));
        Preferences.saveUserToken(server.db().login(user));
        return user;
    }

    /** The logged-in IM account's messages with peer, oldest first. */
    public static List<IMMessage> chat(String peer) {
        List<IMMessage> out = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryMessageListEx(MessageBuilder.createTextMessage(peer, SessionTypeEnum.P2P, ""),
                QueryDirectionEnum.QUERY_OLD, 100, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                out.addAll(result);
            }
        });
        return out;
    }

    /** The first TextView under v showing exactly this text, or null. */
    public static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks and settles. PictureSelector's ToastUtils drops a toast within 1.5 s of its last one: it is let through. */
    public static void click(View view) {
        ReflectionHelpers.setStaticField(ToastUtils.class, "lastToastTime", -100000L);
        view.performClick();
        settle();
    }
}
