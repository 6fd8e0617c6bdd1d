/*
 * Data holder for one entry of the full reimbursement list that can also travel through an Android
 * Parcel. writeToParcel and the Parcel constructor handle all sixteen fields in one fixed
 * sequence, which differs from declaration order. CREATOR lets the framework rebuild instances,
 * either singly or as arrays.
 */
package com.pelnevel.android.lyyd.reimburse.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class Reimbursement implements Parcelable, IEntity {

    public String SUB_NUMBER;
    public String BUSINESS_TYPE;
    public String REIMBURSE_AMOUNT;
    public int TEACHERID;
    public String PROJECT_NUMBER;
    public String BUSINESS_NUMBER;
    public long REIMBURSE_DATE;
    public String REIMBURSE_PEOPLE;
    public String STATUS;
    public String USABLE_AMOUNT;
    public int DEPT_NUMBER;
    public int AMOUNT;
    public String DESC;
    public String FIZZEZ_AMOUNT;
    public String REIMBURSE_TYPE;
    public String PROJECT_NAME;

    /**
     * Reads must follow writeToParcel's order and types exactly; moving or retyping one field here
     * without the matching change there shifts every later value. For example, swapping AMOUNT and
     * REIMBURSE_PEOPLE would read an int slot as a string.
     */
    protected Reimbursement(Parcel in) {
        BUSINESS_NUMBER = in.readString();
        SUB_NUMBER = in.readString();
        BUSINESS_TYPE = in.readString();
        AMOUNT = in.readInt();
        REIMBURSE_PEOPLE = in.readString();
        REIMBURSE_DATE = in.readLong();
        REIMBURSE_TYPE = in.readString();
        DEPT_NUMBER = in.readInt();
        PROJECT_NUMBER = in.readString();
        DESC = in.readString();
        PROJECT_NAME = in.readString();
        REIMBURSE_AMOUNT = in.readString();
        FIZZEZ_AMOUNT = in.readString();
        USABLE_AMOUNT = in.readString();
        TEACHERID = in.readInt();
        STATUS = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(BUSINESS_NUMBER);
        dest.writeString(SUB_NUMBER);
        dest.writeString(BUSINESS_TYPE);
        dest.writeInt(AMOUNT);
        dest.writeString(REIMBURSE_PEOPLE);
        dest.writeLong(REIMBURSE_DATE);
        dest.writeString(REIMBURSE_TYPE);
        dest.writeInt(DEPT_NUMBER);
        dest.writeString(PROJECT_NUMBER);
        dest.writeString(DESC);
        dest.writeString(PROJECT_NAME);
        dest.writeString(REIMBURSE_AMOUNT);
        dest.writeString(FIZZEZ_AMOUNT);
        dest.writeString(USABLE_AMOUNT);
        dest.writeInt(TEACHERID);
        dest.writeString(STATUS);
    }

    /**
     * Returning 0 declares that no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable for unmarshalling; createFromParcel defers to the protected
     * constructor, which is the only constructor the class declares.
     */
    public static final Creator<Reimbursement> CREATOR = new Creator<Reimbursement>() {
        @Override
        public Reimbursement createFromParcel(Parcel source) {
            return new Reimbursement(source);
        }

        @Override
        public Reimbursement[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new Reimbursement[size];
        }
    };
}
