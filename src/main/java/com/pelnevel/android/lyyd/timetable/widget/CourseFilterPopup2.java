/*
 * Shows a full-screen popup where the user picks one grade and one major, and reports both to a
 * listener whenever the popup is dismissed. Both lists are copied into internal lists with an
 * "all" entry prepended at index 0, and index 0 is reported as null, meaning no filter. The grade
 * grid holds radio buttons made mutually exclusive by hand, with the checked button kept in the
 * grid's tag. Majors work the same way through majorText's tag, and the arrow toggle can fold the
 * major list away. An ACTION_UP below the filter area dismisses the popup.
 */
package com.pelnevel.android.lyyd.timetable.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.popup.AbstractBasePopup;
import com.pelnevel.android.lyyd.timetable.TimetableResources;
import com.pelnevel.android.lyyd.timetable.entity.GradeEntity;
import com.pelnevel.android.lyyd.timetable.entity.MajorEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 过滤选课的popup
 */
public class CourseFilterPopup2 extends AbstractBasePopup implements View.OnTouchListener {

	/**
	 * 过滤操作结束事件监听器
	 */
	private CourseFilterListener listener;

	public interface CourseFilterListener {

		public void onFilterChosen(GradeEntity grade, MajorEntity major);
	}

	private View filterView;// 过滤视图（根布局的第一个子视图）

	private TextView majorText;// 显示特定专业名称

	private ImageView majorToggle;// 显示专业选项的切换按钮

	private View majorContainer;// 专业选项的容器

	private GridView majorGrid;// 专业选项

	private MajorAdapter majorAdapter;

	private GridView gradeGrid;// 年级选项对应的网格

	private GradeAdapter gradeAdapter;

	/**
	 * These are owned copies of the caller's lists; after setMajors or setGrades, index 0 is the
	 * prepended "all" entry.
	 */
	private List<MajorEntity> majors = new ArrayList<MajorEntity>();

	private List<GradeEntity> grades = new ArrayList<GradeEntity>();

	/**
	 * Indexes into majors and grades, where 0 selects the "all" entry. Both start at 0, so
	 * dismissing without any choice reports null for each.
	 */
	private int selectedMajorIndex = 0;

	private int selectedGradeIndex = 0;

	public CourseFilterPopup2(Context context, List<GradeEntity> grades,
			List<MajorEntity> majors, CourseFilterListener listener) {
		super(context);
		setGrades(grades);
		setMajors(majors);
		this.listener = listener;
		initView();
	}

	/**
	 * From the constructor this runs before initView, while the adapter is still null; on a later
	 * call it notifies the adapter so the grid redraws. Example: three majors passed in give a
	 * list of four, with the caller's first major at index 1.
	 */
	public void setMajors(List<MajorEntity> majors) {
		this.majors.clear();
		if (majors != null) {
			this.majors.addAll(majors);
		}
		// An empty zydm paired with the localized "all" name stands for no major filter.
		MajorEntity tempMajor = new MajorEntity();
		tempMajor.setZydm("");
		tempMajor.setZymc(context.getString(TimetableResources.StringRes.all));
		this.majors.add(0, tempMajor);
		if (majorAdapter != null) {
			majorAdapter.notifyDataSetChanged();
		}
	}

	public void setGrades(List<GradeEntity> grades) {
		this.grades.clear();
		if (grades != null) {
			this.grades.addAll(grades);
		}
		GradeEntity tempGrade = new GradeEntity();
		tempGrade.setNj("");
		tempGrade.setNjmc(context.getString(TimetableResources.StringRes.all));
		this.grades.add(0, tempGrade);
		if (gradeAdapter != null) {
			gradeAdapter.notifyDataSetChanged();
		}
	}

	private void initView() {
		ViewGroup rootView = (ViewGroup) LayoutInflater.from(context).inflate(
				TimetableResources.Layout.popup_choose_course_filter, null);
		// filterView's bottom edge is the boundary onTouch uses to tell a tap outside the filter.
		filterView = rootView.getChildAt(0);
		majorText = (TextView) filterView
				.findViewById(TimetableResources.Id.popup_choose_course_filter_tv_chosen_major);
		majorText.setText(context.getString(TimetableResources.StringRes.all));
		majorToggle = (ImageView) filterView
				.findViewById(TimetableResources.Id.popup_choose_course_filter_iv_show_all_majors_btn);
		majorContainer = rootView
				.findViewById(TimetableResources.Id.popup_choose_course_filter_all_majors_container);
		majorGrid = (GridView) rootView
				.findViewById(TimetableResources.Id.popup_choose_course_filter_gv_all_majors);
		if (majorAdapter == null) {
			majorAdapter = new MajorAdapter(context, majors,
					TimetableResources.Layout.audit_course_choose_major_item);
			majorGrid.setAdapter(majorAdapter);
		} else {
			majorAdapter.notifyDataSetChanged();
		}

		gradeGrid = (GridView) rootView
				.findViewById(TimetableResources.Id.popup_choose_course_filter_gv_grade);
		if (gradeAdapter == null) {
			gradeAdapter = new GradeAdapter(context, grades,
					TimetableResources.Layout.audit_course_choose_grade_item);
			gradeGrid.setAdapter(gradeAdapter);
		} else {
			gradeAdapter.notifyDataSetChanged();
		}

		setContentView(rootView);
		// Full-screen size lets touches below the filter area still reach the interceptor, so they
		// can close the popup.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setTouchInterceptor(this);
		bindListeners();

	}

	private void bindListeners() {
		majorToggle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shows or hides the major list and flips the arrow image to match the new state.
				if (majorContainer.getVisibility() == View.VISIBLE) {
					majorContainer.setVisibility(View.GONE);
					majorToggle
							.setImageResource(TimetableResources.Drawable2.arrow_down_blue_desk_widget);
				} else {
					majorContainer.setVisibility(View.VISIBLE);
					majorToggle
							.setImageResource(TimetableResources.Drawable2.arrow_up_blue_desk_widget);
				}

			}
		});
		majorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				selectedMajorIndex = position;
				// majorText's tag holds the item view currently shown as selected. It is cleared
				// here before the tapped cell's first child is selected and stored, so only one
				// major is highlighted.
				if (majorText.getTag() != null) {
					((View) majorText.getTag()).setSelected(false);
				}
				majorText.setText(majors.get(position).getZymc());
				View itemView = ((ViewGroup) view).getChildAt(0);
				itemView.setSelected(true);
				majorText.setTag(itemView);
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (event.getY() > filterView.getBottom()) {// 如果事件发生在过滤窗口外部，则返回true，表示消耗该事件
				dismiss();
				return true;
			}
		}
		// Returning false leaves every other event to the popup's normal handling.
		return false;
	}

	@Override
	public void dismiss() {
		// Example: with selectedGradeIndex 2 and selectedMajorIndex 0, the listener gets
		// grades.get(2), the caller's second grade, and a null major.
		if (listener != null) {
			GradeEntity gradeEntity = null;
			if (selectedGradeIndex != 0) {
				gradeEntity = grades.get(selectedGradeIndex);
			}
			MajorEntity majorEntity = null;
			if (selectedMajorIndex != 0) {
				majorEntity = majors.get(selectedMajorIndex);
			}
			listener.onFilterChosen(gradeEntity, majorEntity);
		}
		super.dismiss();
	}

	private class MajorAdapter extends CommonAdapter {

		public MajorAdapter(Context context, List<MajorEntity> items,
				int resourceId) {
			super(context, items, resourceId);
		}

		@Override
		public void convert(ViewHolder holder, Object object, int position) {
			MajorEntity majorEntity = (MajorEntity) object;
			View rootView = holder.getConvertView();
			TextView itemView = (TextView) ((ViewGroup) rootView).getChildAt(0);
			itemView.setText(majorEntity.getZymc());
			// The selected row is found by looking the entity up in majors, not by the adapter
			// position. The first selected view bound is stored as majorText's tag so a later tap
			// can clear it.
			if (majors.indexOf(majorEntity) == selectedMajorIndex) {
				itemView.setSelected(true);
				if (majorText.getTag() == null) {
					majorText.setTag(itemView);
				}
			} else {
				itemView.setSelected(false);
			}
		}

	}

	private class GradeAdapter extends CommonAdapter implements
			CompoundButton.OnCheckedChangeListener {

		public GradeAdapter(Context context, List<GradeEntity> items,
				int resourceId) {
			super(context, items, resourceId);
		}

		@Override
		public void convert(ViewHolder holder, Object object, int position) {
			GradeEntity gradeEntity = (GradeEntity) object;
			// Each grade cell's root view is itself the RadioButton.
			RadioButton rootView = (RadioButton) holder.getConvertView();
			rootView.setText(gradeEntity.getNjmc());
			if (grades.indexOf(gradeEntity) == selectedGradeIndex) {
				rootView.setChecked(true);
				if (gradeGrid.getTag() == null) {
					gradeGrid.setTag(rootView);
				}
			} else {
				rootView.setChecked(false);
			}
			// The listener is attached only after the checked state has been set from
			// selectedGradeIndex.
			rootView.setOnCheckedChangeListener(this);
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (isChecked) {// 选中操作
				// The position comes from the ViewHolder kept as the button's tag. Unchecking the
				// previous button stored in the grid's tag calls back here with isChecked false,
				// and that call is ignored.
				selectedGradeIndex = ((ViewHolder) buttonView.getTag())
						.getPosition();
				if (gradeGrid.getTag() != null) {
					((RadioButton) gradeGrid.getTag()).setChecked(false);
				}
				buttonView.setChecked(true);
				gradeGrid.setTag(buttonView);
			}
		}

	}

}
