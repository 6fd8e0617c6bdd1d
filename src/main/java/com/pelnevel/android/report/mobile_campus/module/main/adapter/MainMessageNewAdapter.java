/*
 * ListView adapter for the home message list. Each notification is shown as a title, a
 * publish-date line, an unread badge and a selection checkbox. Selection is stored in each
 * MainNotificationV2's isSelected field, so setSelecteAll, the per-row checkbox clicks and callers
 * reading getDatas all work on the same state. setCanSelect only shows or hides the checkboxes and
 * leaves selections as they are.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotificationV2;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-消息
 */
public class MainMessageNewAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Initialised here and never reassigned. setData and addData copy into it, so later changes to
	 * the caller's list do not reach the adapter.
	 */
	private List<MainNotificationV2> mDatas = new ArrayList<>();
	private boolean canSelect = false;

	public MainMessageNewAdapter(Context context) {
		this.context = context;
	}

	public List<MainNotificationV2> getDatas() {
		return mDatas;
	}

	public void setCanSelect(boolean canSelect) {
		this.canSelect = canSelect;
		notifyDataSetChanged();
	}

	public void setSelecteAll(boolean selected) {
		for (MainNotificationV2 notification : mDatas) {
			notification.isSelected = selected;
		}
		notifyDataSetChanged();
	}


	/**
	 * Clears the rows and then copies the new ones in. ArrayList.addAll throws on a null argument,
	 * so callers pass an empty list to show nothing.
	 */
	public void setData(List<MainNotificationV2> datas) {
		mDatas.clear();
		mDatas.addAll(datas);
		notifyDataSetChanged();
	}

	/**
	 * Appends after the existing rows. Duplicates are kept.
	 */
	public void addData(List<MainNotificationV2> datas) {
		mDatas.addAll(datas);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public MainNotificationV2 getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are not used. hasStableIds keeps BaseAdapter's default of false.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NotificationViewHolder holder;
		// A row is inflated only when there is no recycled view. Its holder is stored as the view
		// tag so later binds skip the findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutRes.mobile_campus_item_view_notification_new, null, false);
			holder = new NotificationViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (NotificationViewHolder) convertView.getTag();
		}
		MainNotificationV2 notification = getItem(position);
		holder.titleView.setText(notification.TITLE);
		// Visibility is set in both branches because a recycled row may still show the date line
		// of an earlier notification.
		if (!TextUtils.isEmpty(notification.SENDTIME)) {
			holder.briefView.setText("发布日期：" + notification.SENDTIME);
			holder.briefView.setVisibility(View.VISIBLE);
		} else {
			holder.briefView.setVisibility(View.GONE);
		}
		// STATE "1" means unread and gets a badge 8dp left of the title. Any other value clears
		// the drawable so a recycled row drops an old badge.
		if (notification.STATE.equals("1")) {
			//未读
			Drawable drawableTopRed = context.getResources().getDrawable(
					AppResources.DrawableRes.mobile_campus_shape_message_badge);
			holder.titleView.setCompoundDrawablePadding(DensityUtil2.dpToPx(context, 8.0F));
			holder.titleView.setCompoundDrawablesWithIntrinsicBounds(drawableTopRed, null, null, null);
		} else {
			//已读
			holder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}

		final NotificationViewHolder finalHolder = holder;
		// The checked state is restored from the model before the listener is replaced, so
		// scrolling does not carry checks between rows.
		holder.checkBox.setChecked(notification.isSelected);
		holder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Writes the tap back to the model so the selection survives recycling and is
				// visible through getDatas.
				notification.isSelected = finalHolder.checkBox.isChecked();
			}
		});
		if (canSelect) {
			holder.checkBox.setVisibility(View.VISIBLE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}
		return convertView;
	}


	/**
	 * Caches the three child views of one row. It is created once per inflated view.
	 */
	public class NotificationViewHolder {
		private CheckBox checkBox;
		private TextView titleView;
		private TextView briefView;

		public NotificationViewHolder(View itemView) {
			checkBox = (CheckBox) itemView.findViewById(AppResources.IdRes2.cb);
			titleView = (TextView) itemView.findViewById(AppResources.IdRes2.item_main_notification_title);
			briefView = (TextView) itemView.findViewById(AppResources.IdRes2.item_main_notification_brief);
		}
	}
}
