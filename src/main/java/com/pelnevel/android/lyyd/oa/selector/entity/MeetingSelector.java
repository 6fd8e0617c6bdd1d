/*
 * A tree node with id, text, name and type, whose children sit in data. The whole tree goes
 * through a Parcel because each child is written and read by this same class.
 */
package com.pelnevel.android.lyyd.oa.selector.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.ArrayList;

public class MeetingSelector implements Parcelable, IEntity {

    public String id;
    public String text;
    public String name;
    public String type;
    public ArrayList<MeetingSelector> data;

    /**
     * Reads in the same order writeToParcel writes. createTypedArrayList calls CREATOR for each
     * child, so the depth of the rebuilt tree matches the written one.
     */
    protected MeetingSelector(Parcel in) {
        id = in.readString();
        text = in.readString();
        name = in.readString();
        type = in.readString();
        data = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<MeetingSelector> CREATOR = new Creator<MeetingSelector>() {
        @Override
        public MeetingSelector createFromParcel(Parcel in) {
            return new MeetingSelector(in);
        }

        @Override
        public MeetingSelector[] newArray(int size) {
            return new MeetingSelector[size];
        }
    };

    /**
     * The no-argument constructor leaves every field null, data included.
     */
    public MeetingSelector() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(text);
        dest.writeString(name);
        dest.writeString(type);
        // writeTypedList writes the child count and then each child's own fields. A null list is
        // written as a marker, and createTypedArrayList reads that back as null.
        dest.writeTypedList(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
