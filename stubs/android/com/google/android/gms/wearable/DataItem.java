// Stand-in for play-services-wearable DataItem: a payload written by a node, addressed as wear://<node id>/<path>.
package com.google.android.gms.wearable;

import android.net.Uri;

public class DataItem {
    private final Uri uri;
    private final DataMap dataMap;

    public DataItem(Uri uri, DataMap dataMap) {
        this.uri = uri;
        this.dataMap = dataMap;
    }

    public Uri getUri() {
        return uri;
    }

    DataMap getDataMap() {
        return dataMap;
    }
}
