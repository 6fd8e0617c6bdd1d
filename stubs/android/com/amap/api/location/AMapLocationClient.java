// Stand-in for the AMap location SDK's AMapLocationClient (AMap's location servers can't be reached here).
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/**
 * Reports the device's own fix from the platform LocationManager, for the provider the option's mode asks for
 * (its latest update, else its last known fix), with the address Android's Geocoder gives for it when the option
 * needs one (empty when the geocoder has none). Without a fix it reports an error code. Reports at once on start,
 * then every interval until stopped, on the main thread.
 */
public class AMapLocationClient {
    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_FIX = 13;
    private static String apiKey;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;
    private Location update;

    private final LocationListener device = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            update = location;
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

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            locate();
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void setApiKey(String key) {
        // Stored but never read in this stub, so the key is checked by no AMap server.
        apiKey = key;
    }

    /**
     * A fixed string in this stub; the real client returns its SDK version.
     */
    public String getVersion() {
        return "stand-in";
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) this.listener = null;
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        started = true;
        try {
            manager().requestLocationUpdates(option.mode.provider, option.interval, 0, device, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException noPermissionOrProvider) {
            // reported as the fix is asked for
        }
        main.removeCallbacks(locate);
        main.post(locate);
    }

    public void stopLocation() {
        started = false;
        update = null;
        main.removeCallbacks(locate);
        manager().removeUpdates(device);
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private void locate() {
        final Location fix;
        try {
            fix = update != null ? update : manager().getLastKnownLocation(option.mode.provider);
        } catch (SecurityException noPermission) {
            report(new AMapLocation(option.mode.provider, ERROR_NO_PERMISSION, "no location permission"));
            return;
        }
        if (fix == null) {
            report(new AMapLocation(option.mode.provider, ERROR_NO_FIX, "no fix from " + option.mode.provider));
        } else if (!option.needAddress) {
            report(new AMapLocation(fix, ""));
        } else {
            // the geocoder may block on the network
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final String address = address(fix);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            report(new AMapLocation(fix, address));
                        }
                    });
                }
            }).start();
        }
    }

    private String address(Location fix) {
        try {
            List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found != null && !found.isEmpty() && found.get(0).getAddressLine(0) != null) {
                return found.get(0).getAddressLine(0);
            }
        } catch (IOException noGeocoder) {
            // no address
        }
        return "";
    }

    /** Hands the result to the listener while started, and asks again after the interval. */
    private void report(AMapLocation result) {
        if (!started) return;
        if (listener != null) listener.onLocationChanged(result);
        if (started) main.postDelayed(locate, option.interval);
    }
}
