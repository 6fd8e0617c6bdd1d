// Stand-in for the AMap search SDK's PoiSearch (AMap's web services can't be reached here).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds places by keyword with Android's Geocoder, by name inside the square around the bound's centre that
 * holds its radius, off the main thread, and answers the query's page of them on the main thread (no result
 * and an error code when the geocoder can't be asked).
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int resultCode);

        void onPoiItemSearched(PoiItem item, int resultCode);
    }

    public static class Query {
        final String keyword;
        int pageSize = 20;
        int pageNum = 1;

        /**
         * The type and city are ignored, unlike AMap, which narrows the search by them; only the
         * keyword reaches the geocoder.
         */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Context context;
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Query query = this.query;
        final SearchBound bound = this.bound;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<PoiItem> page = new ArrayList<>();
                int code = AMapException.CODE_AMAP_SUCCESS;
                double dLat = bound.radius / 111320.0;
                double dLng = dLat / Math.cos(Math.toRadians(bound.center.getLatitude()));
                // The page is cut out locally from one geocoder call that asks for every result up
                // to its end: page 2 of size 20 asks for 40 and keeps entries 20 to 39.
                int from = (query.pageNum - 1) * query.pageSize;
                try {
                    List<Address> found = new Geocoder(context).getFromLocationName(query.keyword, from + query.pageSize,
                            bound.center.getLatitude() - dLat, bound.center.getLongitude() - dLng,
                            bound.center.getLatitude() + dLat, bound.center.getLongitude() + dLng);
                    for (int i = from; found != null && i < found.size(); i++) {
                        Address a = found.get(i);
                        page.add(new PoiItem(new LatLonPoint(a.getLatitude(), a.getLongitude()), a.getFeatureName(),
                                a.getAddressLine(0), a.getLocality(), a.getSubLocality()));
                    }
                } catch (IOException noGeocoder) {
                    page = null;
                    code = AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION;
                }
                final PoiResult result = page == null ? null : new PoiResult(page);
                final int resultCode = code;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onPoiSearched(result, resultCode);
                    }
                });
            }
        }).start();
    }
}
