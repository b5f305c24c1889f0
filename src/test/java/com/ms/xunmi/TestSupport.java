package com.ms.xunmi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.luck.picture.lib.tools.ToastUtils;
import com.ms.commonlibrary.preference.Preferences;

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

    /** Logs the seeded user with this phone in, as a finished login leaves the app. */
    public static Db.User loginAs(BackendServer server, String phone) {
        Db.User user = server.db().byPhone(phone);
        Preferences.saveUserAccount(String.valueOf(user.id));
        Preferences.saveUserToken(server.db().login(user));
        return user;
    }

    /** Clicks and settles. PictureSelector's ToastUtils drops a toast within 1.5 s of its last one: it is let through. */
    public static void click(View view) {
        ReflectionHelpers.setStaticField(ToastUtils.class, "lastToastTime", -100000L);
        view.performClick();
        settle();
    }
}
