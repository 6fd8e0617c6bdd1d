// Stand-in for the AMap search SDK's RegeocodeAddress (AMap's web services can't be reached here).
package com.amap.api.services.geocoder;

/** The address at a point. Android's Geocoder has no city codes: the city's name stands for it, as AMap's searches take either. */
public class RegeocodeAddress {
    private final String cityCode;

    RegeocodeAddress(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityCode() {
        return cityCode;
    }
}
