// Stand-in for the AMap search SDK's Photo (AMap's web services can't be reached here).
package com.amap.api.services.poisearch;

/** A photo of a place; the device's geocoder gives none. */
public class Photo {
    private final String url;

    Photo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
