// Stand-in for com.alibaba.android.arouter.launcher.ARouter (ARouter: the served one finds its routes
// by reading dex files, which don't exist here). Routes are the paths the app builds, to its activities.
package com.alibaba.android.arouter.launcher;

import android.app.Application;

import com.alibaba.android.arouter.facade.Postcard;

import java.util.HashMap;
import java.util.Map;

public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private static final Map<String, String> ROUTES = new HashMap<>();
    static Application app;

    static {
        ROUTES.put("/interevent/PayActivity", "com.ms.xunmi.sessions.pay.PayActivity");
        ROUTES.put("/app/CertRealActivity", "com.ms.xunmi.sessions.user.activity.CertRealActivity");
        ROUTES.put("/app/VideoAuthorizeActivity", "com.ms.xunmi.sessions.user.activity.CertVideoActivity");
        ROUTES.put("/app/MyAuthorizeActivity", "com.ms.xunmi.sessions.user.activity.CertActivity");
        ROUTES.put("/app/EditUserInfoActivity", "com.ms.xunmi.sessions.user.activity.EditUserInfoActivity");
        ROUTES.put("/app/UserInfoActivity", "com.ms.xunmi.sessions.user.activity.UserInfoActivity");
    }

    public static void init(Application application) {
        app = application;
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        String target = ROUTES.get(path);
        // An unknown path throws here in this stub, whereas ARouter builds the postcard and
        // reports a missing route only when navigation() is called.
        if (target == null) throw new IllegalArgumentException("no route for " + path);
        return new Postcard(app, target);
    }
}
