/*
 * Answers TimetableSource by delegating each call straight to a static GetTimeTableUtil reader,
 * with no caching or transformation in this class.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.model;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;

import java.util.ArrayList;

public class TimetableSourceImpl extends NetRequestSender
        implements TimetableSource{
    @Override
    public ArrayList<SingleDayCourseEntity> loadDayCourses(String xn, String xq, String xqj) {
        // loadDayCourses forwards to getLocalWeekTimetable with the same three arguments, so xqj
        // reaches that method unchanged.
        return GetTimeTableUtil.getLocalWeekTimetable(xn, xq, xqj);
    }

    @Override
    public ArrayList<ScheduleOfTermEntity> loadTermSchedule(String xn, String xq, String zt, int dsz) {
        // loadTermSchedule forwards to getLocalDaySchedule; dsz stays an int while zt remains the
        // string the caller built.
        return GetTimeTableUtil.getLocalDaySchedule(xn, xq, zt, dsz);
    }
}
