/*
 * Parcelable holder for three string fields, GH, XM and BMMC, so a single search result can be
 * passed through an Intent or Bundle.
 */
package com.pelnevel.android.lyyd.supervise.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * desc   : 搜索教师
 */

public class SearchSector implements Parcelable,IEntity {

    public String GH;
    public String XM;
    public String BMMC;

    /**
     * Read order GH, XM, BMMC must mirror writeToParcel; a new field has to be added at the same
     * position in both methods.
     */
    protected SearchSector(Parcel in) {
        GH = in.readString();
        XM = in.readString();
        BMMC = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GH);
        dest.writeString(XM);
        dest.writeString(BMMC);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel;
     * newArray only allocates empty slots.
     */
    public static final Creator<SearchSector> CREATOR = new Creator<SearchSector>() {
        @Override
        public SearchSector createFromParcel(Parcel in) {
            return new SearchSector(in);
        }

        @Override
        public SearchSector[] newArray(int size) {
            return new SearchSector[size];
        }
    };
}
