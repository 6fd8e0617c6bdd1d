// Stand-in for the AMap 3D map SDK's UiSettings (the map renderer has native code that cannot run under Robolectric).
package com.amap.api.maps;

/**
 * These flags are only stored here; the SDK applies them to the map's controls and gestures.
 */
public class UiSettings {
    private boolean zoomControlsEnabled = true;
    private boolean rotateGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }
}
