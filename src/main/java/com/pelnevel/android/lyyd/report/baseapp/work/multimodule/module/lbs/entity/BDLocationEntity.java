/*
 * Wraps a Baidu fix as a LocationEntity by copying its latitude, longitude and address string as
 * delivered, with no conversion, so the coordinates stay in the bd09ll system that
 * BaiduLocationSdk requests.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.entity;

import com.baidu.location.BDLocation;

public class BDLocationEntity extends LocationEntity {

    public BDLocationEntity(BDLocation location) {
        setLatitude(location.getLatitude());
        setLongitude(location.getLongitude());
        setAddr(location.getAddrStr());
    }

    // Converts BD-09 coordinates back to GCJ-02
    private void decrept(double lat, double lng) {
        double x = lat - .0065, y = lng - .006;
        // z is the radius and t the angle of the shifted point, each adjusted by a small periodic
        // term; the two setters turn that polar pair back into coordinates.
        double z = Math.sqrt(x * x + y * y) - .00002 * Math.sin(y * (Math.PI * 3000.0 / 180.0));
        double t = Math.atan2(y, x) - .000003 * Math.cos(x * (Math.PI * 3000.0 / 180.0));
        setLongitude(z * Math.cos(t));
        setLatitude(z * Math.sin(t));
    }

    @Override
    public String toString() {
        return super.toString();
    }
 }
