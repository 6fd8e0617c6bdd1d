/*
 * Feeds RouteOverlay the ride path's points by joining each step's polyline in step order, and
 * gives the color used when the route is selected.
 */
package com.pelnevel.android.lyyd.school.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 骑行路线图层
 */
public class RideRouteOverlay extends RouteOverlay {
    private RidePath ridePath;

    public RideRouteOverlay(Context context, AMap map, RidePath ridePath, LatLonPoint start, LatLonPoint end) {
        super(context, map, start, end);
        this.ridePath = ridePath;
    }

    @Override
    protected List<LatLonPoint> getStepPoints() {
        List<LatLonPoint> points = new ArrayList<>();
        // With no steps, or only null polylines, the list stays empty and RouteOverlay draws a
        // single straight segment from start to end.
        if (ridePath.getSteps() != null) {
            for (RideStep step : ridePath.getSteps()) {
                if (step.getPolyline() != null) points.addAll(step.getPolyline());
            }
        }
        return points;
    }

    @Override
    protected int getRouteColor() {
        return Color.rgb(0xfb, 0x8c, 0x00);
    }
}
