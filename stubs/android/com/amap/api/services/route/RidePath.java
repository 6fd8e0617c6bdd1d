// Stand-in for the AMap search SDK's RidePath (AMap's web services can't be reached here).
package com.amap.api.services.route;

import java.util.List;

public class RidePath extends Path {
    private final List<RideStep> steps;

    RidePath(float distance, long duration, List<RideStep> steps) {
        super(distance, duration);
        this.steps = steps;
    }

    public List<RideStep> getSteps() {
        return steps;
    }
}
