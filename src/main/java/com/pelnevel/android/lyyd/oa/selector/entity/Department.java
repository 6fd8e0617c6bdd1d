/*
 * Holds a titled list of department entries, each of which can be written to and rebuilt from an
 * Android Parcel.
 */
package com.pelnevel.android.lyyd.oa.selector.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

public class Department implements IEntity {

    public String title;
    public List<DepartmentListBean> departmentList;

    public static class DepartmentListBean implements Parcelable, IEntity {

        public String XLH;
        public String BMDM;
        public String BMMC;
        public String BMLX;
        public int count;
        public String SJBMDM;
        public String isChildren;

        /**
         * Reads the fields in the same order writeToParcel writes them: four strings, the int
         * count, then two more strings. If one side changes and the other does not, every later
         * field is read out of place.
         */
        protected DepartmentListBean(Parcel in) {
            XLH = in.readString();
            BMDM = in.readString();
            BMMC = in.readString();
            BMLX = in.readString();
            count = in.readInt();
            SJBMDM = in.readString();
            isChildren = in.readString();
        }

        /**
         * Parcel uses this to rebuild entries. newArray only sizes an array of nulls.
         */
        public static final Creator<DepartmentListBean> CREATOR = new Creator<DepartmentListBean>() {
            @Override
            public DepartmentListBean createFromParcel(Parcel in) {
                return new DepartmentListBean(in);
            }

            @Override
            public DepartmentListBean[] newArray(int size) {
                return new DepartmentListBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(XLH);
            dest.writeString(BMDM);
            dest.writeString(BMMC);
            dest.writeString(BMLX);
            dest.writeInt(count);
            dest.writeString(SJBMDM);
            dest.writeString(isChildren);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Two entries are equal when their XLH values match, whatever their other fields hold. A
         * null XLH throws NullPointerException, and an argument of another type throws
         * ClassCastException.
         */
        @Override
        public boolean equals(Object obj) {
            DepartmentListBean bean = ((DepartmentListBean)obj);
            return XLH.equals(bean.XLH);
        }

        @Override
        public int hashCode() {
            // Adds the XLH and BMDM hash codes. An int overflow just wraps.
            return XLH.hashCode() + BMDM.hashCode();
        }
    }
}
