// Stand-in for play-services-wearable DataMapItem (reads a data item's payload as a DataMap).
package com.google.android.gms.wearable;

public class DataMapItem {
    private final DataMap dataMap;

    private DataMapItem(DataMap dataMap) {
        this.dataMap = dataMap;
    }

    public static DataMapItem fromDataItem(DataItem dataItem) {
        return new DataMapItem(dataItem.getDataMap());
    }

    public DataMap getDataMap() {
        return dataMap;
    }
}
