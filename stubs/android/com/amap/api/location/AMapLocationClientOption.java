// Stand-in for the AMap location SDK's AMapLocationClientOption (AMap's location servers can't be reached here).
package com.amap.api.location;

import android.location.LocationManager;

public class AMapLocationClientOption {

    /** The mode names the platform provider asked for. */
    public enum AMapLocationMode {
        /**
         * Only this mode exists here, and it asks the platform GPS provider alone, unlike AMap's
         * high-accuracy mode.
         */
        Hight_Accuracy(LocationManager.GPS_PROVIDER);

        final String provider;

        AMapLocationMode(String provider) {
            this.provider = provider;
        }
    }

    public enum AMapLocationPurpose {
        Transport
    }

    AMapLocationMode mode = AMapLocationMode.Hight_Accuracy;
    long interval = 2000;
    boolean needAddress = true;
    private AMapLocationPurpose purpose;
    private boolean onceLocationLatest;

    public void setLocationPurpose(AMapLocationPurpose purpose) {
        this.purpose = purpose;
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setOnceLocationLatest(boolean latest) {
        this.onceLocationLatest = latest;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
