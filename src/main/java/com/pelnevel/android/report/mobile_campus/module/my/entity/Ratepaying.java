/*
 * Carries one payment-unit record of twelve string fields and makes it Parcelable so it can be
 * passed through a Parcel. writeToParcel writes the fields in a fixed order, and CREATOR rebuilds
 * an instance through the protected Parcel constructor, which reads them back in that same order.
 */
package com.pelnevel.android.report.mobile_campus.module.my.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * describe：缴费单位
 */
public class Ratepaying implements Parcelable, IEntity{
    public String XLH;//唯一标识符
    public String MC;//名称
    public String SH;//单位税号
    public String DWDZ;//单位地址
    public String DHHM;//单位电话号码
    public String KHYH;//开户银行
    public String YHZH;//银行账号
    public String ORDERBY;//排序号
    public String TYPE;
    public String CREATETIME;//创建时间
    public String STATUS;
    public String QRCODE;//图片路径

    /**
     * Reads in exactly the order writeToParcel writes; adding, removing or reordering a field
     * needs the same change in both methods, or values land in the wrong fields. As the only
     * declared constructor, it leaves the class without a no-argument constructor.
     */
    protected Ratepaying(Parcel in) {
        XLH = in.readString();
        MC = in.readString();
        SH = in.readString();
        DWDZ = in.readString();
        DHHM = in.readString();
        KHYH = in.readString();
        YHZH = in.readString();
        ORDERBY = in.readString();
        TYPE = in.readString();
        CREATETIME = in.readString();
        STATUS = in.readString();
        QRCODE = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, and readString returns it as null on the other side.
        dest.writeString(XLH);
        dest.writeString(MC);
        dest.writeString(SH);
        dest.writeString(DWDZ);
        dest.writeString(DHHM);
        dest.writeString(KHYH);
        dest.writeString(YHZH);
        dest.writeString(ORDERBY);
        dest.writeString(TYPE);
        dest.writeString(CREATETIME);
        dest.writeString(STATUS);
        dest.writeString(QRCODE);
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled content holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR; createFromParcel defers to
     * the Parcel constructor and newArray only sizes an empty array.
     */
    public static final Creator<Ratepaying> CREATOR = new Creator<Ratepaying>() {
        @Override
        public Ratepaying createFromParcel(Parcel in) {
            return new Ratepaying(in);
        }

        @Override
        public Ratepaying[] newArray(int size) {
            return new Ratepaying[size];
        }
    };
}
