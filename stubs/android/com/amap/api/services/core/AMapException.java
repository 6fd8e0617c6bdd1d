// Stand-in for the AMap search SDK's AMapException (AMap's web services can't be reached here).
package com.amap.api.services.core;

/** The result codes the searches answer with. */
public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** The device's geocoder could not be asked (none, or no network). */
    public static final int CODE_AMAP_CLIENT_IO_EXCEPTION = 1902;
}
