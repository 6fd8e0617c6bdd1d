/*
 * Draws one planned route on an AMap map as a polyline plus start and end markers; subclasses
 * supply only the middle points and the selected color. getPoints joins start, step points and
 * end, and both addToMap and getBounds rebuild from it. Style and z-index take effect only at the
 * next addToMap. update moves the camera to fit the route between two screen panels.
 */
package com.pelnevel.android.lyyd.school.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条规划路线在地图上的图层：起点、终点标注和连接沿途各点的折线
 */
public abstract class RouteOverlay {
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_SELECTED = 1;

    private static final int NORMAL_COLOR = Color.rgb(0x9e, 0x9e, 0x9e);
    private static final int PADDING_DP = 40;

    protected Context context;
    protected AMap map;
    protected LatLng startPoint;
    protected LatLng endPoint;

    private Polyline polyline;
    private Marker startMarker;
    private Marker endMarker;
    /**
     * New overlays start selected, so the first addToMap uses the subclass color unless setStyle
     * is called before it.
     */
    private int style = STYLE_SELECTED;
    private float zIndex = 1;

    public RouteOverlay(Context context, AMap map, LatLonPoint start, LatLonPoint end) {
        this.context = context;
        this.map = map;
        // Start and end are converted to LatLng once here, while step points are converted again
        // on every getPoints call.
        this.startPoint = new LatLng(start.getLatitude(), start.getLongitude());
        this.endPoint = new LatLng(end.getLatitude(), end.getLongitude());
    }

    /**
     * 沿途各分段的点（不含起点、终点）
     */
    protected abstract List<LatLonPoint> getStepPoints();

    /**
     * 选中时折线的颜色
     */
    protected abstract int getRouteColor();

    /**
     * 起点、沿途各点、终点，依次相连
     */
    public List<LatLng> getPoints() {
        // The list always holds at least two points, start and end, so the polyline and the bounds
        // are never empty. With no step points the route is one straight segment.
        List<LatLng> points = new ArrayList<>();
        points.add(startPoint);
        for (LatLonPoint point : getStepPoints()) {
            points.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        points.add(endPoint);
        return points;
    }

    /**
     * 画到地图上，已画过的先移除
     */
    public void addToMap() {
        // Removing first keeps a repeated call from leaving the earlier polyline and markers on
        // the map.
        removeFromMap();
        float density = context.getResources().getDisplayMetrics().density;
        // The width is 6 dp converted to pixels: at density 2.0 the line is 12 px wide.
        polyline = map.addPolyline(new PolylineOptions().addAll(getPoints())
                .color(style == STYLE_SELECTED ? getRouteColor() : NORMAL_COLOR)
                .width(6 * density)
                .zIndex(zIndex));
        startMarker = map.addMarker(new MarkerOptions().position(startPoint).title("起点"));
        endMarker = map.addMarker(new MarkerOptions().position(endPoint).title("终点"));
    }

    /**
     * Each map object is removed at most once and its field set to null, so repeated calls, or a
     * call before addToMap, do nothing.
     */
    public void removeFromMap() {
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
    }

    /**
     * STYLE_NORMAL 或 STYLE_SELECTED，下次 addToMap 时生效
     */
    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * 层级越高越靠上，下次 addToMap 时生效
     */
    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public LatLngBounds getBounds() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : getPoints()) {
            builder.include(point);
        }
        return builder.build();
    }

    /**
     * 移动镜头使整条路线显示在顶部面板和底部面板之间
     *
     * @param topPadding    顶部面板高度
     * @param bottomPadding 底部面板高度
     */
    public void update(int topPadding, int bottomPadding) {
        // 40 dp is converted to pixels, for example 120 px at density 3.0. The sides get that
        // margin, while top and bottom add it to the panel heights, so topPadding 300 gives 420 px
        // above the route.
        int padding = (int) (PADDING_DP * context.getResources().getDisplayMetrics().density);
        map.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(getBounds(),
                padding, topPadding + padding, padding, bottomPadding + padding));
    }
}
