/*
 * Shows one week of a term's timetable as a ListView of section numbers beside a CourseBox grid of
 * courses. The host calls loadTimetable, which stores the data and calls refreshView. initData
 * wires the click listener and also calls refreshView, which returns early until the views are
 * bound and data has arrived, so either call can come first. Tapping a single course opens
 * CourseDetailActivity, and tapping a folded cell opens CourseListDialog. A per-instance set of
 * term and week keys tells CourseBox whether this week is being drawn for the first time.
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
import com.pelnevel.android.lyyd.timetable.view.CourseDetailActivity;
import com.pelnevel.android.lyyd.timetable.widget.CourseBox;
import com.pelnevel.android.lyyd.timetable.widget.CourseListDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 单周课程表：节次列表+课程格子
 */
public class WeekCourseFragment extends TimeTableBaseFragment {
    private TermParamsEntity termParams;
    private int weekIndex;
    private ArrayList<CourseSectionsEntity> sections;
    private ArrayList<SingleDayCourseEntity> dayCourses;
    /**
     * Last int from loadTimetable, passed to CourseBox.setCourses right after the weekday computed
     * from termParams.
     */
    private int startSection;
    /**
     * Set once per loadTimetable and forwarded as the "term" extra to the detail screen and the
     * list dialog.
     */
    private boolean currentTerm;
    private CourseSectionAdapter sectionAdapter;
    /**
     * List the current adapter was built from, compared by reference so the adapter is rebuilt
     * only when a different list object arrives.
     */
    private ArrayList<CourseSectionsEntity> adapterSections;
    private ListView sectionListView;
    private CourseBox courseBox;
    /**
     * Keys from buildCacheKey already drawn by this instance; only whether a key has a non-empty
     * value matters.
     */
    private HashMap<String, String> shownKeys = new HashMap<>();

    @Override
    public boolean checkArguments(Bundle arguments) {
        // Accepts any arguments, because all data arrives through loadTimetable.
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
        // No divider and a transparent selector, so section rows show no separators or pressed
        // highlight.
        sectionListView.setDivider(null);
        sectionListView.setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // 设置单节课高度
        courseBox.setSingleBoxHeight(DensityUtil2.dpToPx(getActivity(), 55.0F));
    }


    @Override
    public void initData() {
        // The listener reads currentTerm at click time, so it sees values from later loadTimetable
        // calls.
        courseBox.setOnCourseBoxClickListener(new CourseBox.CourseBoxClickListener() {
            @Override
            public void onCourseClick(ScheduleOfTermEntity course) {
                if (course == null) {
                    return;
                }
                EventLogFile.onEvent(activity, "course_click_detail");
                EventLogFile.writeEventLog("course_click_detail");
                Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                intent.putExtra("bean", course);
                intent.putExtra("term", currentTerm);
                intent.putExtra("xlh", course.getXlh());
                // Uses the animated start when the host is a BaseActivity; any other host falls
                // back to a plain startActivity.
                try {
                    ((BaseActivity) getActivity()).startActivityWithAnim(intent);
                } catch (ClassCastException e) {
                    getActivity().startActivity(intent);
                }
            }

            @Override
            public void onFoldedCourseClick(List<ScheduleOfTermEntity> courses, int clickPosition) {
                // A null or empty folded list is ignored; clickPosition is handed to the dialog
                // unchanged.
                if (courses == null || courses.size() <= 0) {
                    return;
                }
                CourseListDialog dialog = new CourseListDialog(getActivity(), courses, clickPosition, currentTerm);
                dialog.show();
            }
        });
        // Draws now if loadTimetable already ran; otherwise refreshView returns early and the
        // later load draws.
        refreshView();
    }

    @Override
    public void loadTimetable(TermParamsEntity sTermParams, int currentWeek, ArrayList<CourseSectionsEntity> courseSectionsList, ArrayList<SingleDayCourseEntity> singleDayCourseList, int weekday_of_term_start) {
        // sTermParams must be non-null, since its year and term are read before anything is
        // stored.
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
        // Both views and all three data fields must be present; a load before initView or initView
        // before a load just returns.
        if (sectionListView == null || courseBox == null ||
                termParams == null || sections == null || dayCourses == null) {
            return;
        }
        // With no sections supplied, numbered sections 1 to N are built from scheduleMaxClassNum,
        // falling back to 15 if parsing fails. For example "12" gives sections "1" to "12", while
        // "0" or a negative value gives none.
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
            // The built list replaces the field, so later refreshes without a new load reuse it
            // instead of building again.
            sections = sectionsEntities;
        }
        //数据源存储
        if (sectionAdapter == null || adapterSections != sections) {
            // Runs on first use or when sections is a new list object; a refresh with the same
            // list keeps the existing adapter.
            adapterSections = sections;
            sectionAdapter = new CourseSectionAdapter(getActivity(), TimetableResources.layout.mobile_campus_timetable_week_view_section_item, sections);
            sectionListView.setAdapter(sectionAdapter);
        }
        // isFirstShown is true only the first time this instance draws a given year, term and
        // week; for week 3 the key is xn + "_" + xq + "_3", true on the first refresh and false
        // afterwards.
        String cacheKey = buildCacheKey(termParams, weekIndex);
        boolean isFirstShown = true;
        if (TextUtils.isEmpty(shownKeys.get(cacheKey))) {
            shownKeys.put(cacheKey, "isShow");
            isFirstShown = true;
        } else {
            isFirstShown = false;
        }

        // CourseBox width is 0 before its first layout pass, so in that case drawing waits for a
        // one-shot global layout listener.
        if (courseBox.getWidth() != 0) {
            courseBox.setCourses(dayCourses, isFirstShown, GetTimeTableUtil.getWeekdayOfTermStart(termParams), startSection, sections.size());
        } else {
            // 延迟到布局完成，确保宽度有值
            final boolean finalIsFirstShown = isFirstShown;
            courseBox.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener first makes the draw run once; the fields are read at
                    // layout time, but isFirstShown was fixed when the listener was added.
                    courseBox.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    courseBox.setCourses(dayCourses, finalIsFirstShown,
                            GetTimeTableUtil.getWeekdayOfTermStart(termParams),
                            startSection, sections.size());
                }
            });
        }
    }

    /**
     * Joins year, term and week with underscores, giving one key per week of each term.
     */
    private String buildCacheKey(TermParamsEntity termParams, int weekInt) {
        return termParams.getXn() + "_" + termParams.getXq() + "_" + weekInt;
    }

}
