/*
 * Callback contract, extending StateMultiView, for an open-course screen: it receives the term as
 * xn/xq, lists of courses, majors and grades, and text at four levels: error, message, info and
 * warning.
 */
package com.pelnevel.android.lyyd.timetable.view;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.entity.GradeEntity;
import com.pelnevel.android.lyyd.timetable.entity.MajorEntity;

import java.util.List;

public interface OpenCourseView extends StateMultiView {
    void showOpenTerm(String xn, String xq);

    void showOpenCourses(List<CourseDetailEntity> list);

    void showMajors(List<MajorEntity> list);

    void showGrades(List<GradeEntity> list);

    void showOpenError(String msg);

    void showOpenMessage(String msg);

    void showOpenInfo(String msg);

    void showOpenWarning(String msg);
}
