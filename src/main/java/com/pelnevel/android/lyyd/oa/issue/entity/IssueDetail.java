/*
 * Maps an issue detail reply: top-level string fields plus a data object with a total and a list
 * of rows. Only the nested DataBean and RowsBean are Parcelable, so a whole IssueDetail cannot go
 * into a Parcel, but its data can. Each Parcelable writes its fields in one fixed order, and its
 * Parcel constructor reads them back in exactly that order. Adding, removing or reordering a field
 * on one side but not the other shifts every later value.
 */
package com.pelnevel.android.lyyd.oa.issue.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

public class IssueDetail implements IEntity {

    public String HYSJ;
    public String BZ;
    public String SUBJECT;
    public String REPORT_STATUS;
    public String STATUS;
    public String HYDD;
    public String SPJZSJ;
    public String WF_ORUNID;
    public String YTLX_SHOW;
    public String CXRY;
    public DataBean data;

    /**
     * Parcelling keeps total and rows.
     */
    public static class DataBean implements Parcelable, IEntity{

        public int total;
        public List<RowsBean> rows;

        // The total and the rows are parcelled.
        protected DataBean(Parcel in) {
            total = in.readInt();
            // Pairs with writeTypedList: a null list is written as -1 and read back as null, and
            // each element is rebuilt through RowsBean.CREATOR.
            rows = in.createTypedArrayList(RowsBean.CREATOR);
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild parcelled objects, so it
         * must stay public static final.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(total);
            dest.writeTypedList(rows);
        }

        public static class RowsBean implements Parcelable, IEntity{

            public String JZQK;
            public String LXRY_SHOW;
            public String PXH;
            public String SXSJ;
            public String TCBM;
            public String YTMC;
            public String ZT;
            public String WF_ORUNID;

            /**
             * This is the only declared constructor, so Java supplies no no-arg constructor for
             * RowsBean.
             */
            protected RowsBean(Parcel in) {
                JZQK = in.readString();
                LXRY_SHOW = in.readString();
                PXH = in.readString();
                SXSJ = in.readString();
                TCBM = in.readString();
                YTMC = in.readString();
                ZT = in.readString();
                WF_ORUNID = in.readString();
            }

            public static final Creator<RowsBean> CREATOR = new Creator<RowsBean>() {
                @Override
                public RowsBean createFromParcel(Parcel in) {
                    return new RowsBean(in);
                }

                @Override
                public RowsBean[] newArray(int size) {
                    return new RowsBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order must match the Parcel constructor field for field. All eight fields
                // are strings, so a mismatch gives wrong values rather than an error.
                dest.writeString(JZQK);
                dest.writeString(LXRY_SHOW);
                dest.writeString(PXH);
                dest.writeString(SXSJ);
                dest.writeString(TCBM);
                dest.writeString(YTMC);
                dest.writeString(ZT);
                dest.writeString(WF_ORUNID);
            }
        }
    }
}
