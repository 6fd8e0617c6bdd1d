/*
 * Holds one location fix as latitude and longitude doubles plus an address string.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.lbs.entity;

/**
 * 一次定位的结果：经纬度与地址
 */
public class LocationEntity {
    private double latitude;
    private double longitude;
    private String addr;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    @Override
    public String toString() {
        // Unset coordinates print as 0.0 because doubles default to zero, and a null addr prints
        // as 'null' inside the quotes, e.g. LocationEntity{latitude=0.0, longitude=0.0,
        // addr='null'}.
        return "LocationEntity{latitude=" + latitude + ", longitude=" + longitude + ", addr='" + addr + "'}";
    }
}
