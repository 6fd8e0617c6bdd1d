/*
 * Holds one layer of map content, the markers and route overlays drawn on an AMap, together with
 * the last camera target, so the layer can be hidden and later brought back. Markers from
 * addMarker and routes from addRoute are kept in lists this object owns. The camera calls record
 * either a single position or a bounds rectangle, and setting one clears the other. save hides the
 * markers and takes the routes off the map without forgetting them; restore shows them again,
 * replays the recorded camera move and re-adds the routes. removeOverlays takes everything off the
 * map, and MapStateStack calls it before dropping a layer.
 */
package com.pelnevel.android.lyyd.school.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.pelnevel.android.lyyd.report.baseapp.AppResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.ImageLoadingListener;
import com.pelnevel.android.lyyd.school.ResourceIds;
import com.pelnevel.android.lyyd.school.overlay.RouteOverlay;

import java.util.ArrayList;
import java.util.List;

public class MapState implements Restorable {

    private AMap map;
    private Context context;

    /**
     * save only hides these markers and keeps them listed, so restore can make the same objects
     * visible again.
     */
    private List<Marker> markers = new ArrayList<>();
    /**
     * Routes attached to this layer; save takes them off the map but keeps them listed for restore
     * to re-add.
     */
    private List<RouteOverlay> routeOverlays = new ArrayList<>();

    //缓存之前的地图状态，以便恢复
    private LatLngBounds bounds;
    /**
     * lastPosition and bounds are never both set: focusMarker and moveTo set the position and null
     * the bounds, while fitBounds and updateRoute do the reverse, so restore makes at most one
     * camera move.
     */
    private LatLng lastPosition;
    /**
     * Set only by fitBounds, and reused when restore refits the saved bounds.
     */
    private Padding padding;

    //选中路线的层级，每次选中递增
    private int routeIndex = 1;

    /**
     * Decoded once here and shared as the placeholder icon of every marker this state adds.
     */
    private final Bitmap defaultIcon;

    public MapState(AMap map, Context context) {
        this.map = map;
        this.context = context;
        defaultIcon = BitmapFactory.decodeResource(this.context.getResources(), ResourceIds.drawable.mobile_campus_school_default);
    }

    //添加地图标注
    public Marker addMarker(String title, String snippet, LatLng lng, String iconUrl) {
        MarkerOptions options = new MarkerOptions().position(lng).title(title).snippet(snippet);
        final Marker marker = map.addMarker(options);
        // Every marker starts with the default icon, so it is drawn at once, before any remote
        // icon arrives.
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(defaultIcon));
        marker.setVisible(true);
        //设置标注图标
        if (!TextUtils.isEmpty(iconUrl)) {
            // The layout is inflated without a parent because it is only rendered into a marker
            // icon; its ImageView receives the downloaded picture.
            final LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(ResourceIds.layout.mobile_campus_school_location_icon, null);
            final ImageView icon = (ImageView) layout.findViewById(ResourceIds.id.icon);

            // Loading is asynchronous, and only onLoadingComplete changes the marker, so a failed
            // or cancelled load leaves the default icon in place.
            ImageUtils.displayImageWithCallback(0, iconUrl, icon, ImageUtils.buildOptions(0, AppResources.color.divider_grey,
                    AppResources.color.divider_grey, AppResources.color.divider_grey, true), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, String reason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // The picture is cropped to a circle and placed in the layout, and the whole
                    // layout is then rendered into the marker's icon through fromView.
                    icon.setImageBitmap(toCircleBitmap(loadedImage));
                    marker.setIcon(BitmapDescriptorFactory.fromView(layout));
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {

                }
            });
        }

        // The contains check keeps each marker listed once.
        if (!markers.contains(marker)) {
            markers.add(marker);
        }
        return marker;
    }

    //聚焦到标注物
    public void focusMarker(Marker marker, boolean isShow) {
        // Records the marker's position as the restore target and drops any bounds; zoom 18 is
        // used both here and by restore.
        lastPosition = marker.getPosition();
        bounds = null;
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 18));
        if (isShow) {
            marker.showInfoWindow();
        }
    }

    //移动到指定位置
    public void moveTo(LatLng lng) {
        this.lastPosition = lng;
        bounds = null;
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(lng, 18));
    }

    //自适应显示在屏幕
    public void fitBounds(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, LatLngBounds boundsWithMarkers) {
        this.padding = new Padding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        this.bounds = boundsWithMarkers;
        this.lastPosition = null;
        CameraUpdate update = CameraUpdateFactory.newLatLngBoundsRect(this.bounds, paddingLeft, paddingTop, paddingRight, paddingBottom);
        // Animates over 200 ms with no callback. restore also calls this method, which records the
        // same padding and bounds again.
        map.animateCamera(update, 200, null);
    }

    //添加路线
    public void addRoute(RouteOverlay routeOverlay) {
        // The overlay is drawn first and then tracked, so that save, restore, selectRoute and the
        // removal methods reach it.
        routeOverlay.addToMap();
        routeOverlays.add(routeOverlay);
    }

    //删除路线
    public void removeRoutes() {
        for (RouteOverlay overlay : routeOverlays) {
            overlay.removeFromMap();
        }
        // After the list is cleared, later save and restore calls no longer touch these routes.
        routeOverlays.clear();
    }

    //更新路线
    public void updateRoute(int routeIndex, int routeSize, RouteOverlay routeOverlay) {
        routeOverlay.update(routeIndex, routeSize);
        this.lastPosition = null;
        // Storing the route's bounds makes restore fit the camera to this route; if padding was
        // never set by fitBounds, restore fits it with no padding.
        this.bounds = routeOverlay.getBounds();
    }

    //选择路线
    public void selectRoute(int index) {
        // Only the routes are taken off the map and added again; the markers stay.
        for (RouteOverlay overlay : routeOverlays) {
            overlay.removeFromMap();
        }
        // An index outside 0 to size-1 leaves every route in normal style at z-index 1 and does
        // not advance the counter.
        for (int i = 0; i < routeOverlays.size(); i++) {
            RouteOverlay overlay = routeOverlays.get(i);
            if (i == index) {
                overlay.setStyle(RouteOverlay.STYLE_SELECTED);
                // The counter starts at 1 and is pre-incremented, so the first selection gets 2
                // and the next gets 3. The latest selected route always sits above the others,
                // which are reset to 1.
                overlay.setZIndex(++routeIndex);
                overlay.addToMap();
            } else {
                overlay.setStyle(RouteOverlay.STYLE_NORMAL);
                overlay.setZIndex(1);
                overlay.addToMap();
            }
        }
    }

    //清空路线
    public void clearRoutes(){
        // Same effect as removeRoutes: every overlay leaves the map and the list is emptied.
        for (int i = 0; i < routeOverlays.size(); i++) {
            RouteOverlay overlay = routeOverlays.get(i);
            overlay.removeFromMap();
        }
        routeOverlays.clear();
    }

    //将bitmap剪切成圆形
    private Bitmap toCircleBitmap(Bitmap bitmap) {

        // Only the width is used, so the output is a width-by-width square; rows of a taller
        // bitmap below that square are cut off, and where a shorter bitmap leaves the circle
        // uncovered, the circle stays transparent.
        int width = bitmap.getWidth();

        Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();

        paint.setAntiAlias(true);

        // The integer division happens before the float conversion: a width of 101 gives a center
        // and radius of 50.0.
        float total = width / 2;

        // The opaque circle acts as a mask. With SRC_IN, the next draw keeps bitmap pixels only
        // where the circle was painted, so the corners stay transparent.
        canvas.drawCircle(total, total, total, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(bitmap, 0, 0, paint);

        return output;
    }

    @Override
    public void save() {
        for (Marker marker : markers) {
            marker.setVisible(false);
        }
        // Routes leave the map but stay in the list; only restore draws them again.
        for (RouteOverlay overlay : routeOverlays) {
            overlay.removeFromMap();
        }
    }


    @Override
    public void restore() {
        for (Marker marker : markers) {
            marker.setVisible(true);
        }
        if (lastPosition != null) {
            // A position recorded by focusMarker or moveTo is replayed at zoom 18.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(lastPosition, 18));
        }
        if (bounds != null) {
            Padding p = padding != null ? padding : new Padding(0, 0, 0, 0);
            fitBounds(p.left, p.top, p.right, p.bottom, bounds);
        }
        // Routes kept by save are added back to the map.
        for (RouteOverlay overlay : routeOverlays) {
            overlay.addToMap();
        }
    }

    /**
     * Plain holder for the four pixel insets passed to fitBounds.
     */
    static class Padding {
        int left;
        int top;
        int right;
        int bottom;

        Padding(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    /**
     * Unlike save, markers are removed with remove rather than hidden, and neither list is
     * cleared.
     */
    public void removeOverlays() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (RouteOverlay overlay : routeOverlays) {
            overlay.removeFromMap();
        }
    }
}
