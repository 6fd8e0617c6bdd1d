// Stand-in for the AMap search SDK's GeocodeResult (AMap's web services can't be reached here).
package com.amap.api.services.geocoder;

/** The answer to a search by address; the app asks none. */
public class GeocodeResult {
}
