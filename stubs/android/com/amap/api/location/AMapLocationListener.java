// Stand-in for the AMap location SDK's AMapLocationListener (AMap's location servers can't be reached here).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
