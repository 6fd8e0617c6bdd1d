/*
 * Shows one week of a chosen class's timetable, with a header of dates and the current day
 * highlighted. initView reads the stored term parameters, works out the current week and adds one
 * week fragment. It then either reuses the cached class and week from TermPrefs or runs a server
 * chain: term config, then course sections, then the class list, then the class schedule. Each
 * path that reaches a class ends in fetchSchedule, which reads courses locally; applyTermData
 * records the term, sections, week and week-start calendar, and showCourses redraws the header and
 * feeds every fragment. Picking a class or week in the selector restarts the schedule load.
 */
package com.pelnevel.android.lyyd.timetable.view;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.user.term.TermPrefs;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.Classes;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.BaseActivity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DeviceUtils;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.converter.DefaultCallback;
import com.pelnevel.android.lyyd.timetable.converter.TimetableNetPresenter;
import com.pelnevel.android.lyyd.timetable.entity.BJCache;
import com.pelnevel.android.lyyd.timetable.util.TimetableUtils;
import com.pelnevel.android.lyyd.timetable.view.fragment.TimeTableBaseFragment;
import com.pelnevel.android.lyyd.timetable.view.fragment.WeekCourseFragmentEx;
import com.pelnevel.android.lyyd.timetable.widget.CustomFloatButton;
import com.pelnevel.android.lyyd.timetable.widget.CustomTableSelector;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 自定义课程表
 */
public class CustomTimetableActivity extends BaseActivity {

    private CustomTableSelector tableSelector;
    private CustomFloatButton floatButton;
    private TextView monthText;
    private LinearLayout dateLayout;
    private LinearLayout underLineLayout;
    /**
     * Every fragment in this list receives the data in showCourses; initFragment adds the only
     * one.
     */
    private ArrayList<TimeTableBaseFragment> fragments = new ArrayList<>();
    private ArrayList<CourseSectionsEntity> courseSections;
    private TimeTableBaseFragment fragment;
    private Calendar calendar;
    private TermParamsEntity termParams;
    /**
     * One-based: it is stored as getCurWeek plus one, so a getCurWeek result of 0 gives week 1.
     */
    private int currentWeek = 1;//当前周
    private int courseCount = 0;
    private ToolbarHelper toolbarHelper;
    private String className;
    private TimetableNetPresenter dataLoader;
    /**
     * 0 means no size has been recorded yet; updateDateHeader sets it once from the first date
     * label it visits.
     */
    private float defaultTextSize = 0.0f;
    /**
     * Set on the first header update so that column widths are applied, or a layout listener
     * registered, only once.
     */
    private boolean layoutAdjusted = false;

    @Override
    public void initView() {
        tableSelector = (CustomTableSelector) findView(R.id.customTableSelector);
        floatButton = (CustomFloatButton) findView(R.id.customFloatButton);
        monthText = (TextView) findView(R.id.timetable_tv_month);
        dateLayout = (LinearLayout) findView(R.id.ll_date);
        underLineLayout = (LinearLayout) findView(R.id.ll_underLine);
        dataLoader = new TimetableNetPresenter();
        // The term parameters and the current week come from locally stored data and today's time,
        // before any network call.
        termParams = GetTimeTableUtil.getTermParams("", "");
        currentWeek = GetTimeTableUtil.getCurWeek(termParams, new Date(System.currentTimeMillis())) + 1;
        // The fragment is added before any load starts, so showCourses always has a target to
        // fill.
        initFragment();//初始化Fragment
        loadCachedOrServerTimetable();
    }

    /**
     * The cache is reused only when term parameters exist, the cache parses, and its week equals
     * today's week. For example, with currentWeek 5, a cacheWeek of "5" shows the cached class and
     * "4" falls back to the server chain. A non-numeric cacheWeek makes Integer.parseInt throw.
     */
    private void loadCachedOrServerTimetable() {
        BJCache bjCache = new Gson().fromJson(TermPrefs.getCacheBJSchedule(), BJCache.class);
        if (termParams != null && bjCache != null) {
            String cacheBJMC = bjCache.cacheBJMC;
            String cacheWeek = bjCache.cacheWeek;
            if (this.currentWeek != Integer.parseInt(cacheWeek)) {
                this.requestTimetable();
            } else {
                tableSelector.setWeekData(Integer.parseInt(cacheWeek));
                tableSelector.setCacheClassData(bjCache);
                // Null callbacks refresh the term config and course sections in the background without
                // waiting for them. The cached schedule is read from local storage straight away.
                dataLoader.requestTermConfig(null);
                dataLoader.requestCourseSections(null);
                fetchSchedule(termParams.getXn(), termParams.getXq(), Integer.parseInt(cacheWeek), cacheBJMC);
            }
        } else {
            this.requestTimetable();
        }
    }

    /**
     * Starts the server chain by requesting the term config; nothing further runs unless that
     * request succeeds.
     */
    private void requestTimetable() {
        dataLoader.requestTermConfig(new DefaultCallback<String>(String.class) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                // The course sections are only requested after the term config succeeds, and termParams
                // and currentWeek are recomputed from the refreshed config.
                requestTermTitle();
                // The config has just been refreshed, so termParams and currentWeek are re-read
                // from it.
                termParams = GetTimeTableUtil.getTermParams("", "");
                currentWeek = GetTimeTableUtil.getCurWeek(termParams, new Date(System.currentTimeMillis()))+1;
            }
        });
    }

    /**
     * Requests the course sections, then re-reads termParams and sets the toolbar title as
     * "<xn>学年第<xq>学期" from the first local term entry. The class list is requested only when
     * termParams is not null, so a missing term ends the chain here.
     */
    private void requestTermTitle() {
        this.dataLoader.requestCourseSections(new DefaultCallback<String>(String.class) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                termParams = GetTimeTableUtil.getTermParams("", "");
                List<TermParamsEntity> localTermParams2 = GetTimeTableUtil.getLocalTermParams();
                if (localTermParams2 != null && !localTermParams2.isEmpty()) {
                    TermParamsEntity termParamsEntity = localTermParams2.get(0);
                    CustomTimetableActivity.this.toolbarHelper.setTitle(termParamsEntity.getXn() + "学年第" + termParamsEntity.getXq() + "学期");
                }

                if (CustomTimetableActivity.this.termParams != null) {
                    CustomTimetableActivity.this.requestClasses();
                }
            }
        });
    }


    /**
     * On an empty or null class list nothing is loaded and the selector is left untouched.
     * Otherwise the selector gets the user's class name, the classes and the current week before
     * the schedule is loaded.
     */
    private void requestClasses() {
        this.dataLoader.requestClasses(new SimpleCallback<Classes>(Classes.class) {
            @Override
            public void onSuccess(String tip, String errorCode, String result, ArrayList<Classes> classes, Object extra) {
                if (classes != null && !classes.isEmpty()) {
                    CustomTimetableActivity.this.tableSelector.setClassData(UserSession.getCurrentUser().getClassName(), classes);
                    CustomTimetableActivity.this.tableSelector.setWeekData(CustomTimetableActivity.this.currentWeek);
                    String xn = CustomTimetableActivity.this.termParams.getXn();
                    String xq = CustomTimetableActivity.this.termParams.getXq();
                    // The user's own class is loaded when it is in the list, otherwise the first class returned.
                    CustomTimetableActivity.this.className = classes.get(0).bjmc;
                    String userClassName = UserSession.getCurrentUser().getClassName();
                    for (Classes item : classes) {
                        if (item.bjmc != null && item.bjmc.equals(userClassName)) {
                            CustomTimetableActivity.this.className = item.bjmc;
                            break;
                        }
                    }
                    CustomTimetableActivity.this.loadSchedule(xn, xq, CustomTimetableActivity.this.className, String.valueOf(CustomTimetableActivity.this.currentWeek));
                }
            }
        });
    }

    /**
     * When online, the schedule is requested from the server and the display is then built by
     * fetchSchedule's local read, not from the returned list. When offline, the local read runs
     * directly. The week argument is passed only to the server request; the local read uses the
     * currentWeek field.
     */
    private void loadSchedule(final String xn, final String xq, final String className, String week) {
         if (DeviceUtils.isNetworkConnected(context)) {
            this.dataLoader.requestClassSchedule(xn, xq, className, week, new SimpleCallback<ScheduleOfTermEntity>(ScheduleOfTermEntity.class) {
                @Override
                public void onSuccess(String tip, String errorCode, String result, ArrayList<ScheduleOfTermEntity> schedules, Object extra) {
                    // The currentWeek field is read when the callback runs, so it holds any value
                    // set after the request began.
                    CustomTimetableActivity.this.fetchSchedule(xn, xq, CustomTimetableActivity.this.currentWeek, className);
                }
            });
        } else {
            this.fetchSchedule(xn, xq, this.currentWeek, className);
        }
    }
    /**
     * Reads the term, sections and courses for the given week from local storage. Courses are
     * shown only when applyTermData can find that week's start date.
     */
    private void fetchSchedule(final String xn, final String xq, final int week, final String className) {
        this.dataLoader.loadLocalCourses(xn, xq, week, className, new TimetableNetPresenter.LocalCoursesCallback() {
            @Override
            public void onLoaded(TermParamsEntity termParamsEntity, ArrayList<CourseSectionsEntity> sections, ArrayList<SingleDayCourseEntity> coursesData) {
                if (CustomTimetableActivity.this.applyTermData(termParamsEntity, sections, week)) {
                    CustomTimetableActivity.this.showCourses(coursesData);
                }

            }
        });
    }


    private void initFragment() {
        fragment = new WeekCourseFragmentEx();
        fragments.add(fragment);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.timetable_content_container, fragment);
        ft.show(fragment);
        ft.commit();
    }

    @Override
    public void initData() {
        // The selector listener stores the chosen week and class in the fields before loading,
        // because loadSchedule's local read takes currentWeek from the field.
        tableSelector.setOnGetScheduleListener(new CustomTableSelector.ScheduleListener() {
            @Override
            public boolean onScheduleSelected(String className, int weekNum) {
                CustomTimetableActivity.this.currentWeek = weekNum;
                CustomTimetableActivity.this.className = className;
                // Assumes the local term list has at least one entry; an empty list makes get(0)
                // throw.
                TermParamsEntity termParamsEntity = GetTimeTableUtil.getLocalTermParams().get(0);
                String xn = termParamsEntity.getXn();
                String xq = termParamsEntity.getXq();
                loadSchedule(xn, xq, className, String.valueOf(weekNum));
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_timetable;
    }

    @Override
    public void onToolbarInit(ToolbarHelper helper) {
        super.onToolbarInit(helper);
        this.toolbarHelper = helper;
        List<TermParamsEntity> termParamsList = GetTimeTableUtil.getLocalTermParams();
        if (termParamsList != null && !termParamsList.isEmpty()) {
            TermParamsEntity paramsEntity = termParamsList.get(0);
            helper.setTitle(paramsEntity.getXn() + "学年第" + paramsEntity.getXq() + "学期");
        }
    }


    /**
     * The header is updated first, because updateDateHeader computes the day index that each
     * fragment receives with the term, week, sections and courses.
     */
    private void showCourses(ArrayList<SingleDayCourseEntity> coursesData) {
        final int dayOfWeek = updateDateHeader();
        for (TimeTableBaseFragment timetableOuterFragment : fragments) {
            timetableOuterFragment.loadTimetable(termParams, currentWeek, courseSections, coursesData, dayOfWeek);
        }
    }

    /**
     * The returned value is the column index of today within the week starting at calendar. Every
     * date label is restyled on each call, so switching weeks clears the old highlight. If no
     * child index equals home, no column is highlighted.
     */
    private int updateDateHeader() {
        int home = GetTimeTableUtil.getDayIndexOfWeek(this.calendar, new Date(System.currentTimeMillis()));
        // Calendar.MONTH is zero-based. March gives 2, then 3, and is shown as
        // "03月".
        int month = this.calendar.get(Calendar.MONTH) + 1;
        this.monthText.setText((month < 10 ? "0" : "") + month + "月");
        // Column widths depend on the underline row's measured width, so the work is deferred
        // until layout if needed.
        layoutWhenReady(this.dateLayout, this.underLineLayout);

        for (int i = 0; i < dateLayout.getChildCount(); i++) {
            String dateLabel = TimetableUtils.getDateLabel(calendar, i);
            TextView child = (TextView) dateLayout.getChildAt(i);


            child.setText(dateLabel);
            if (defaultTextSize == 0.0f) {
                defaultTextSize = child.getTextSize();
            }
            // Today's column gets 17dip text, colour 7 and a coloured underline. The others get
            // 13dip, colour 3 and a transparent underline.
            if (home == i) {
                child.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                child.setTextColor(getResources().getColor(R.color.common_color_7));
                underLineLayout.getChildAt(i).setBackgroundColor(getResources().getColor(R.color.common_color_7));
            } else {
                child.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                child.setTextColor(getResources().getColor(R.color.common_color_3));
                underLineLayout.getChildAt(i).setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
        }
        return home;
    }

    /**
     * The flag is set before the width check, so even the deferred path registers only one
     * listener. A width of 0 means the row has not been measured yet.
     */
    private void layoutWhenReady(final LinearLayout dates, final LinearLayout underLines) {
        if (!this.layoutAdjusted) {
            this.layoutAdjusted = true;
            if (underLines.getWidth() != 0) {
                applyColumnWidths(dates, underLines);
            } else {
                underLines.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first, so the widths are applied once and
                        // not on every later layout pass.
                        underLines.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        applyColumnWidths(dates, underLines);
                    }
                });
            }
        }
    }

    /**
     * Splits the underline row into seven equal integer widths. For example, 1000 px gives 142 px
     * per column, with 6 px left over. Each date child and the underline child at the same index
     * get that width, so the underline row needs at least as many children as the date row.
     */
    private void applyColumnWidths(LinearLayout dates, LinearLayout underLines) {
        int itemWidth = underLines.getWidth() / 7;
        for (int i = 0; i < dates.getChildCount(); ++i) {
            //设置日期view的宽度
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dates.getChildAt(i).getLayoutParams();
            params.width = itemWidth;
            dates.getChildAt(i).setLayoutParams(params);
            //设置下划线view的宽度
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) underLines.getChildAt(i).getLayoutParams();
            params1.width = itemWidth;
            underLines.getChildAt(i).setLayoutParams(params1);
        }

    }

    /**
     * Returns false without changing any field when the week has no start date. On success it
     * stores the term, sections, week and calendar, and caps the selector at the term's week
     * count. With null sections, courseCount keeps its previous value.
     */
    private boolean applyTermData(TermParamsEntity termParams, ArrayList<CourseSectionsEntity> courseSections, int weekNum) {
        Calendar calendar = GetTimeTableUtil.getWeekStartDate(termParams, weekNum);
        if (calendar == null) {
            return false;
        } else {
            this.termParams = termParams;
            this.courseSections = courseSections;
            if (courseSections != null) {
                this.courseCount = courseSections.size();
            }
            this.currentWeek = weekNum;
            this.calendar = calendar;
            int weeksForTerm = GetTimeTableUtil.getTermWeekCount(termParams);
            this.tableSelector.setMaxWeek(weeksForTerm);
            return true;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Accepts every intent this activity is started with.
     */
    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }


    @Override
    public String getPageName() {
        return "course";
    }


}
