/*
 * Shows CourseDetailEntity suggestions as a list with one course name per row, binding each row in
 * convert, which the CommonAdapter base calls.
 */
package com.pelnevel.android.lyyd.timetable.adapter;

import android.content.Context;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.CommonAdapter;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.adapter.ViewHolder;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;

import java.util.List;

/**
 * <p>
 * 选择课程提示名称列表适配器
 * </p>
 *
 */
public class ChooseCourseNameAdapter extends CommonAdapter<CourseDetailEntity> {
    /**
     * constructor
     *
     * @param context
     * @param datas
     * @param layoutId
     */
    public ChooseCourseNameAdapter(Context context, List<CourseDetailEntity> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * @see CommonAdapter#convert(ViewHolder, Object, int)
     */
    @Override
    public void convert(ViewHolder holder, CourseDetailEntity course, int position) {
        // The whole row view is cast to TextView, so the layout passed as layoutId must have a
        // TextView as its root; the text comes from getKcmc.
        TextView courseName = (TextView) holder.getConvertView();
        courseName.setText(course.getKcmc());
    }
}
