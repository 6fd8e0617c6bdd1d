/*
 * Favourites entry returned by loadMyCollect: the shared book record plus XLH and USERID. It has
 * the same 16-string layout as Search, but the last slot is USERID rather than ZJM, so each type
 * needs its own CREATOR.
 */
package com.pelnevel.android.report.mobile_campus.reading.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * 描述:我的收藏的搜索
 */
public class SearchMyCollect extends BaseReadingData implements Parcelable, IEntity {
    public String XLH;
    public String USERID;

    /**
     * Makes unparcelling return SearchMyCollect rather than the base class.
     */
    public static final Creator<SearchMyCollect> CREATOR = new Creator<SearchMyCollect>() {
        @Override
        public SearchMyCollect createFromParcel(Parcel in) {
            return new SearchMyCollect(in);
        }

        @Override
        public SearchMyCollect[] newArray(int size) {
            return new SearchMyCollect[size];
        }
    };

    /**
     * Base fields come first through super, then XLH and USERID, matching writeToParcel.
     */
    protected SearchMyCollect(Parcel in) {
        super(in);
        XLH = in.readString();
        USERID = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(XLH);
        dest.writeString(USERID);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
