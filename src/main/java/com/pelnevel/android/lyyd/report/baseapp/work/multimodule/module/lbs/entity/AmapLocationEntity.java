/*
 * Wraps an AMap fix as a LocationEntity by copying its latitude, longitude and address at
 * construction.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.entity;

import com.amap.api.location.AMapLocation;

public class AmapLocationEntity extends LocationEntity {

    public AmapLocationEntity(AMapLocation location) {
        setLatitude(location.getLatitude());
        setLongitude(location.getLongitude());
        setAddr(location.getAddress());
    }
}
