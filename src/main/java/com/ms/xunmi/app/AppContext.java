package com.ms.xunmi.app;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocationClient;
import com.ms.commonlibrary.network.retrofit.ApiFactory;
import com.ms.commonlibrary.preference.Preferences;
import com.ms.commonlibrary.util.SP;

import app.bootstrap.CrashHandler;
import app.bootstrap.OaidHelper;
import io.agora.openduo.OpenDuoApplication;

/**
 * The app's Application: BaseApp.getInstance() and OpenDuoApplication are this one object. Makes the
 * start-up calls nothing else in the tree makes, and holds the app-wide state its callers read.
 */
public class AppContext extends OpenDuoApplication {

    /** Inviter pid read from the clipboard ("xm_frompid=..."), sent with the login requests. */
    public static String inviterPid = "";
    public static boolean mainActivityDestroyed;
    /** Whether the OAID SDK answered, and its last error code (0 when none). */
    public static boolean sdkReady;
    public static int sdkErrorCode;

    public AMapLocationClient locationClient;

    public static void setSdkReady(boolean ready) {
        sdkReady = ready;
    }

    public static void setSdkReadyWithError(boolean ready, int errCode) {
        sdkReady = ready;
        sdkErrorCode = errCode;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ApiFactory.init(this);
        ARouter.init(this);
        CrashHandler.getInstance().init(this);
        new OaidHelper(oaid -> SP.put("oaid", oaid)).requestOaid(this);
        locationClient = new AMapLocationClient(this);
        // What the client reports goes to the keys the request headers read (longitude, latitude, hcity).
        locationClient.setLocationListener(location -> Preferences.saveLocation(String.valueOf(location.getLongitude()),
                String.valueOf(location.getLatitude()), location.getCity()));
    }
}
