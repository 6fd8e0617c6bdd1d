// Stand-in for the AMap search SDK's GeocodeSearch (AMap's web services can't be reached here).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.io.IOException;
import java.util.List;

/**
 * Reverse geocodes a point with Android's Geocoder off the main thread and answers on the main thread: the first
 * address found (an empty one when there is none), or no result and an error code when the geocoder can't be asked.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int resultCode);

        void onGeocodeSearched(GeocodeResult result, int resultCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                RegeocodeResult result;
                int code = AMapException.CODE_AMAP_SUCCESS;
                try {
                    List<Address> found = new Geocoder(context).getFromLocation(
                            query.point.getLatitude(), query.point.getLongitude(), 1);
                    Address first = found == null || found.isEmpty() ? null : found.get(0);
                    result = new RegeocodeResult(new RegeocodeAddress(first == null ? "" : first.getLocality()));
                } catch (IOException noGeocoder) {
                    result = null;
                    code = AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION;
                }
                final RegeocodeResult answer = result;
                final int resultCode = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onRegeocodeSearched(answer, resultCode);
                    }
                });
            }
        }).start();
    }
}
