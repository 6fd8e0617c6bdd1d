// Stand-in for the AMap 3D map SDK's AMap (the map renderer has native code that cannot run under Robolectric).
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map's model: markers, polylines, camera and the device's own position, which MapView draws. My location
 * comes from the platform LocationManager (the device), whichever of its providers are enabled.
 */
public class AMap {

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    /**
     * Its flags are only stored: this stub draws no zoom controls and handles no rotate or tilt
     * gestures, whatever they are set to.
     */
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    LatLng target = new LatLng(39.90923, 116.397428);
    float zoom = 10;
    Location myLocation;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;

    private final LocationListener deviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            myLocation = location;
            // Updates keep arriving in every type; SHOW and ROTATE_NO_CENTER only keep the camera
            // from following them, whereas AMap's SHOW locates once.
            if (myLocationStyle.getMyLocationType() != MyLocationStyle.LOCATION_TYPE_SHOW
                    && myLocationStyle.getMyLocationType() != MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER) {
                target = new LatLng(location.getLatitude(), location.getLongitude());
            }
            if (myLocationChangeListener != null) myLocationChangeListener.onMyLocationChange(location);
            view.invalidate();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) return;
        myLocationEnabled = enabled;
        LocationManager manager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return;
        try {
            if (enabled) {
                for (String provider : manager.getProviders(true)) {
                    manager.requestLocationUpdates(provider, myLocationStyle.getInterval(), 0, deviceListener, Looper.getMainLooper());
                }
            } else {
                manager.removeUpdates(deviceListener);
            }
        } catch (SecurityException noPermission) {
            myLocationEnabled = false;
        }
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        apply(update);
    }

    /**
     * Jumps to the new camera at once, where AMap animates the move.
     */
    public void animateCamera(CameraUpdate update) {
        apply(update);
    }

    /** Applies the change at once (nothing to animate here) and reports it finished. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        apply(update);
        if (callback != null) callback.onFinish();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    /** Markers currently on the map. */
    public List<Marker> getMapScreenMarkers() {
        // Returns every added marker wherever the camera is, whereas AMap returns only markers
        // within the visible screen area.
        return new ArrayList<>(markers);
    }

    /** A tap on the map at view pixel (x, y): an info window, else the topmost visible marker near it. */
    boolean onTap(float x, float y) {
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            if (!marker.isVisible()) continue;
            float[] p = view.toScreen(marker.getPosition());
            float slop = 24 * view.getResources().getDisplayMetrics().density;
            if (marker.isInfoWindowShown() && Math.abs(x - p[0]) < 3 * slop && y < p[1] - slop && y > p[1] - 3 * slop) {
                if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
                return true;
            }
            if (Math.abs(x - p[0]) < slop && Math.abs(y - p[1]) < slop) {
                if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                    target = marker.getPosition();
                }
                view.invalidate();
                return true;
            }
        }
        return false;
    }

    void stopLocation() {
        setMyLocationEnabled(false);
    }

    private void apply(CameraUpdate update) {
        if (update.bounds != null) {
            LatLng sw = update.bounds.southwest, ne = update.bounds.northeast;
            target = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
            zoom = view.zoomToFit(update.bounds, update.paddingLeft, update.paddingTop, update.paddingRight, update.paddingBottom);
        } else {
            if (update.target != null) target = update.target;
            if (!Float.isNaN(update.zoom)) zoom = Math.max(3, Math.min(20, update.zoom));
        }
        view.invalidate();
    }
}
