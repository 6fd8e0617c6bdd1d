/*
 * Single-callback view contract, extending StateMultiView, that receives one CourseDetailEntity to
 * display.
 */
package com.pelnevel.android.lyyd.timetable.view;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;

public interface CourseDetailView extends StateMultiView {
    void showCourseDetail(CourseDetailEntity detailEntity);
}
