// Stand-in for the AMap search SDK's RouteSearch (AMap's web services can't be reached here).
package com.amap.api.services.route;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Plans the straight path between the two points: one path of one step from start to target, its distance
 * computed from them and its time at a plain speed for the mode. Drive via points and avoid areas are not
 * used. Answers on the main thread.
 */
public class RouteSearch {
    private static final double WALK_KMH = 5, RIDE_KMH = 15, DRIVE_KMH = 40;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int resultCode);

        void onDriveRouteSearched(DriveRouteResult result, int resultCode);

        void onWalkRouteSearched(WalkRouteResult result, int resultCode);

        void onRideRouteSearched(RideRouteResult result, int resultCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class RideRouteQuery {
        final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        /**
         * The mode and the avoided road are dropped as well, unlike AMap, where they steer the
         * planned drive.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The result is built at once on the calling thread and always reports success; only the
     * callback waits for the main thread, whereas AMap searches in the background and can fail.
     */
    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        FromAndTo way = query.fromAndTo;
        float distance = distance(way);
        final WalkRouteResult result = new WalkRouteResult(way.from, way.to, Collections.singletonList(
                new WalkPath(distance, seconds(distance, WALK_KMH), Collections.singletonList(new WalkStep(line(way))))));
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onWalkRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public void calculateRideRouteAsyn(RideRouteQuery query) {
        FromAndTo way = query.fromAndTo;
        float distance = distance(way);
        final RideRouteResult result = new RideRouteResult(way.from, way.to, Collections.singletonList(
                new RidePath(distance, seconds(distance, RIDE_KMH), Collections.singletonList(new RideStep(line(way))))));
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onRideRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        FromAndTo way = query.fromAndTo;
        float distance = distance(way);
        final DriveRouteResult result = new DriveRouteResult(way.from, way.to, Collections.singletonList(
                new DrivePath(distance, seconds(distance, DRIVE_KMH), Collections.singletonList(new DriveStep(line(way))))));
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onDriveRouteSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static List<LatLonPoint> line(FromAndTo way) {
        return Arrays.asList(way.from, way.to);
    }

    private static float distance(FromAndTo way) {
        float[] metres = new float[1];
        Location.distanceBetween(way.from.getLatitude(), way.from.getLongitude(),
                way.to.getLatitude(), way.to.getLongitude(), metres);
        return metres[0];
    }

    private static long seconds(float metres, double kmh) {
        return Math.round(metres / (kmh / 3.6));
    }
}
