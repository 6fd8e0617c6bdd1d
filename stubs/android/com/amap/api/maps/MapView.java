// Stand-in for the AMap 3D map SDK's MapView (the map renderer has native code that cannot run under Robolectric).
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Draws the AMap model flat (Web Mercator, 256 px tiles): a plain background, the polylines (higher z-index on
 * top), the markers as
 * dots, the open info windows and my position. No map tiles.
 */
public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing here, so no map state is created, paused, saved or
     * restored, while AMap's MapView needs them forwarded.
     */
    public void onCreate(Bundle savedState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map.stopLocation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a tap is acted on: dragging and pinching move neither the camera nor the zoom,
        // unlike AMap's map gestures.
        if (event.getAction() == MotionEvent.ACTION_UP) return map.onTap(event.getX(), event.getY());
        return event.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }

    private static double worldX(double longitude) {
        return (longitude + 180) / 360 * 256;
    }

    private static double worldY(double latitude) {
        double s = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * 256;
    }

    float[] toScreen(LatLng point) {
        double scale = Math.pow(2, map.zoom);
        return new float[]{
                (float) ((worldX(point.longitude) - worldX(map.target.longitude)) * scale + getWidth() / 2.0),
                (float) ((worldY(point.latitude) - worldY(map.target.latitude)) * scale + getHeight() / 2.0)};
    }

    /** The largest zoom at which the bounds fit the view less the padding. */
    float zoomToFit(LatLngBounds bounds, int left, int top, int right, int bottom) {
        double w = Math.max(1, getWidth() - left - right), h = Math.max(1, getHeight() - top - bottom);
        double dx = Math.abs(worldX(bounds.northeast.longitude) - worldX(bounds.southwest.longitude));
        double dy = Math.abs(worldY(bounds.southwest.latitude) - worldY(bounds.northeast.latitude));
        double zx = dx == 0 ? 20 : Math.log(w / dx) / Math.log(2);
        double zy = dy == 0 ? 20 : Math.log(h / dy) / Math.log(2);
        return (float) Math.max(3, Math.min(20, Math.min(zx, zy)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xf2, 0xef, 0xe9));
        float density = getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        List<Polyline> lines = new ArrayList<>(map.polylines);
        Collections.sort(lines, new Comparator<Polyline>() {
            @Override
            public int compare(Polyline a, Polyline b) {
                return Float.compare(a.getZIndex(), b.getZIndex());
            }
        });
        for (Polyline line : lines) {
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            float[] last = null;
            for (LatLng point : line.getPoints()) {
                float[] p = toScreen(point);
                if (last != null) canvas.drawLine(last[0], last[1], p[0], p[1], paint);
                last = p;
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(14 * density);
        for (Marker marker : map.markers) {
            if (!marker.isVisible()) continue;
            float[] p = toScreen(marker.getPosition());
            paint.setColor(Color.rgb(0x1e, 0x88, 0xe5));
            canvas.drawCircle(p[0], p[1], 8 * density, paint);
            // Only the title is drawn in the window; a snippet never appears, though AMap's
            // default info window shows it under the title.
            if (marker.isInfoWindowShown() && marker.getTitle() != null) {
                paint.setColor(Color.WHITE);
                float w = paint.measureText(marker.getTitle());
                canvas.drawRect(p[0] - w / 2 - 8 * density, p[1] - 44 * density, p[0] + w / 2 + 8 * density, p[1] - 14 * density, paint);
                paint.setColor(Color.BLACK);
                canvas.drawText(marker.getTitle(), p[0] - w / 2, p[1] - 24 * density, paint);
            }
        }
        if (map.myLocation != null) {
            float[] p = toScreen(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
            paint.setColor(Color.rgb(0xe5, 0x39, 0x35));
            canvas.drawCircle(p[0], p[1], 6 * density, paint);
        }
    }
}
