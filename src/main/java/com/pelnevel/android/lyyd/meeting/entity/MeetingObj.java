/*
 * Holds one meeting's details, its extras grouped by type and its attachment list. Only EXTRABean
 * and its DATABean implement Parcelable. Each rebuilds itself from a Parcel by reading its fields
 * in exactly the order its writeToParcel writes them. MeetingObj and ATTACHMENTLISTBean do not
 * implement Parcelable, so they cannot be written to a Parcel as they stand.
 */
package com.pelnevel.android.lyyd.meeting.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.ArrayList;

/**
 * description：获取会议信息实体
 */

public class MeetingObj implements IEntity {

    public String STATUS;
    public String IS_CURRENT_USER_PLAN;
    public String TITLE;
    public String KSSJ;
    public String ADDRESS;
    public String FNBRY;
    public int CHRS;
    public String JSSJ;
    public String HYID;
    public String ZCR;
    public String GUUID;
    public String CHLD;
    public String CHRY;
    public String XWRY;
    public String LXRDH;
    public String JBDW;
    public String LXR;
    public String XLH;
    public String QXLY;
    public String WEEK;
    public int IS_SIGN;
    public int IS_JOIN;

    //扩展字段 以组 为单位
    public ArrayList<EXTRABean> EXTRA;

    //附件列表
    public ArrayList<ATTACHMENTLISTBean> ATTACHMENT_LIST;

    /**
     * Parcel order is LENGTH, TYPE, then the DATA list; changing one side without the other shifts
     * every later value.
     */
    public static class EXTRABean implements Parcelable, IEntity {

        public int LENGTH;
        public String TYPE;
        public ArrayList<DATABean> DATA;

        protected EXTRABean(Parcel in) {
            LENGTH = in.readInt();
            TYPE = in.readString();
            // createTypedArrayList pairs with writeTypedList below and builds each element through
            // DATABean.CREATOR; a list written as null reads back as null.
            DATA = in.createTypedArrayList(DATABean.CREATOR);
        }

        /**
         * Android finds this static CREATOR by name to rebuild EXTRABean objects and arrays from a
         * Parcel.
         */
        public static final Creator<EXTRABean> CREATOR = new Creator<EXTRABean>() {
            @Override
            public EXTRABean createFromParcel(Parcel in) {
                return new EXTRABean(in);
            }

            @Override
            public EXTRABean[] newArray(int size) {
                return new EXTRABean[size];
            }
        };

        /**
         * Zero because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(LENGTH);
            dest.writeString(TYPE);
            dest.writeTypedList(DATA);
        }

        /**
         * Reads and writes its four strings in the fixed order YHID, YHNAME, XLH, BCJYY; both
         * sides must keep that order.
         */
        public static class DATABean implements Parcelable, IEntity {

            public String YHID;
            public String YHNAME;
            public String XLH;
            public String BCJYY;

            protected DATABean(Parcel in) {
                YHID = in.readString();
                YHNAME = in.readString();
                XLH = in.readString();
                BCJYY = in.readString();
            }

            public static final Creator<DATABean> CREATOR = new Creator<DATABean>() {
                @Override
                public DATABean createFromParcel(Parcel in) {
                    return new DATABean(in);
                }

                @Override
                public DATABean[] newArray(int size) {
                    return new DATABean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(YHID);
                dest.writeString(YHNAME);
                dest.writeString(XLH);
                dest.writeString(BCJYY);
            }
        }
    }

    /**
     * File name and download URL for one attachment; this class is not Parcelable.
     */
    public static class ATTACHMENTLISTBean implements IEntity {

        public String FILENAME;
        public String DOWNLOAD_URL;
    }
}
