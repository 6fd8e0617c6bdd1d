/*
 * Declares the local timetable lookups that TimetableLoader calls synchronously; each returns its
 * list directly rather than through a callback, with xqj and zt passed as strings.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.model;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;

import java.util.ArrayList;

public interface TimetableSource {
    // 获取指定日期的课程列表
    ArrayList<SingleDayCourseEntity> loadDayCourses(String xn, String xq, String xqj);

    // 获取课表列表
    ArrayList<ScheduleOfTermEntity> loadTermSchedule(String xn, String xq, String zt, int dsz);
}
