/*
 * Shows a popup list of week numbers from 1 to weekCount, highlights the chosen week, marks the
 * actual current week and passes a tapped week to a listener. Rows are numbered from 1 while list
 * positions start at 0, so week n sits at position n - 1 throughout. The list height is capped at
 * six rows, but only once a row's height is known. After that, each show call resizes the list and
 * plays an animation that keeps the list disabled until it ends. An ACTION_UP below the list
 * closes the popup.
 */
package com.pelnevel.android.lyyd.timetable.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.popup.AbstractBaseListPopup;
import com.pelnevel.android.lyyd.timetable.TimetableResources;

/**
 * 选择周的popup
 * */

public class WeekPopup extends AbstractBaseListPopup<String> implements
		View.OnTouchListener {

	private final int maxVisibleItems = 6;

	private int weekCount = 6;

	private Integer currentWeek = -1;
	
	private Integer actualWeek = -1;

	private WeekAdapter weekAdapter;

	private WeekChosenListener listener;

	private Animation showAnim;

	/**
	 * Stays 0 until a row has been measured; while it is 0, showing the popup skips both the
	 * resize and the animation.
	 */
	private int itemHeight = 0;

	public WeekPopup(final Context context, int weekCount, int currentWeek,int actualWeek,
			WeekChosenListener listener) {
		super(context);
		this.context = context;
		this.weekCount = weekCount;
		this.currentWeek = currentWeek;
		this.actualWeek = actualWeek;
		this.listener = listener;
		showAnim = AnimationUtils.loadAnimation(context,
				TimetableResources.Anim.choose_week_popup_show_anim);
		showAnim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
				listView.setEnabled(false);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				listView.setEnabled(true);
			}
		});

		setBackgroundDrawable(new ColorDrawable(0x77000000));
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setTouchInterceptor(this);
		weekAdapter = new WeekAdapter();
		listView.setAdapter(weekAdapter);
		scrollToWeek(currentWeek);
	}

	@Override
	protected void initListView() {
		listView.setBackgroundColor(context.getResources().getColor(android.R.color.white));
		listView.setVerticalScrollBarEnabled(false);
	}

	/**
	 * Example: a 40-pixel row with 20 weeks gives 240, six rows; with 4 weeks it gives 160.
	 */
	private void adjustListHeight(int h) {
		if (weekCount >= maxVisibleItems) {
			listView.getLayoutParams().height = h * maxVisibleItems;
		} else {
			listView.getLayoutParams().height = h * weekCount;
		}
	}

	public void scrollToWeek(int week) {
		if (listView != null) {
			// Puts position week - 3 at the top, which places the given week two rows below it.
			// For week 5 the list starts at position 2, the row for week 3.
			listView.setSelection(week - 3);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Dismisses first, then records position + 1 as the new current week, reports it and
		// redraws so the highlight moves. Tapping position 0 gives week 1.
		dismiss();
		currentWeek = position + 1;
		if (listener != null) {
			listener.onWeekChosen(currentWeek);
		}
		weekAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// An ACTION_UP below the list's bottom edge closes the popup and is consumed;
			// everything else passes through.
			if (event.getY() > listView.getBottom()) {
				dismiss();
				return true;
			}
		}
		return false;
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		if (itemHeight > 0) {
			adjustListHeight(itemHeight);
			listView.startAnimation(showAnim);
		}
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
		super.showAsDropDown(anchor, xoff, yoff, gravity);
		if (itemHeight > 0) {
			adjustListHeight(itemHeight);
			listView.startAnimation(showAnim);
		}
	}

	private class WeekAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return weekCount;
		}

		@Override
		public Object getItem(int position) {
			return position + 1;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView view = (TextView) convertView;
			if (convertView == null) {
				view = (TextView) LayoutInflater.from(context).inflate(
						TimetableResources.Layout.timetable_choose_week_item, null);
			}
			// A newly inflated row has no measured height yet, so the height is taken from a
			// reused row that has already been laid out. After the first positive value is found
			// it is kept, and the list is resized at once.
			if (itemHeight <= 0) {
				if (view.getMeasuredHeight() > 0) {
					itemHeight = view.getMeasuredHeight();
					adjustListHeight(itemHeight);
				}
			}
			if (position == currentWeek - 1) {
				view.setBackgroundColor(context.getResources().getColor(
						TimetableResources.Color2.common_color_7));
				view.setTextColor(context.getResources().getColor(
						TimetableResources.Color2.ybg_white));
			} else {
				view.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
				view.setTextColor(context.getResources().getColor(TimetableResources
						.Color2.common_color_3));
			}
			// Only the actual week's row gets the extra marker, independent of which week is
			// highlighted.
			if(position == actualWeek - 1){
				view.setText("第" + getItem(position) + "周 " +  "(本周)");
			}else
				view.setText("第" + getItem(position) + "周");
			return view;
		}

	}
}
