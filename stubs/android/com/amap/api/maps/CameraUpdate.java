// Stand-in for the AMap 3D map SDK's CameraUpdate (the map renderer has native code that cannot run under Robolectric).
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/** A change of the camera: a new target and/or zoom, or bounds to fit inside the view less padding. */
public class CameraUpdate {
    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;
    final int paddingLeft, paddingTop, paddingRight, paddingBottom;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int left, int top, int right, int bottom) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
    }
}
