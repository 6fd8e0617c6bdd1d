/*
 * Holds the borrower summary for the top of the reading home page and the list of books currently
 * borrowed, and is delivered by loadHomePage. The outer class is not itself Parcelable. Only the
 * nested loan record is, and it extends the shared book record with three loan fields appended
 * after the base block.
 */
package com.pelnevel.android.report.mobile_campus.reading.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.ArrayList;

/**
 * 描述:首页顶部数据
 */
public class HomePageData implements IEntity {
    public String arrearage;//欠费
    public String status;//状态
    public String borrowNum;//待还数量
    public String userId;//UUid
    public String overdue;//逾期天数
    /**
     * Not initialized here, so it stays null unless set elsewhere.
     */
    public ArrayList<CurrentBorrowBean> currentBorrow;//当前借阅的书本

    public static class CurrentBorrowBean extends BaseReadingData implements Parcelable, IEntity {
        public String YHRQ;//应还日期
        public String DAY;//天
        public String JYRQ;//借阅日期

        /**
         * Reads the 14 base strings through super, then YHRQ, DAY and JYRQ, 17 strings in all, in
         * writeToParcel's order.
         */
        protected CurrentBorrowBean(Parcel in) {
            super(in);
            YHRQ = in.readString();
            DAY = in.readString();
            JYRQ = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // super writes the base block first so the three loan fields follow it, matching the
            // read order.
            super.writeToParcel(dest, flags);
            dest.writeString(YHRQ);
            dest.writeString(DAY);
            dest.writeString(JYRQ);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Needed because the inherited BaseReadingData.CREATOR would build a base object and lose
         * the three loan fields.
         */
        public static final Creator<CurrentBorrowBean> CREATOR = new Creator<CurrentBorrowBean>() {
            @Override
            public CurrentBorrowBean createFromParcel(Parcel in) {
                return new CurrentBorrowBean(in);
            }

            @Override
            public CurrentBorrowBean[] newArray(int size) {
                return new CurrentBorrowBean[size];
            }
        };
    }
}
