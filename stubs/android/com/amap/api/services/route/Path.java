// Stand-in for the AMap search SDK's Path (AMap's web services can't be reached here).
package com.amap.api.services.route;

/** A way from start to target: its length in metres and its time in seconds. */
public class Path {
    private final float distance;
    private final long duration;

    Path(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
