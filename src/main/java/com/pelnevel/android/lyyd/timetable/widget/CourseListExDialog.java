/*
 * Shows a full-screen grid of courses like CourseListDialog, but a tapped course opens
 * CourseDetailActivityEx instead. rootView and courseGrid are assigned in createView and must
 * already exist when the constructor calls bindEvents. A background tap dismisses the dialog. A
 * course tap logs an event, passes the course on to the detail screen and dismisses.
 */
package com.pelnevel.android.lyyd.timetable.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.AbstractBaseDialog;
import com.pelnevel.android.lyyd.timetable.TimetableResources;
import com.pelnevel.android.lyyd.timetable.adapter.MultiCoursesAdapter;
import com.pelnevel.android.lyyd.timetable.view.CourseDetailActivityEx;

import java.io.Serializable;
import java.util.List;

public class CourseListExDialog extends AbstractBaseDialog {

	private GridView courseGrid;

	private View rootView;

	/**
	 * The resolved cell color, either the caller's non-zero value or the first box color, passed
	 * to MultiCoursesAdapter.
	 */
	private int boxColor;

	private List<ScheduleOfTermEntity> courses;
	
	/**
	 * Forwarded unchanged as the "term" extra of the detail intent.
	 */
	private boolean isCurrentTerm = false;

	public CourseListExDialog(Context context,
			List<ScheduleOfTermEntity> courseEntities,int boxColor, boolean isTerm) {
		super(context);
		this.isCurrentTerm = isTerm;
		courses = courseEntities;
		// Any non-zero value is used as the color; zero falls back to the first box color.
		if (boxColor != 0) {
			this.boxColor = boxColor;
		} else {
			this.boxColor = context.getResources().getColor(
					CourseBox.boxBgColorResIdArray[0]);
		}
		setFullScreen();
		clearAnimation();
		bindEvents();
	}

	@Override
	protected View createView() {
		rootView = getLayoutInflater().inflate(
				TimetableResources.Layout.mobile_campus_timetable_multi_courses_dialog,
				null);
		courseGrid = (GridView) rootView
				.findViewById(TimetableResources.Id.timetable_multi_courses_dialog_gv_courses_container);
		return rootView;
	}

	private void bindEvents() {
		rootView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();

			}
		});
		courseGrid.setAdapter(new MultiCoursesAdapter(context, courses,
				boxColor,
				TimetableResources.Layout.course_box_item));
		courseGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile.onEvent(context,
						"course_click_detail");
				com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile.writeEventLog("course_click_detail");
				Intent intent = new Intent();
				intent.setClass(context, CourseDetailActivityEx.class);
				// Carries xlh, the full entity as "bean" and the term flag. The entity has to be
				// Serializable or the cast throws.
				intent.putExtra("xlh", courses.get(position).getXlh());
				intent.putExtra("bean", (Serializable)courses.get(position));
				intent.putExtra("term", isCurrentTerm);
				// A context that is not a BaseActivity makes the cast fail, and the intent is then
				// started without the animation.
				try {
					((BaseActivity) context).startActivityWithAnim(intent);
				} catch (ClassCastException e) {
					context.startActivity(intent);
				}
				// The list closes once the detail screen is launched, so it is gone on return.
				dismiss();
			}
		});
	}

}
