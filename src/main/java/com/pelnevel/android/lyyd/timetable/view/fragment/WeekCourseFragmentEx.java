/*
 * Shows one week of a term's timetable as a ListView of section numbers beside a CourseBox grid of
 * courses. loadTimetable stores the term data and calls refreshView, and initData wires clicks and
 * also calls refreshView, which waits until both views and the data exist, so either can come
 * first. Every refresh rebuilds the section adapter. Tapping one course opens
 * CourseDetailActivityEx, and tapping a folded cell opens CourseListExDialog. A per-instance set
 * of term and week keys tells CourseBox whether a week is drawn for the first time.
 */
package com.pelnevel.android.lyyd.timetable.view.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.timetable.adapter.CourseSectionAdapter;
import com.pelnevel.android.lyyd.timetable.TimetableResources;
import com.pelnevel.android.lyyd.timetable.view.CourseDetailActivityEx;
import com.pelnevel.android.lyyd.timetable.widget.CourseBox;
import com.pelnevel.android.lyyd.timetable.widget.CourseListExDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 单周课程表：节次列表+课程格子
 */
public class WeekCourseFragmentEx extends TimeTableBaseFragment {
    private TermParamsEntity termParams;
    private int weekIndex;
    private ArrayList<CourseSectionsEntity> sections;
    private ArrayList<SingleDayCourseEntity> dayCourses;
    /**
     * Last int from loadTimetable, passed to CourseBox.setCourses after the weekday computed from
     * termParams.
     */
    private int startSection;
    /**
     * Set on each loadTimetable and sent as the "term" extra to the detail screen and the dialog.
     */
    private boolean currentTerm;
    private CourseSectionAdapter sectionAdapter;
    private ListView sectionListView;
    private CourseBox courseBox;
    /**
     * Keys from buildCacheKey already drawn here; a key counts as shown once it maps to a
     * non-empty value.
     */
    private HashMap<String, String> shownKeys = new HashMap<>();

    @Override
    public boolean checkArguments(Bundle arguments) {
        // Any arguments are accepted, since data comes only through loadTimetable.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return TimetableResources.layout.mobile_campus_timetable_activity_weekcourse;
    }

    @Override
    public void initView() {
        bindViews();
    }

    @Override
    public String getPageName() {
        return null;
    }

    private void bindViews() {
        sectionListView = (ListView) findView(TimetableResources.id.timetable_week_view_lv);
        courseBox = (CourseBox) findView(TimetableResources.id.timetable_week_view_course_box);
        sectionListView.setDivider(null);
        sectionListView.setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // 设置单节课高度
        courseBox.setSingleBoxHeight(DensityUtil2.dpToPx(getActivity(), 55.0F));
    }

    @Override
    public void initData() {
        // The click handlers read currentTerm when tapped, so they reflect the latest
        // loadTimetable call.
        courseBox.setOnCourseBoxClickListener(new CourseBox.CourseBoxClickListener() {
            @Override
            public void onCourseClick(ScheduleOfTermEntity course) {
                if (course == null) {
                    return;
                }
                EventLogFile.onEvent(activity, "course_click_detail");
                EventLogFile.writeEventLog("course_click_detail");
                Intent intent = new Intent(getActivity(), CourseDetailActivityEx.class);
                intent.putExtra("bean", course);
                intent.putExtra("term", currentTerm);
                intent.putExtra("xlh", course.getXlh());
                // A BaseActivity host gets the animated start, and any other host gets a plain
                // startActivity.
                try {
                    ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                } catch (ClassCastException e) {
                    getActivity().startActivity(intent);
                }
            }

            @Override
            public void onFoldedCourseClick(List<ScheduleOfTermEntity> courses, int clickPosition) {
                // A null or empty list of folded courses opens nothing; clickPosition is passed to
                // the dialog as is.
                if (courses == null || courses.size() <= 0) {
                    return;
                }
                CourseListExDialog dialog = new CourseListExDialog(getActivity(), courses, clickPosition, currentTerm);
                dialog.show();
            }
        });
        // Draws only if loadTimetable already supplied data; otherwise refreshView returns and the
        // load draws later.
        refreshView();
    }

    @Override
    public void loadTimetable(TermParamsEntity sTermParams, int currentWeek, ArrayList<CourseSectionsEntity> courseSectionsList, ArrayList<SingleDayCourseEntity> singleDayCourseList, int weekday_of_term_start) {
        // sTermParams may not be null, because its year and term are read before any field is set.
        currentTerm = isCurrentTerm(sTermParams.getXn(), sTermParams.getXq());
        termParams = sTermParams;
        weekIndex = currentWeek;
        sections = courseSectionsList;
        dayCourses = singleDayCourseList;
        startSection = weekday_of_term_start;
        refreshView();
    }

    /**
     * 判断是否为本学期
     *
     * @param xn 学年
     * @param xq 学期
     * @return true-本学期
     */
    private boolean isCurrentTerm(String xn, String xq) {
        return GetTimeTableUtil.isCurrentTerm(xn, xq);
    }


    /**
     * 刷新课表
     */
    private void refreshView() {
        // Nothing happens until the views are bound and term params, sections and day courses have
        // all been loaded.
        if (sectionListView == null || courseBox == null ||
                termParams == null || sections == null || dayCourses == null) {
            return;
        }
        // Empty sections are replaced by numbered sections 1 to N from scheduleMaxClassNum, with
        // 15 used when parsing fails. For example "10" yields "1" to "10", and zero or a negative
        // value yields an empty list.
        if (sections.isEmpty() && termParams != null) {
            LogUtil.log(getClass(), "course Section List is empty, that is very sad,need to calculate the size");
            int scheduleMaxClassNum = 15;
            ArrayList<CourseSectionsEntity> sectionsEntities = new ArrayList<CourseSectionsEntity>();
            try {
                scheduleMaxClassNum = Integer.parseInt(termParams.getScheduleMaxClassNum());
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 1; i <= scheduleMaxClassNum; i++) {
                CourseSectionsEntity sectionsEntity = new CourseSectionsEntity();
                sectionsEntity.setDjj(String.valueOf(i));
                sectionsEntities.add(sectionsEntity);
            }
            // Storing the built list lets later refreshes without a new load skip rebuilding it.
            sections = sectionsEntities;
        }
        //数据源存储
        sectionAdapter = new CourseSectionAdapter(getActivity(), TimetableResources.layout.mobile_campus_timetable_week_view_section_item, sections);
        // A new adapter is set on every refresh, even when sections is the same list as before.
        sectionListView.setAdapter(sectionAdapter);
        // isFirstShown is true only on the first draw of a year, term and week in this instance;
        // week 5 uses key xn + "_" + xq + "_5" and is false on every later refresh.
        String cacheKey = buildCacheKey(termParams, weekIndex);
        boolean isFirstShown = true;
        if (TextUtils.isEmpty(shownKeys.get(cacheKey))) {
            shownKeys.put(cacheKey, "isShow");
            isFirstShown = true;
        } else {
            isFirstShown = false;
        }

        // Before the first layout the CourseBox width is 0, so drawing then waits for one global
        // layout callback.
        if (courseBox.getWidth() != 0) {
            courseBox.setCourses(dayCourses, isFirstShown, GetTimeTableUtil.getWeekdayOfTermStart(termParams), startSection, sections.size());
        } else {
            // 延迟到布局完成，确保宽度有值
            final boolean finalIsFirstShown = isFirstShown;
            courseBox.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself so it fires once; it reads the current fields
                    // then, but uses the isFirstShown captured earlier.
                    courseBox.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    courseBox.setCourses(dayCourses, finalIsFirstShown,
                            GetTimeTableUtil.getWeekdayOfTermStart(termParams),
                            startSection, sections.size());
                }
            });
        }
    }

    /**
     * Builds a year, term and week key joined by underscores to identify each displayed week.
     */
    private String buildCacheKey(TermParamsEntity termParams, int weekInt) {
        return termParams.getXn() + "_" + termParams.getXq() + "_" + weekInt;
    }

}
