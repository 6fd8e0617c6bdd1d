// Stand-in for the AMap 3D map SDK's LatLng (the map renderer has native code that cannot run under Robolectric).
package com.amap.api.maps.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
