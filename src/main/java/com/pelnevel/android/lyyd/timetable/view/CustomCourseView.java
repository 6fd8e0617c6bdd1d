/*
 * Callback contract, extending StateMultiView, for a custom-course screen: it receives the term as
 * xn/xq, grouped course lists, one course either alone or together with a list position, and error
 * or message text.
 */
package com.pelnevel.android.lyyd.timetable.view;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailGroup;

import java.util.List;

public interface CustomCourseView extends StateMultiView {
    void showCustomTerm(String xn, String xq);

    void showCustomCourses(List<CourseDetailGroup> list);

    void showCustomCourse(CourseDetailEntity detailEntity);

    void showCustomCourseAt(CourseDetailEntity detailEntity, int position);

    void showCustomError(String msg);

    void showCustomMessage(String msg);
}
