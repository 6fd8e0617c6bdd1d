/*
 * Receives timetable results at three levels of detail: term setup only, one chosen day's courses,
 * or the whole term's courses. Every method is given the term parameters and the class-period
 * list, so a listener has the data to lay out periods alongside any course data.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.callback;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;

import java.util.ArrayList;

/**
 * The two course methods also take dayOfWeek as a plain int; nothing in this contract fixes its
 * range or whether it counts from zero or one.
 */
public interface TimetableCallback {
    /*
    获取学期参数和上下课时间表
     */
    void onTermParamsLoaded(TermParamsEntity termParam, ArrayList<CourseSectionsEntity> courseSectionsList);

    /*
    获取指定日期的课程表
     */
    void onSingleDayCoursesLoaded(TermParamsEntity termParam, ArrayList<CourseSectionsEntity> courseSectionsList, int dayOfWeek, ArrayList<SingleDayCourseEntity> data);
    /*
    获取整学期课表
     */
    void onScheduleOfTermLoaded(TermParamsEntity termParam, ArrayList<CourseSectionsEntity> courseSectionsList, int dayOfWeek, ArrayList<ScheduleOfTermEntity> data);
}
