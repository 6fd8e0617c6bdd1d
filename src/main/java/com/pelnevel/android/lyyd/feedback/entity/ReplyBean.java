/*
 * Parcelable entity for one reply to a feedback record, carried inside FeedbackRecord.replyList
 * when that record is parceled.
 */
package com.pelnevel.android.lyyd.feedback.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

public class ReplyBean implements Parcelable, IEntity {

    public long createTime;
    public String content;
    public int id;
    public int feedbackId;

    /**
     * Reads id, feedbackId, content and createTime in the order writeToParcel writes them, so the
     * two methods must change together.
     */
    protected ReplyBean(Parcel in) {
        id = in.readInt();
        feedbackId = in.readInt();
        content = in.readString();
        createTime = in.readLong();
    }

    public static final Creator<ReplyBean> CREATOR = new Creator<ReplyBean>() {
        @Override
        public ReplyBean createFromParcel(Parcel in) {
            return new ReplyBean(in);
        }

        @Override
        public ReplyBean[] newArray(int size) {
            return new ReplyBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null content is written as a null string, and the constructor reads it back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(feedbackId);
        dest.writeString(content);
        dest.writeLong(createTime);
    }
}
