// Stand-in for the AMap location SDK's listener: what a client reports each position to.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
