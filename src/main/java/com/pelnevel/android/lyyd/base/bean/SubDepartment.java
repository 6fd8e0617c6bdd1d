/*
 * Holds an expandable second-level department list, made of a title and entries that are either
 * departments or teachers. Entries can travel through a Parcel, and the Parcel constructor reads
 * fields in exactly the order writeToParcel writes them. Equality and hashing switch on TYPE,
 * keying departments by XLH and other entries by GH.
 */
package com.pelnevel.android.lyyd.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.List;

/**
 * 类描述：展开二级部门 Bean
 */
public class SubDepartment implements IEntity {

	public String title;
	public List<ResultDataBean> resultData;

	public static class ResultDataBean implements Parcelable, IEntity {

		public String XLH;
		public String BMDM;
		public String JSID;
		public String GROUPID;
		public String BMMC;
		public String BMLX;
		public String SJBMDM;
		/** 老师：1      部门：0 */
		public String TYPE;
		public int count;
		public String GH;
		public String XM;
		public String SJHM;
		public String XB;
		public String isChildren;


		/**
		 * These UI flags are carried with the entry and written to the parcel as single bytes.
		 */
		public boolean isEditable = true;
		public boolean isSelected;

		@Override
		public boolean equals(Object obj) {
			// The cast requires obj to be a ResultDataBean, and this object's TYPE, not the
			// other's, picks the key.
			ResultDataBean otherBean = (ResultDataBean) obj;

			// TYPE "0" marks a department, and any other value, null included, compares by GH.
			if ("0".equals(TYPE)) {
				return XLH.equals(otherBean.XLH);
			} else {
				return GH.equals(otherBean.GH);
			}
		}

		@Override
		public int hashCode() {
			// The hash also mixes in BMDM or XM, so the chosen branch needs both of its fields to
			// be non-null.
			if ("0".equals(TYPE)) {
				return XLH.hashCode() + BMDM.hashCode();
			} else {
				return GH.hashCode() + XM.hashCode();
			}
		}

		public ResultDataBean() {
		}

		/**
		 * This must read in the same order as writeToParcel. For example, count is the ninth value
		 * and an int, so moving it would misalign every later field.
		 */
		protected ResultDataBean(Parcel in) {
			XLH = in.readString();
			BMDM = in.readString();
			JSID = in.readString();
			GROUPID = in.readString();
			BMMC = in.readString();
			BMLX = in.readString();
			SJBMDM = in.readString();
			TYPE = in.readString();
			count = in.readInt();
			GH = in.readString();
			XM = in.readString();
			SJHM = in.readString();
			XB = in.readString();
			isChildren = in.readString();
			// Any nonzero byte reads as true, and writeToParcel writes 1 or 0.
			isEditable = in.readByte() != 0;
			isSelected = in.readByte() != 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(XLH);
			dest.writeString(BMDM);
			dest.writeString(JSID);
			dest.writeString(GROUPID);
			dest.writeString(BMMC);
			dest.writeString(BMLX);
			dest.writeString(SJBMDM);
			dest.writeString(TYPE);
			dest.writeInt(count);
			dest.writeString(GH);
			dest.writeString(XM);
			dest.writeString(SJHM);
			dest.writeString(XB);
			dest.writeString(isChildren);
			dest.writeByte((byte) (isEditable ? 1 : 0));
			dest.writeByte((byte) (isSelected ? 1 : 0));
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Rebuilds entries from a Parcel through the protected constructor.
		 */
		public static final Creator<ResultDataBean> CREATOR = new Creator<ResultDataBean>() {
			@Override
			public ResultDataBean createFromParcel(Parcel in) {
				return new ResultDataBean(in);
			}

			@Override
			public ResultDataBean[] newArray(int size) {
				return new ResultDataBean[size];
			}
		};

	}
}
