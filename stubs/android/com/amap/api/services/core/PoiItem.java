// Stand-in for the AMap search SDK's PoiItem (AMap's web services can't be reached here).
package com.amap.api.services.core;

import com.amap.api.services.poisearch.Photo;

import java.util.ArrayList;
import java.util.List;

/** A place found by name: where it is, its name, its address, its city and district; no photos. */
public class PoiItem {
    private final LatLonPoint point;
    private final String title;
    private final String snippet;
    private final String cityName;
    private final String adName;

    public PoiItem(LatLonPoint point, String title, String snippet, String cityName, String adName) {
        this.point = point;
        this.title = title;
        this.snippet = snippet;
        this.cityName = cityName;
        this.adName = adName;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    public List<Photo> getPhotos() {
        return new ArrayList<>();
    }
}
