/*
 * Collection search hit: the shared book record plus XLH and ZJM, written after the base fields,
 * so a parcel holds 14 base strings then these 2, 16 in all.
 */
package com.pelnevel.android.report.mobile_campus.reading.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * 描述:馆藏搜索
 */
public class Search extends BaseReadingData implements Parcelable, IEntity {
    public String XLH;
    public String ZJM;
    public static final Creator<Search> CREATOR = new Creator<Search>() {
        @Override
        public Search createFromParcel(Parcel in) {
            return new Search(in);
        }

        @Override
        public Search[] newArray(int size) {
            return new Search[size];
        }
    };

    /**
     * super must run first because the parcel is read in sequence; reading XLH before the base
     * block would take SJMC's value.
     */
    protected Search(Parcel in) {
        super(in);
        XLH = in.readString();
        ZJM = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(XLH);
        dest.writeString(ZJM);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
