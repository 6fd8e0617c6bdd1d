/*
 * Base for fragments that draw a timetable week, whose host pushes the term, week, sections and
 * courses in through one loadTimetable call.
 */
package com.pelnevel.android.lyyd.timetable.view.fragment;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseFragment;

import java.util.ArrayList;

public abstract class TimeTableBaseFragment extends BaseFragment {

    /**
     * The subclasses shown store every argument in fields and then redraw, and keep the last int
     * as their startSection value.
     */
    public abstract void loadTimetable(TermParamsEntity sTermParams, int currentWeek, ArrayList<CourseSectionsEntity> courseSectionsList, ArrayList<SingleDayCourseEntity> singleDayCourseList, int weekday_of_term_start);
}
