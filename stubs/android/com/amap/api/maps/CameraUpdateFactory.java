// Stand-in for the AMap 3D map SDK's CameraUpdateFactory (the map renderer has native code that cannot run under Robolectric).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    /** Keeps the target, changes the zoom (NaN means: keep). */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom, null, 0, 0, 0, 0);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom, null, 0, 0, 0, 0);
    }

    public static CameraUpdate newLatLngBoundsRect(LatLngBounds bounds, int left, int top, int right, int bottom) {
        return new CameraUpdate(null, Float.NaN, bounds, left, top, right, bottom);
    }
}
