/*
 * Wraps a String-to-String HashMap so it can be passed in an Android Parcel. writeToParcel writes
 * the map as its only value, and CREATOR reads that single value back into a new instance. The
 * read must mirror the write, so any field added later has to be written and read in the same
 * order.
 */
package com.pelnevel.android.lyyd.oa.todo.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * 可序列化的map
 */
public class ParcelableStringMap implements Parcelable {

    public HashMap<String, String> map;

    @Override
    public int describeContents() {
        // Returns 0 because the only content is a map, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(map);
    }

    public static final Creator<ParcelableStringMap> CREATOR = new Creator<ParcelableStringMap>() {

        @Override
        public ParcelableStringMap createFromParcel(Parcel source) {
            // A fresh wrapper is made on each call. The map read back is a raw HashMap holding
            // whatever writeMap stored, and HashMap's class loader is enough to load String keys
            // and values.
            ParcelableStringMap parcelableMap = new ParcelableStringMap();
            // 反序列化HashMap
            parcelableMap.map = source.readHashMap(HashMap.class.getClassLoader());
            return parcelableMap;
        }

        @Override
        public ParcelableStringMap[] newArray(int size) {
            return new ParcelableStringMap[size];
        }
    };
}
