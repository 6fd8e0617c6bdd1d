/*
 * Holds the fields of one book record shared by search hits, favourites, returns and current
 * loans, and moves it through an Android Parcel. The Parcel constructor reads the fourteen strings
 * in exactly the order writeToParcel writes them. Subclasses extend the record by calling super
 * first and then appending their own fields, so the base block always comes first in the stream.
 */
package com.pelnevel.android.report.mobile_campus.reading.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

/**
 * 描述:电子阅览室基类
 */
public class BaseReadingData implements Parcelable, IEntity {
    public String SJMC;//书籍名称
    public String TP;//图片
    public String ZZ;//作者
    public String TMH;//条码号
    public String CBS;//出版社
    public String GCD;//馆藏地
    public String SQH;//索取号
    public String COLLECTXLH;//收藏序列号
    public String CBRQ;//出版日期
    public String TXM;
    public String ZGZT;//馆藏状态
    public String YS;
    public String JG;//价格
    public String ISBN;//isbn号

    /**
     * Must mirror writeToParcel field for field; dropping one read shifts every later value, e.g.
     * skipping TP would put ZZ's value into TP.
     */
    protected BaseReadingData(Parcel in) {
        SJMC = in.readString();
        TP = in.readString();
        ZZ = in.readString();
        TMH = in.readString();
        CBS = in.readString();
        GCD = in.readString();
        SQH = in.readString();
        COLLECTXLH = in.readString();
        CBRQ = in.readString();
        TXM = in.readString();
        ZGZT = in.readString();
        YS = in.readString();
        JG = in.readString();
        ISBN = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are flattened into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(SJMC);
        dest.writeString(TP);
        dest.writeString(ZZ);
        dest.writeString(TMH);
        dest.writeString(CBS);
        dest.writeString(GCD);
        dest.writeString(SQH);
        dest.writeString(COLLECTXLH);
        dest.writeString(CBRQ);
        dest.writeString(TXM);
        dest.writeString(ZGZT);
        dest.writeString(YS);
        dest.writeString(JG);
        dest.writeString(ISBN);
    }

    /**
     * Builds a plain BaseReadingData only; each subclass declares its own CREATOR so unparcelling
     * yields the subclass with its extra fields.
     */
    public static final Creator<BaseReadingData> CREATOR = new Creator<BaseReadingData>() {
        @Override
        public BaseReadingData createFromParcel(Parcel in) {
            return new BaseReadingData(in);
        }

        @Override
        public BaseReadingData[] newArray(int size) {
            return new BaseReadingData[size];
        }
    };
}
