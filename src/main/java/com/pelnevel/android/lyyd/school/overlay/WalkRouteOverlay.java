/*
 * Turns a walk path into the points RouteOverlay draws, joining every step's polyline in step
 * order, and sets the walk route's selected color.
 */
package com.pelnevel.android.lyyd.school.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 步行路线图层
 */
public class WalkRouteOverlay extends RouteOverlay {
    private WalkPath walkPath;

    public WalkRouteOverlay(Context context, AMap map, WalkPath walkPath, LatLonPoint start, LatLonPoint end) {
        super(context, map, start, end);
        this.walkPath = walkPath;
    }

    @Override
    protected List<LatLonPoint> getStepPoints() {
        List<LatLonPoint> points = new ArrayList<>();
        // Missing steps or polylines add nothing. An all-empty path leaves only the start and end
        // points, joined by one segment.
        if (walkPath.getSteps() != null) {
            for (WalkStep step : walkPath.getSteps()) {
                if (step.getPolyline() != null) points.addAll(step.getPolyline());
            }
        }
        return points;
    }

    @Override
    protected int getRouteColor() {
        return Color.rgb(0x43, 0xa0, 0x47);
    }
}
