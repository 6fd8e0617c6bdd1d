// Stand-in for the AMap location SDK's AMapLocation (AMap's location servers can't be reached here).
package com.amap.api.location;

import android.location.Location;

/** One result: the device's fix with its address (error code 0), or an error code and its text. */
public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;
    private final String address;

    AMapLocation(Location fix, String address) {
        super(fix);
        this.errorCode = 0;
        this.errorInfo = "success";
        this.address = address;
    }

    AMapLocation(String provider, int errorCode, String errorInfo) {
        super(provider);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.address = "";
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return address;
    }
}
