// Stand-in for the AMap location SDK: one location fix.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final String city;
    private final String adCode;
    private final int errorCode;

    public AMapLocation(double lat, double lon, String city, String adCode, int errorCode) {
        super("amap");
        setLatitude(lat);
        setLongitude(lon);
        this.city = city;
        this.adCode = adCode;
        this.errorCode = errorCode;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }

    /** 0 for a good fix; 12 when location is not available. */
    public int getErrorCode() {
        return errorCode;
    }
}
