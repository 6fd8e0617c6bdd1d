/*
 * Converts AMap search-service points (LatLonPoint) into map-model LatLng values, one at a time or
 * as a list.
 */
package com.pelnevel.android.lyyd.school.util;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class LatLngUtil {
    public static int maxCount = 2048;

    /**
     * LatLonPoint转换为LatLng对象
     */
    public static LatLng toLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * LatLonPoint列表转换为LatLng列表
     *
     * @return 转换后的集合
     */
    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> points) {
        ArrayList<LatLng> latLngList = new ArrayList<>();
        // Keeps input order, with one LatLng per point. An empty list gives an empty list, while a
        // null list or a null element throws.
        for (LatLonPoint latLonPoint : points) {
            latLngList.add(toLatLng(latLonPoint));
        }
        return latLngList;
    }
}
