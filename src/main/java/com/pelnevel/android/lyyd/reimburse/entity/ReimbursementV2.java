/*
 * Data holder for one entry of the V2 reimbursement list, made Parcelable together with its nested
 * PARAMLISTBean so that PARAM_LIST survives the trip. The outer class writes its eleven string
 * fields in one fixed order and then the list. The nested class does the same for its three
 * strings, and each class's CREATOR rebuilds instances from that stream.
 */
package com.pelnevel.android.lyyd.reimburse.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

public class ReimbursementV2 implements Parcelable,IEntity{

    public String PROJECT_ID;
    public String COLUMN_VALUE3;
    public String COLUMN_NAME3;
    public String COLUMN_VALUE2;
    public String COLUMN_NAME2;
    public String COLUMN_VALUE1;
    public String COLUMN_NAME1;
    public String BUSINESS_NUMBER;
    public String TEACHER_ID;
    public String PROJECT_NAME;
    public String DEPT_ID;
    public List<PARAMLISTBean> PARAM_LIST;

    /**
     * Reads mirror writeToParcel field for field, ending with the list, so both methods must
     * change together.
     */
    protected ReimbursementV2(Parcel in) {
        BUSINESS_NUMBER = in.readString();
        PROJECT_NAME = in.readString();
        PROJECT_ID = in.readString();
        TEACHER_ID = in.readString();
        DEPT_ID = in.readString();
        COLUMN_NAME1 = in.readString();
        COLUMN_VALUE1 = in.readString();
        COLUMN_NAME2 = in.readString();
        COLUMN_VALUE2 = in.readString();
        COLUMN_NAME3 = in.readString();
        COLUMN_VALUE3 = in.readString();
        // createTypedArrayList uses the nested CREATOR for each element; a list written as null
        // comes back null, and an empty one comes back as an empty ArrayList.
        PARAM_LIST  = in.createTypedArrayList(PARAMLISTBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(BUSINESS_NUMBER);
        dest.writeString(PROJECT_NAME);
        dest.writeString(PROJECT_ID);
        dest.writeString(TEACHER_ID);
        dest.writeString(DEPT_ID);
        dest.writeString(COLUMN_NAME1);
        dest.writeString(COLUMN_VALUE1);
        dest.writeString(COLUMN_NAME2);
        dest.writeString(COLUMN_VALUE2);
        dest.writeString(COLUMN_NAME3);
        dest.writeString(COLUMN_VALUE3);
        // writeTypedList writes a length and then each bean through its own writeToParcel, which
        // is why PARAMLISTBean must be Parcelable.
        dest.writeTypedList(PARAM_LIST);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReimbursementV2> CREATOR = new Creator<ReimbursementV2>() {

        @Override
        public ReimbursementV2 createFromParcel(Parcel source) {
            return new ReimbursementV2(source);
        }

        @Override
        public ReimbursementV2[] newArray(int size) {
            return new ReimbursementV2[size];
        }
    };

    /**
     * Distinct from ReimbursedV2.PARAMLISTBean and DetailV2.PARAMLISTBean despite having the same
     * fields; only this one can be written to a Parcel.
     */
    public static class PARAMLISTBean implements Parcelable, IEntity{

        public String COLUMN_VALUE;
        public String COLUMN_NAME;
        public String COLUMN_NO;

        /**
         * The order here, value then name then number, must match writeToParcel below.
         */
        protected PARAMLISTBean(Parcel in) {
            COLUMN_VALUE = in.readString();
            COLUMN_NAME = in.readString();
            COLUMN_NO = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(COLUMN_VALUE);
            dest.writeString(COLUMN_NAME);
            dest.writeString(COLUMN_NO);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PARAMLISTBean> CREATOR = new Creator<PARAMLISTBean>() {

            @Override
            public PARAMLISTBean createFromParcel(Parcel source) {
                return new PARAMLISTBean(source);
            }

            @Override
            public PARAMLISTBean[] newArray(int size) {
                return new PARAMLISTBean[size];
            }
        };

    }
}
