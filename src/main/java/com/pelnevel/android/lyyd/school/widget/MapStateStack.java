/*
 * Keeps a stack of MapState layers, so new map content can be laid over old content and later
 * taken back. Every drawing and camera call goes to currentState. save hides that layer, pushes it
 * and starts a fresh, empty MapState. restore removes the current layer's markers and routes from
 * the map, pops the previous layer and shows it again, so each restore undoes one save.
 */
package com.pelnevel.android.lyyd.school.widget;

import android.content.Context;
import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.pelnevel.android.lyyd.school.overlay.RouteOverlay;

import java.util.Stack;

public class MapStateStack implements Restorable {
    private AMap map;
    private Context context;
    /**
     * Saved layers, most recent on top; currentState itself is never in the stack.
     */
    private Stack<MapState> stateStack = new Stack<>();
    private MapState currentState;

    public MapStateStack(AMap map, Context context) {
        this.map = map;
        this.context = context;
        currentState = new MapState(map, context);
    }

    public Marker addMarker(String title, String snippet, LatLng lng, String iconUrl) {
        return currentState.addMarker(title, snippet, lng, iconUrl);
    }

    public void focusMarker(Marker marker, boolean isShow) {
        currentState.focusMarker(marker, isShow);
    }

    public void moveTo(LatLng lng) {
        currentState.moveTo(lng);
    }

    public void addRoute(RouteOverlay routeOverlay) {
        currentState.addRoute(routeOverlay);
    }

    public void removeRoutes() {
        currentState.removeRoutes();
    }

    public void updateRoute(int routeIndex, int routeCount, RouteOverlay routeOverlay) {
        currentState.updateRoute(routeIndex, routeCount, routeOverlay);
    }

    public void selectRoute(int routeIndex) {
        currentState.selectRoute(routeIndex);
    }

    public void clearRoutes() {
        currentState.clearRoutes();
    }

    @Override
    public void save() {
        currentState.save();
        stateStack.push(currentState);
        // New markers and routes go into this fresh layer, so the saved layer stays as it was
        // until restore.
        currentState = new MapState(map, context);
    }

    @Override
    public void restore() {
        // When nothing has been saved, the current layer is kept unchanged and only an error is
        // logged.
        if (!stateStack.empty()) {
            currentState.removeOverlays();
            currentState = stateStack.pop();
            currentState.restore();
        } else {
            Log.e(getClass().getName(), "当前AmapState栈已经为空！");
        }
    }

    public void removeOverlays() {
        if (currentState != null) {
            currentState.removeOverlays();
        }
    }
}
