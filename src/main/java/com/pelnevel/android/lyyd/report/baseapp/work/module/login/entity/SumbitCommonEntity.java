/*
 * Mutable bean of eleven string fields with plain getters and setters that store and return values
 * unchanged. Nothing here fills them, so each field stays null until a caller sets it.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity;

/**
 * 登录类请求共有的设备与版本参数
 */
public class SumbitCommonEntity {
    /**
     * City and province are free text with no validation.
     */
    private String city;
    private String province;
    private String clientVersion;
    /**
     * All the version values are strings, including androidClientVersionCode, so no numeric
     * comparison or range check happens here.
     */
    private String serverApiVersion;
    private String androidClientVersionCode;
    private String deviceModel;
    /**
     * Device type, model and OS version are separate strings, each set on its own.
     */
    private String deviceType;
    private String deviceVersion;
    /**
     * Latitude and longitude are strings, so the caller chooses the number formatting. A missing
     * location stays null rather than becoming zero.
     */
    private String latitude;
    private String longitude;
    /**
     * imei is stored as given; null or empty values pass through unchanged.
     */
    private String imei;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getServerApiVersion() {
        return serverApiVersion;
    }

    public void setServerApiVersion(String serverApiVersion) {
        this.serverApiVersion = serverApiVersion;
    }

    public String getAndroidClientVersionCode() {
        return androidClientVersionCode;
    }

    public void setAndroidClientVersionCode(String androidClientVersionCode) {
        this.androidClientVersionCode = androidClientVersionCode;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
