/*
 * Supplies the drive route's line to RouteOverlay: the points of each step's polyline in order, or
 * the through points when the steps give none. It also supplies its own color for the selected
 * line.
 */
package com.pelnevel.android.lyyd.school.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层
 */
public class DriveRouteOverlay extends RouteOverlay {
    private DrivePath drivePath;

    /**
     * @param throughPoints 途经点，可为 null
     */
    private List<LatLonPoint> throughPoints;

    public DriveRouteOverlay(Context context, AMap map, DrivePath drivePath, LatLonPoint start, LatLonPoint end,
                             List<LatLonPoint> throughPoints) {
        super(context, map, start, end);
        this.drivePath = drivePath;
        this.throughPoints = throughPoints;
    }

    /**
     * 分段折线；没有分段数据时依次连接途经点
     */
    @Override
    protected List<LatLonPoint> getStepPoints() {
        List<LatLonPoint> points = new ArrayList<>();
        // A null step list and null step polylines are skipped. If that leaves nothing, the
        // through points stand in: for example, null steps plus two through points give start,
        // both through points, then end.
        if (drivePath.getSteps() != null) {
            for (DriveStep step : drivePath.getSteps()) {
                if (step.getPolyline() != null) points.addAll(step.getPolyline());
            }
        }
        if (points.isEmpty() && throughPoints != null) {
            points.addAll(throughPoints);
        }
        return points;
    }

    @Override
    protected int getRouteColor() {
        return Color.rgb(0x1e, 0x88, 0xe5);
    }
}
