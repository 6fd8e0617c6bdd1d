/*
 * Carries two string fields, BMDM and BMMC, as a Parcelable so an item can ride in an Intent
 * extra; SuperviseFilterActivity gets these from its department-list callback and returns the
 * chosen one under "bjData".
 */
package com.pelnevel.android.lyyd.supervise.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class DepartmentList implements Parcelable,IEntity {

    public String BMDM;
    public String BMMC;

    /**
     * Fields are read in exactly the order writeToParcel writes them, so swapping either side
     * would silently exchange BMDM and BMMC.
     */
    protected DepartmentList(Parcel in) {
        BMDM = in.readString();
        BMMC = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(BMDM);
        dest.writeString(BMMC);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DepartmentList> CREATOR = new Creator<DepartmentList>() {
        @Override
        public DepartmentList createFromParcel(Parcel in) {
            return new DepartmentList(in);
        }

        @Override
        public DepartmentList[] newArray(int size) {
            return new DepartmentList[size];
        }
    };
}
