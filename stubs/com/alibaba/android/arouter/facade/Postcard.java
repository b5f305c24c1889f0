// Stand-in for com.alibaba.android.arouter.facade.Postcard (ARouter, see launcher.ARouter): an intent
// to the routed activity with the extras and flags set on it, started from the application.
package com.alibaba.android.arouter.facade;

import android.content.Context;
import android.content.Intent;

public final class Postcard {
    private final Context context;
    private final Intent intent;

    public Postcard(Context context, String activity) {
        this.context = context;
        intent = new Intent().setClassName(context, activity);
    }

    public Postcard withInt(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public Postcard withFlags(int flags) {
        intent.setFlags(flags);
        return this;
    }

    public Object navigation() {
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return null;
    }
}
