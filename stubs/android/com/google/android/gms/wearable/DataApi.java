// Stand-in for play-services-wearable DataApi (only its listener type is used).
package com.google.android.gms.wearable;

public interface DataApi {
    interface DataListener {
        void onDataChanged(DataEventBuffer dataEvents);
    }
}
