/*
 * Lists courses that clash in one timetable slot, each as a 140dp-high coloured box showing the
 * course name with "@" and getSkdd on the next line. Each box's colour comes from the course's own
 * getColorIndex in the palette shared with CourseBox. The constructor also works out which palette
 * entry matches firstBgColor.
 */
package com.pelnevel.android.lyyd.timetable.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.ViewHolder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.timetable.TimetableResources;
import com.pelnevel.android.lyyd.timetable.widget.CourseBox;

import java.util.List;

/**
 * <p>
 * 冲突课程适配器
 * </p>
 *
 */
public class MultiCoursesAdapter extends CommonAdapter<ScheduleOfTermEntity> {
    /**
     * Shares the palette with CourseBox, so each course's getColorIndex must be a valid index into
     * this array.
     */
    private int[] boxBgColorResIdArray = CourseBox.boxBgColorResIdArray;
    /**
     * 首个冲突的课程背景色所在位置
     */
    private int firstBgColorPos;
    /**
     * 课程列表容器LayoutParams
     */
    private ViewGroup.LayoutParams lpForContainer;

    /**
     * constructor
     *
     * @param context
     * @param data
     * @param firstBgColor 首个课程背景色
     * @param layoutId
     */
    public MultiCoursesAdapter(Context context, List<ScheduleOfTermEntity> data, int firstBgColor, int layoutId) {
        super(context, data, layoutId);
        for (int i = 0; i < boxBgColorResIdArray.length; i++) {
            // Compares resolved colour values, so when several entries share a colour the last
            // match wins, and with no match firstBgColorPos stays 0.
            if (firstBgColor == mContext.getResources().getColor(boxBgColorResIdArray[i])) {
                firstBgColorPos = i;
            }
        }
        // AbsListView.LayoutParams are used because the rows sit in a list view; 140dp is
        // converted to pixels once, and this one object is reused for every row.
        lpForContainer = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(context, 140f));
    }

    /**
     * @see CommonAdapter#convert(ViewHolder, Object, int)
     */
    @Override
    public void convert(ViewHolder holder, ScheduleOfTermEntity course, int position) {
        int index = mDatas.indexOf(course);
        // The colour is chosen from the course itself, not from the position, so a recycled view
        // is repainted to match its new course.
        int boxBgColorResId = boxBgColorResIdArray[course.getColorIndex()];
        int boxBgColor = mContext.getResources().getColor(boxBgColorResId);
        holder.getConvertView().setBackgroundColor(boxBgColor);

        // Set on every bind so each row keeps the fixed height whatever params the item layout
        // carries.
        holder.getConvertView().setLayoutParams(lpForContainer);

        TextView courseNameView = holder.getView(TimetableResources.Id.course_box_item_tv_course_base_info);
        // This overload uses TextView's default unit, scaled pixels.
        courseNameView.setTextSize(17);

        // 填充padding
        int padding = mContext.getResources().getDimensionPixelOffset(TimetableResources.Dimen.px_to_dip_20);
        courseNameView.setPadding(padding, padding, padding, padding);

        String courseInfo = course.getKcmc() + "\n" + "@" + course.getSkdd();
        courseNameView.setText(courseInfo);
    }
}
