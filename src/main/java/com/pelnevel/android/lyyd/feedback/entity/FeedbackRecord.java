/*
 * Parcelable entity for one feedback submission: school and user fields, contact, category,
 * status, timestamp, image URLs and the replies to it. The Parcel constructor and writeToParcel
 * are a pair that must handle the same fields in the same order. Replies are nested through
 * ReplyBean's CREATOR, so a whole record and its replies can travel as one Intent extra.
 */
package com.pelnevel.android.lyyd.feedback.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

/**
 * 反馈记录
 */

public class FeedbackRecord implements Parcelable, IEntity {

    public long time;
    public String content;
    public List<String> imgUrls;
    public int id;
    public String typeId;
    public String typeName;
    public String userName;
    public String xxmc;
    public String tel;
    public String userId;
    public String imgs;
    public String status;

    public String xxdm;

    /**
     * Read order must match writeToParcel exactly: an int id, eleven strings, the long time, a
     * string list, then the typed reply list. Reading out of step shifts every later value.
     */
    protected FeedbackRecord(Parcel in) {
        id = in.readInt();
        xxdm = in.readString();
        xxmc = in.readString();
        userId = in.readString();
        userName = in.readString();
        content = in.readString();
        tel = in.readString();
        imgs = in.readString();
        typeId = in.readString();
        typeName=in.readString();
        status = in.readString();
        time = in.readLong();
        imgUrls = in.createStringArrayList();
        // replyList is declared further down but filled here; each element is rebuilt by
        // ReplyBean.CREATOR, matching writeTypedList on the write side.
        replyList = in.createTypedArrayList(ReplyBean.CREATOR);
    }

    public static final Creator<FeedbackRecord> CREATOR = new Creator<FeedbackRecord>() {
        @Override
        public FeedbackRecord createFromParcel(Parcel in) {
            return new FeedbackRecord(in);
        }

        @Override
        public FeedbackRecord[] newArray(int size) {
            return new FeedbackRecord[size];
        }
    };

    public List<ReplyBean> replyList;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(xxdm);
        dest.writeString(xxmc);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(content);
        dest.writeString(tel);
        dest.writeString(imgs);
        dest.writeString(typeId);
        dest.writeString(typeName);
        dest.writeString(status);
        dest.writeLong(time);
        dest.writeStringList(imgUrls);
        dest.writeTypedList(replyList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
