// Stand-in for the AMap location SDK's position (an android.location.Location with the city named), as
// the stand-in client reports it. Only the members the app calls.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private String city = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
