// Stand-in for the AMap location SDK's client (a device service): it starts and stops, and reports
// no position, since this host has no location device. Only the members the app calls.
package com.amap.api.location;

import android.content.Context;

public class AMapLocationClient {

    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void startLocation() {
        started = true;
    }

    public void stopLocation() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
