// Stand-in for the AMap location SDK's client (a device service): this host has no location device, so
// the position comes from the setting "amap.location" (a system property, "longitude,latitude,city");
// while started, the client reports it once to its listener on the main thread, and without the setting
// it reports none. Only the members the app calls.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        String setting = System.getProperty("amap.location");
        if (setting == null || listener == null) return;
        String[] parts = setting.split(",", 3);
        AMapLocation location = new AMapLocation("lbs");
        location.setLongitude(Double.parseDouble(parts[0].trim()));
        location.setLatitude(Double.parseDouble(parts[1].trim()));
        location.setCity(parts.length > 2 ? parts[2].trim() : "");
        main.post(() -> listener.onLocationChanged(location));
    }

    public void stopLocation() {
        main.removeCallbacksAndMessages(null);
    }
}
