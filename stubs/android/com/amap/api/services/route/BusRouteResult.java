// Stand-in for the AMap search SDK's BusRouteResult (AMap's web services can't be reached here).
package com.amap.api.services.route;

/** The answer to a bus route search; the app asks none. */
public class BusRouteResult {
}
