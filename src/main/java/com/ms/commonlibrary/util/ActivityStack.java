package com.ms.commonlibrary.util;

import android.app.Activity;

import com.ms.commonlibrary.GlobalConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The live screens, oldest first; BaseActivity pushes each one on create and pops it on destroy.
 */
public class ActivityStack {

    private static final List<WeakReference<Activity>> STACK = new ArrayList<>();

    public static void pushActivity(Activity activity) {
        STACK.add(new WeakReference<>(activity));
    }

    /** Removes the entry whose referent is the same activity (and any cleared entries). */
    public static void popActivity(WeakReference<Activity> ref) {
        Activity activity = ref.get();
        for (int i = STACK.size() - 1; i >= 0; i--) {
            Activity a = STACK.get(i).get();
            if (a == null || a == activity) {
                STACK.remove(i);
            }
        }
    }

    /** The most recently opened live screen, or null. */
    public static Activity getCurrentActivity() {
        for (int i = STACK.size() - 1; i >= 0; i--) {
            Activity a = STACK.get(i).get();
            if (a != null) {
                return a;
            }
        }
        return null;
    }

    /** Finishes every screen on the stack. */
    public static void popAll() {
        List<WeakReference<Activity>> all = new ArrayList<>(STACK);
        STACK.clear();
        for (WeakReference<Activity> ref : all) {
            Activity a = ref.get();
            if (a != null && !a.isFinishing()) {
                a.finish();
            }
        }
    }

    /** Whether a call is in progress. */
    public static boolean rtcIsRunning() {
        return GlobalConfig.getInstance().isAgoraCalling();
    }
}
