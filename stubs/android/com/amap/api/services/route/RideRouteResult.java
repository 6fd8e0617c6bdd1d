// Stand-in for the AMap search SDK's RideRouteResult (AMap's web services can't be reached here).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RideRouteResult extends RouteResult {
    private final List<RidePath> paths;

    RideRouteResult(LatLonPoint start, LatLonPoint target, List<RidePath> paths) {
        super(start, target);
        this.paths = paths;
    }

    public List<RidePath> getPaths() {
        return paths;
    }
}
