/*
 * Home-screen timetable widget that draws one teaching week as seven day columns of coloured
 * course boxes and pages through section bands 1–8, 9–16 and 17–24. onUpdate and onReceive store
 * the context and pixel sizes, then either show the login panel or ask a TimetableLoader for term
 * data. The loader answers through TimetableCallback: onTermParamsLoaded builds the week from a
 * cached class schedule, or asks for the week's courses, which arrive in onSingleDayCoursesLoaded.
 * Both routes go through markOverlaps, then updateWidget and fillCourseGrid. These rebuild the
 * shared RemoteViews and push it to AppWidgetManager. The fields mode, remoteViews, classCode,
 * weekText and the three heights carry state from the entry callback to rendering.
 */
package com.pelnevel.android.lyyd.timetable.widget.desk;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.BroadcastActions;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.user.term.TermPrefs;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.presenter.TimetableLoader;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.callback.TimetableCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfWeekEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.NumberUtil;
import com.pelnevel.android.lyyd.timetable.TimetableResources;
import com.pelnevel.android.lyyd.timetable.converter.TimetableHolder;
import com.pelnevel.android.lyyd.timetable.entity.BJCache;
import com.pelnevel.android.lyyd.timetable.util.TimetableUtils;
import com.pelnevel.android.lyyd.timetable.view.CustomTimetableActivity;
import com.pelnevel.android.lyyd.timetable.view.TimeTableLoginActivity;
import com.pelnevel.android.lyyd.timetable.view.TimetableActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Acts both as the widget's broadcast receiver and as the callback target of TimetableLoader, so
 * the loader's results come back into this same instance and its fields.
 */
public class WidgetProvider extends AppWidgetProvider implements TimetableCallback {
    /**
     * Created on every update and receive but not read by any shown method.
     */
    private TimetableHolder dataLoader;
    /**
     * Rebuilt before each load request; it reports back through the TimetableCallback methods
     * below.
     */
    private TimetableLoader presenter;
    /**
     * Kept so updateWidget can ask GetTimeTableUtil for the weekday the term starts on; it is
     * assigned before each updateWidget call.
     */
    private TermParamsEntity termParams; // 学期参数
    /**
     * Pixel sizes read from dimension resources in onUpdate and onReceive; fillCourseGrid turns
     * section numbers into top and bottom padding with them, and into a line budget via itemHeight
     * / lineHeight.
     */
    private int gridHeight = 0;
    private int lineHeight = 0;
    private int itemHeight = 0;
    @Nullable
    private Context context;
    /**
     * Built lazily by whichever of updateWidget, showEmpty or showLogin runs first; later calls
     * reuse it, keeping the click target chosen at creation.
     */
    private RemoteViews remoteViews;
    /**
     * Selects the band of sections shown: 0 is sections 1–8, 1 is 9–16 and 2 is 17–24; onReceive
     * sets it from the paging broadcasts.
     */
    private int mode = 0; // 0, 1, 2
    /**
     * Set to true by fillCourseGrid when a course reaches past section 8 (lower) or 16 (upper);
     * updateArrows reads them to enable the down arrow. No shown code sets them back to false.
     */
    private boolean hasLowerPart = false;
    private boolean hasUpperPart = false;

    /**
     * Fourteen background resources; a course's colorIndex is taken modulo 14, so index 14 wraps
     * to the first colour and 20 picks the seventh.
     */
    @NonNull
    private static int[] courseColors = new int[]{
            TimetableResources.color.timetable_showcolor1,
            TimetableResources.color.timetable_showcolor2,
            TimetableResources.color.timetable_showcolor3,
            TimetableResources.color.timetable_showcolor4,
            TimetableResources.color.timetable_showcolor5,
            TimetableResources.color.timetable_showcolor6,
            TimetableResources.color.timetable_showcolor7,
            TimetableResources.color.timetable_showcolor8,
            TimetableResources.color.timetable_showcolor9,
            TimetableResources.color.timetable_showcolor10,
            TimetableResources.color.timetable_showcolor11,
            TimetableResources.color.timetable_showcolor12,
            TimetableResources.color.timetable_showcolor13,
            TimetableResources.color.timetable_showcolor14,
    };

    /**
     * Seven column containers, indexed by a course's day distance from the term's starting weekday
     * rather than by calendar weekday.
     */
    @NonNull
    private int[] containerIds = new int[]{
            TimetableResources.id.timetable_desk_container_1,
            TimetableResources.id.timetable_desk_container_2,
            TimetableResources.id.timetable_desk_container_3,
            TimetableResources.id.timetable_desk_container_4,
            TimetableResources.id.timetable_desk_container_5,
            TimetableResources.id.timetable_desk_container_6,
            TimetableResources.id.timetable_desk_container_7,
    };

    // 星期几的id
    @NonNull
    private int[] headIds = new int[]{
            TimetableResources.id.timetable_desk_head_name1,
            TimetableResources.id.timetable_desk_head_name2,
            TimetableResources.id.timetable_desk_head_name3,
            TimetableResources.id.timetable_desk_head_name4,
            TimetableResources.id.timetable_desk_head_name5,
            TimetableResources.id.timetable_desk_head_name6,
            TimetableResources.id.timetable_desk_head_name7,
    };

    // 时间条目节次显示id
    @NonNull
    private int[] timeItemIds = new int[]{
            TimetableResources.id.timetable_desk_time_item_name1,
            TimetableResources.id.timetable_desk_time_item_name2,
            TimetableResources.id.timetable_desk_time_item_name3,
            TimetableResources.id.timetable_desk_time_item_name4,
            TimetableResources.id.timetable_desk_time_item_name5,
            TimetableResources.id.timetable_desk_time_item_name6,
            TimetableResources.id.timetable_desk_time_item_name7,
            TimetableResources.id.timetable_desk_time_item_name8,
    };

    /**
     * Class name read from the cached class schedule; when it and weekText are both non-empty, a
     * click on the widget opens CustomTimetableActivity instead of TimetableActivity.
     */
    @Nullable
    private String classCode;
    @Nullable
    private String weekText;

    /**
     * Only stores the context and logs an analytics event when the first widget instance is added.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        this.context = context;
        // bi 课表卡片添加
        EventLogFile.onEvent(context,"course_add_widget");
        EventLogFile.writeEventLog("course_add_widget");
    }

    /**
     * Logs a removal event; no widget state is cleared here.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        this.context = context;
        // bi 课表卡片删除
        EventLogFile.onEvent(this.context, "course_delete_widget");
        EventLogFile.writeEventLog("course_delete_widget");

    }

    /**
     * Reads the three pixel sizes, then shows the login panel or starts the term-data load whose
     * callback renders the grid.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onUpdate(@NonNull Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Casting the float dimension to int drops any fractional pixel.
        gridHeight = (int) context.getResources().getDimension(TimetableResources.dimen.timetable_desk_height);
        lineHeight = (int) context.getResources().getDimension(TimetableResources.dimen.px_to_dip_22);
        itemHeight = (int) context.getResources().getDimension(TimetableResources.dimen.timetable_desk_item_height);
        this.context = context;
        if (!SessionUtil.isLoggedIn()) {
            showLogin();
        } else {
            presenter = new TimetableLoader(this);
            // Both arguments are passed as empty strings on every load request in this class.
            presenter.loadTermData("","");
        }
        dataLoader = new TimetableHolder();
    }

    // 接收广播
    @Override
    public void onReceive(@Nullable Context context, @NonNull Intent intent) {
        // AppWidgetProvider.onReceive dispatches the standard widget broadcasts to onUpdate,
        // onDeleted and onEnabled, so for those the rest of this method runs after them.
        super.onReceive(context, intent);
        if (context == null) return;
        this.context = context;
        // A logged-out user gets the login panel whatever the action was.
        if (!SessionUtil.isLoggedIn()) {
            showLogin();
            return;
        }

        final String action = intent.getAction();
        // Fresh loader and sizes for this broadcast; classCode and weekText are cleared so
        // onTermParamsLoaded re-reads them from the cache.
        presenter = new TimetableLoader(this);
        dataLoader = new TimetableHolder();
        gridHeight = (int) context.getResources().getDimension(TimetableResources.dimen.timetable_desk_height);
        lineHeight = (int) context.getResources().getDimension(TimetableResources.dimen.px_to_dip_22);
        itemHeight = (int) context.getResources().getDimension(TimetableResources.dimen.timetable_desk_item_height);
        classCode = null;
        weekText = null;

        // Paging actions map to bands. Up1 goes to band 0 and up2 to band 1, pressed from bands 1
        // and 2. Down1 goes to band 1 and down2 to band 2, pressed from bands 0 and 1 (see
        // updateArrows). Each action then reloads.
        if (BroadcastActions.deskUp1Action.equals(action)) {
            mode = 0;
            presenter.loadTermData("","");
        } else if (BroadcastActions.deskUp2Action.equals(action)) {
            mode = 1;
            presenter.loadTermData("","");
        } else if (BroadcastActions.deskDown1Action.equals(action)) {
            mode = 1;
            presenter.loadTermData("","");
        } else if (BroadcastActions.deskDown2Action.equals(action)) {
            mode = 2;
            presenter.loadTermData("","");
        } else if (BroadcastActions.dataChangeAction.equals(action)) {
            presenter.loadTermData("","");
        } else if (Intent.ACTION_TIME_CHANGED.equals(action) || Intent.ACTION_DATE_CHANGED.equals(action)) {
            presenter.loadTermData("","");
        } else if (action.equals(BroadcastActions.appLogoutAction)) {
            showLogin();
        } else if (action.equals(BroadcastActions.appLoginAction)) {
            presenter.loadTermData("","");
        }
    }

    /**
     * 学期参数加载完成的回调
     */
    @Override
    public void onTermParamsLoaded(@Nullable TermParamsEntity termParams, @Nullable ArrayList<CourseSectionsEntity> courseSectionsEntities) {
        // Missing term parameters or section list leaves nothing to draw, so the empty panel is
        // shown.
        if (termParams == null || courseSectionsEntities == null) {
            showEmpty();
            return;
        }

        Date now = new Date(System.currentTimeMillis());
        // A result of -1 means no current term week for now and shows the empty panel; otherwise
        // the zero-based week plus one is the number shown as 第N周.
        int curWeek = GetTimeTableUtil.getCurWeek(termParams, now);
        if (curWeek != -1) { // 当前周
            int curWeekOneBased = curWeek + 1;
            // The cached class schedule is stored as JSON; if parsing gives null, the week is
            // fetched through the loader instead.
            BJCache cache = new Gson().fromJson(TermPrefs.getCacheBJSchedule(), BJCache.class);
            if(cache != null){
                classCode = cache.cacheBJMC;
                weekText = cache.cacheWeek;
                // A cache with no class name or week text shows the empty panel rather than
                // falling back to the loader.
                if(TextUtils.isEmpty(weekText) || TextUtils.isEmpty(classCode)){
                    showEmpty();
                } else {
                    // Builds seven day entries for weekdays 1 to 7 in that order, each with its
                    // own course list.
                    ArrayList<SingleDayCourseEntity> days=new ArrayList<>();

                    SingleDayCourseEntity singleDayCourseEntity1=new SingleDayCourseEntity();
                    singleDayCourseEntity1.setCurDayOfWeek(1);
                    SingleDayCourseEntity singleDayCourseEntity2=new SingleDayCourseEntity();
                    singleDayCourseEntity2.setCurDayOfWeek(2);
                    SingleDayCourseEntity singleDayCourseEntity3=new SingleDayCourseEntity();
                    singleDayCourseEntity3.setCurDayOfWeek(3);
                    SingleDayCourseEntity singleDayCourseEntity4=new SingleDayCourseEntity();
                    singleDayCourseEntity4.setCurDayOfWeek(4);
                    SingleDayCourseEntity singleDayCourseEntity5=new SingleDayCourseEntity();
                    singleDayCourseEntity5.setCurDayOfWeek(5);
                    SingleDayCourseEntity singleDayCourseEntity6=new SingleDayCourseEntity();
                    singleDayCourseEntity6.setCurDayOfWeek(6);
                    SingleDayCourseEntity singleDayCourseEntity7=new SingleDayCourseEntity();
                    singleDayCourseEntity7.setCurDayOfWeek(7);

                    ArrayList<ScheduleOfTermEntity> courseList=new ArrayList<>();
                    ArrayList<ScheduleOfTermEntity> courseList2=new ArrayList<>();
                    ArrayList<ScheduleOfTermEntity> courseList3=new ArrayList<>();
                    ArrayList<ScheduleOfTermEntity> courseList4=new ArrayList<>();
                    ArrayList<ScheduleOfTermEntity> courseList5=new ArrayList<>();
                    ArrayList<ScheduleOfTermEntity> courseList6=new ArrayList<>();
                    ArrayList<ScheduleOfTermEntity> courseList7=new ArrayList<>();
                    // Buckets cached courses by xqj; any value other than "1" to "7" matches no
                    // case and is dropped.
                    for(ScheduleOfWeekEntity entity:cache.scheduleOfWeekEntities){
                        switch (entity.xqj){
                            case "1":
                                courseList.add(convertToTermEntity(entity));
                                break;
                            case "2":
                                courseList2.add(convertToTermEntity(entity));
                                break;
                            case "3":
                                courseList3.add(convertToTermEntity(entity));
                                break;
                            case "4":
                                courseList4.add(convertToTermEntity(entity));
                                break;
                            case "5":
                                courseList5.add(convertToTermEntity(entity));
                                break;
                            case "6":
                                courseList6.add(convertToTermEntity(entity));
                                break;
                            case "7":
                                courseList7.add(convertToTermEntity(entity));
                                break;
                        }
                    }
                    singleDayCourseEntity1.setCourseList(courseList);
                    singleDayCourseEntity2.setCourseList(courseList2);
                    singleDayCourseEntity3.setCourseList(courseList3);
                    singleDayCourseEntity4.setCourseList(courseList4);
                    singleDayCourseEntity5.setCourseList(courseList5);
                    singleDayCourseEntity6.setCourseList(courseList6);
                    singleDayCourseEntity7.setCourseList(courseList7);

                    days.add(singleDayCourseEntity1);
                    days.add(singleDayCourseEntity2);
                    days.add(singleDayCourseEntity3);
                    days.add(singleDayCourseEntity4);
                    days.add(singleDayCourseEntity5);
                    days.add(singleDayCourseEntity6);
                    days.add(singleDayCourseEntity7);

                    // Overlaps are resolved before rendering, giving each kept course its colour
                    // and overlay flag.
                    days = markOverlaps(days);
                    this.termParams = termParams;

                    // Rendering errors are printed and swallowed, so the widget keeps whatever it
                    // showed before.
                    try {
                        updateWidget(days, curWeekOneBased);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            } else {
                // With no cache, the loader is asked for this week's courses;
                // onSingleDayCoursesLoaded is the callback here that renders them.
                presenter.loadWeekCourses(termParams, courseSectionsEntities, curWeekOneBased);
            }

        } else {
            showEmpty();
        }
    }

    /**
     * Maps a cached week course onto the term course type. Fields with no counterpart are set to
     * "", and the week entity's skls goes into skdx.
     */
    @NonNull
    private ScheduleOfTermEntity convertToTermEntity(@NonNull ScheduleOfWeekEntity entity) {
        ScheduleOfTermEntity outEntity = new ScheduleOfTermEntity();
        outEntity.setBjmc(entity.bjmc);
        outEntity.setClassid("");
        outEntity.setDjz(entity.djz);
        outEntity.setDsz("");
        outEntity.setKsjc(entity.ksjc);
        outEntity.setJsjc(entity.jsjc);
        outEntity.setKcmc(entity.kcmc);
        outEntity.setSkdx(entity.skls);
        outEntity.setXlh(entity.xlh);
        outEntity.setSkdd(entity.skdd);
        outEntity.setXqj(entity.xqj);
        outEntity.setQsjsz("");
        outEntity.setKcdm(entity.kcdm);
        return outEntity;
    }

    /**
     * Term-wide schedule results are ignored; this widget renders only from per-day lists.
     */
    @Override
    public void onScheduleOfTermLoaded(TermParamsEntity termParams, ArrayList<CourseSectionsEntity> courseSectionsEntities, int weekOfTerm, ArrayList<ScheduleOfTermEntity> scheduleOfTerm) {

    }

    /**
     * Loader path: stores the term parameters, then renders the day lists after overlap
     * resolution, like the cached path.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onSingleDayCoursesLoaded(TermParamsEntity termParams, ArrayList<CourseSectionsEntity> courseSectionsEntities, int weekOfTerm, @NonNull ArrayList<SingleDayCourseEntity> courseList) {
        this.termParams= termParams;
        updateWidget(markOverlaps(courseList), weekOfTerm);
    }

    /**
     * Walks each day's courses in list order and compares each one only with the last kept course,
     * so overlap detection assumes the list is sorted by start section. colorIndex runs across all
     * days and advances for dropped courses too, so neighbouring boxes differ in colour. Example
     * day (1–2),(1–4),(3–3): 1–2 is kept with colour 0; 1–4 has the same start and ends later, so
     * it replaces 1–2 with colour 0 and the overlay flag; 3–3 starts inside 1–4, so it is dropped
     * and 1–4 is flagged. The result is one 1–4 box. ksjc and jsjc must parse as integers.
     */
    @NonNull
    private ArrayList<SingleDayCourseEntity> markOverlaps(@NonNull ArrayList<SingleDayCourseEntity> days) {
        ArrayList<SingleDayCourseEntity> newDays = new ArrayList<>();
        int colorIndex = 0;
        for (SingleDayCourseEntity entity : days) {
            ArrayList<ScheduleOfTermEntity> courseList = entity.getCourseList();
            ArrayList<ScheduleOfTermEntity> newCourseList = new ArrayList<>();
            int prevStartSection = -1;
            int prevEndSection = -1;
            for (ScheduleOfTermEntity course : courseList) {
                int startSection = Integer.parseInt(course.getKsjc());
                int endSection = Integer.parseInt(course.getJsjc());
                // A course with both sections -1 is always kept, and then resets the previous
                // range to -1, so the next course compares as if the day were fresh.
                if (startSection == -1 && endSection == -1) {
                    course.setColorIndex(colorIndex);
                    newCourseList.add(course);
                    colorIndex++;
                } else if (startSection > prevEndSection) {
                    course.setColorIndex(colorIndex);
                    newCourseList.add(course);
                    colorIndex++;
                } else if (startSection == prevStartSection) {
                    if (endSection > prevEndSection) {
                        course.setColorIndex(newCourseList.get(newCourseList.size() - 1).getColorIndex());
                        course.setOverlay(true);
                        newCourseList.set(newCourseList.size() - 1, course);
                        colorIndex++;
                    } else {
                        // The new course is no longer, so it is dropped and the kept course only
                        // gains the overlay flag; continue leaves the previous range untouched.
                        newCourseList.get(newCourseList.size() - 1).setOverlay(true);
                        colorIndex++;
                        continue;
                    }
                } else {
                    // Starts inside the previous range but at a different section: dropped, and
                    // the kept course shows the overlay marker.
                    newCourseList.get(newCourseList.size() - 1).setOverlay(true);
                    colorIndex++;
                    continue;
                }
                prevStartSection = startSection;
                prevEndSection = endSection;
            }
            // New day entries are returned; only the weekday and the filtered list are carried
            // over.
            SingleDayCourseEntity newEntity = new SingleDayCourseEntity();
            newEntity.setCurDayOfWeek(entity.getCurDayOfWeek());
            newEntity.setCourseList(newCourseList);
            newDays.add(newEntity);
        }
        return newDays;
    }

    /**
     * Builds the RemoteViews and its click target on first use, then draws the grid with columns
     * aligned to the term's starting weekday.
     */
    private void updateWidget(@NonNull ArrayList<SingleDayCourseEntity> days, int weekOfTerm) {
        if (remoteViews == null) {
            final Intent intent;
            if (TextUtils.isEmpty(classCode)|| TextUtils.isEmpty(weekText)) {
                intent = new Intent(context, TimetableActivity.class);
            } else {
                intent = new Intent(context, CustomTimetableActivity.class);
            }
            // Request code 0 and no flags, so this PendingIntent is shared with the ones built in
            // showEmpty and showLogin when their intents match.
            final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            remoteViews = new RemoteViews(context.getPackageName(), TimetableResources.layout.mobile_campus_timetable_timetable_desk);
            remoteViews.setOnClickPendingIntent(TimetableResources.id.timitable_desk_layout, pendingIntent);
        }

        int flag = GetTimeTableUtil.getWeekdayOfTermStart(termParams);
        fillCourseGrid(flag, days, weekOfTerm);
    }

    /**
     * Clears and redraws the whole grid for the current band, then pushes it to every instance of
     * this widget.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void fillCourseGrid(int flag, @NonNull ArrayList<SingleDayCourseEntity> days, int weekOfTerm) {
        // 每次调用都要清空一遍
        clearGrid();

        // Row labels follow the band: mode 1 labels the eight rows 9 to 16, and mode 2 labels them
        // 17 to 24.
        int start = 1;
        if (mode == 1) start = 9;
        else if (mode == 2) start = 17;
        for (int i = 0; i < 8; i++) {
            remoteViews.setTextViewText(timeItemIds[i], "" + (start + i));
        }

        remoteViews.setTextViewText(TimetableResources.id.timetable_desk_head_view, "第" + weekOfTerm + "周");

        // No local section setup, or no course in any day, shows the empty panel after the labels
        // were set.
        if (GetTimeTableUtil.getLocalCourseSections() == null || !GetTimeTableUtil.hasCourses(days)) {
            showEmpty();
            return;
        }

        // Header i names weekday (flag + i) % 7, with 0 as Sunday; for example flag 1 gives 周一 to
        // 周六 then 周日.
        for (int i = 0; i < 7; i++) {

            // 各列星期从flag起依次后推，0表示周日
            int userFlag=(flag+i)%7;


            // 设置时间头部
            remoteViews.setTextViewText(headIds[i], "周" + (userFlag == 0 ? "日" : NumberUtil.toChineseNumber(userFlag)));

            // Days with no courses add no boxes, but their header is still set above.
            ArrayList<ScheduleOfTermEntity> courseList = days.get(i).getCourseList();
            if (days == null || courseList == null || courseList.size() == 0) continue;

            for (ScheduleOfTermEntity course : courseList) {
                int startSection = Integer.parseInt(course.getKsjc());
                int endSection = Integer.parseInt(course.getJsjc());
                // Records whether any course reaches the lower or upper band, whatever band is
                // shown, so the down arrow can be enabled.
                if (startSection > 8 || endSection > 8) hasLowerPart = true;
                if (startSection > 16 || endSection > 16) hasUpperPart = true;
                int ranklinerlHeight = 0;
                int marginBottom = 0;
                int maxLines = 0;
                // Band 0 skips courses starting after 8 and clips the end to 8. The box is placed
                // by padding: top = (start−1)·itemHeight and bottom = gridHeight − itemHeight·end.
                // With itemHeight 40, gridHeight 320 and a 3–4 course, that is top 80 and bottom
                // 160, leaving 80 px (two rows) for the box.
                if (mode == 0) {
                    if (startSection > 8) continue;
                    if (endSection >= 8) {
                        hasLowerPart = true;
                        endSection = 8;
                    }
                    ranklinerlHeight = (startSection - 1) * itemHeight;
                    marginBottom = gridHeight - itemHeight * (endSection - 0);
                } else if (mode == 1) {
                    if (endSection <= 8 || startSection > 16) continue;
                    if (startSection <= 8) startSection = 9;

                    if (endSection >= 16) {
                        hasUpperPart = true;
                        endSection = 16;
                    }
                    ranklinerlHeight = (startSection - 1 - 8) * itemHeight;
                    marginBottom = gridHeight - itemHeight * (endSection - 8);
                } else {
                    if (endSection <= 16) continue;
                    if (startSection <= 16) startSection = 17;
                    ranklinerlHeight = (startSection - 1 - 16) * itemHeight;
                    marginBottom = gridHeight - itemHeight * (endSection - 16);
                }

                // Line budget from rows times whole lines per row: with itemHeight 44 and
                // lineHeight 22 the ratio is 2, so a 3-row course gets 6 lines; with a ratio of 3
                // a 2-row course gets 6 − 1 = 5 lines.
                if (itemHeight / lineHeight == 2) {
                    maxLines = (endSection - startSection + 1) * (itemHeight / lineHeight);
                } else {
                    maxLines = (endSection - startSection + 1) * (itemHeight / lineHeight) - 1;
                }

                // Each course gets its own box view, appended to its day column.
                RemoteViews rm = new RemoteViews(context.getPackageName(), TimetableResources.layout.mobile_campus_timetable_desk_course_box);
                rm.setViewPadding(TimetableResources.id.timetable_desk_view_course_box_linerr, 0, ranklinerlHeight, 0, marginBottom);

                // 用html设置行高和溢出样式
                String html = String.format(Locale.getDefault(),
                        "<span style=\"line-height:%dpx; height:%dpx; overflow:hidden;\n" +
                                "word-break:keep-all;\n" +
                                "white-space:nowrap;\n" +
                                "text-overflow:ellipsis;\">%s</span><br/>" +
                                "<span style=\"overflow:hidden;\">%s</span>",
                        lineHeight,
                        lineHeight * 3,
                        course.getKcmc(),
                        "@" + course.getSkdd());
                // Renders the course name, then "@" and the place on the next line.
                rm.setTextViewText(TimetableResources.id.timetable_desk_view_course_box, Html.fromHtml(html));


                // Colour comes from the index set in markOverlaps, wrapped by the palette size.
                rm.setInt(TimetableResources.id.timetable_desk_view_course_box, "setBackgroundResource", courseColors[course.getColorIndex() % courseColors.length]);
                rm.setInt(TimetableResources.id.timetable_desk_view_course_box, "setMaxLines", maxLines);

                // The overlay icon marks a box that hid or replaced another course in
                // markOverlaps.
                if (course.isOverlay()) {
                    rm.setViewVisibility(TimetableResources.id.timetable_desk_view_course_box_iv, View.VISIBLE);
                } else {
                    rm.setViewVisibility(TimetableResources.id.timetable_desk_view_course_box_iv, View.GONE);
                }

                // The column is chosen by the course's own xqj, measured from the term's start
                // weekday, not by loop index i.
                int weekday = Integer.parseInt(course.getXqj());
                weekday = TimetableUtils.getWeekdayDistance(flag, weekday);

                remoteViews.addView(containerIds[weekday], rm);
            }
        }

        // Arrows are set before the push so the same update carries them.
        updateArrows();

        // Updating by ComponentName applies this RemoteViews to every instance of this provider.
        final ComponentName dm = new ComponentName(context, WidgetProvider.class);
        AppWidgetManager.getInstance(context).updateAppWidget(dm, remoteViews);
    }

    // 根据当前显示的节次段设置上下翻页箭头
    private void updateArrows() {
        if (mode == 2) { // 只有向上箭头
            Intent up_intent = new Intent(context, DeskWidgetLaunchService.class).setAction(BroadcastActions.deskUp2Action);
            remoteViews.setOnClickPendingIntent(TimetableResources.id.timetable_desk_up_layout, PendingIntent.getService(context, 0, up_intent, PendingIntent.FLAG_UPDATE_CURRENT));
            remoteViews.setImageViewResource(TimetableResources.id.timetable_desk_up, TimetableResources.mipmap.arrow_up_blue_desk_widget);
            remoteViews.setImageViewResource(TimetableResources.id.timetable_desk_down, TimetableResources.mipmap.arrow_down_grey_desk_widget);
        } else if (mode == 1) {
            Intent up_intent = new Intent(context, DeskWidgetLaunchService.class).setAction(BroadcastActions.deskUp1Action);
            Intent down_intent = new Intent(context, DeskWidgetLaunchService.class).setAction(BroadcastActions.deskDown2Action);
            remoteViews.setOnClickPendingIntent(TimetableResources.id.timetable_desk_up_layout, PendingIntent.getService(context, 0, up_intent, PendingIntent.FLAG_UPDATE_CURRENT));
            remoteViews.setImageViewResource(TimetableResources.id.timetable_desk_up, TimetableResources.mipmap.arrow_up_blue_desk_widget);
            if (hasUpperPart) {
                remoteViews.setImageViewResource(TimetableResources.id.timetable_desk_down, TimetableResources.mipmap.arrow_down_blue_desk_widget);
                remoteViews.setOnClickPendingIntent(TimetableResources.id.timetable_desk_down_layout, PendingIntent.getService(context, 0, down_intent, PendingIntent.FLAG_UPDATE_CURRENT));
            } else {
                remoteViews.setImageViewResource(TimetableResources.id.timetable_desk_down, TimetableResources.mipmap.arrow_down_grey_desk_widget);
            }
        } else {
            Intent down_intent = new Intent(context, DeskWidgetLaunchService.class).setAction(BroadcastActions.deskDown1Action);
            remoteViews.setImageViewResource(TimetableResources.id.timetable_desk_up, TimetableResources.mipmap.arrow_up_grey_desk_widget);
            if (hasLowerPart) {
                remoteViews.setImageViewResource(TimetableResources.id.timetable_desk_down, TimetableResources.mipmap.arrow_down_blue_desk_widget);
                remoteViews.setOnClickPendingIntent(TimetableResources.id.timetable_desk_down_layout, PendingIntent.getService(context, 0, down_intent, PendingIntent.FLAG_UPDATE_CURRENT));
            } else {
                remoteViews.setImageViewResource(TimetableResources.id.timetable_desk_down, TimetableResources.mipmap.arrow_down_grey_desk_widget);
            }
        }
    }

    /**
     * Shows only the empty panel; if RemoteViews is created here, its click target is chosen by
     * classCode and weekText as in updateWidget.
     */
    private void showEmpty() {
        if (remoteViews == null) {
            final Intent intent;
            if (TextUtils.isEmpty(classCode)|| TextUtils.isEmpty(weekText)) {
                intent = new Intent(context, TimetableActivity.class);
            } else {
                intent = new Intent(context, CustomTimetableActivity.class);
            }
            final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            remoteViews = new RemoteViews(context.getPackageName(), TimetableResources.layout.mobile_campus_timetable_timetable_desk);
            remoteViews.setOnClickPendingIntent(TimetableResources.id.timitable_desk_layout, pendingIntent);
        }
        remoteViews.setViewVisibility(TimetableResources.id.desk_widget_timetable_empty, View.VISIBLE);
        remoteViews.setViewVisibility(TimetableResources.id.desk_widget_timetable_login, View.GONE);
        remoteViews.setViewVisibility(TimetableResources.id.timetable_desk_container_box, View.GONE);
        final ComponentName dm = new ComponentName(context, WidgetProvider.class);
        AppWidgetManager.getInstance(context).updateAppWidget(dm, remoteViews);
    }

    /**
     * Must run before boxes are added, because addView appends to the column's existing children;
     * removing all views first stops repeat renders from stacking boxes.
     */
    private void clearGrid() {
        // 隐藏登录视图和空视图，显示课表并清空各列
        remoteViews.setViewVisibility(TimetableResources.id.desk_widget_timetable_empty, View.GONE);
        remoteViews.setViewVisibility(TimetableResources.id.desk_widget_timetable_login, View.GONE);
        remoteViews.setViewVisibility(TimetableResources.id.timetable_desk_container_box,View.VISIBLE);

        for (int i = 0; i < 7; i++) {
            remoteViews.removeAllViews(containerIds[i]);
        }
    }

    /**
     * The click opens the login screen only when RemoteViews is first created here; an existing
     * one keeps its earlier click target.
     */
    private void showLogin() {
        if (remoteViews == null) {
            final Intent intent;
            intent = new Intent(context, TimeTableLoginActivity.class);
            final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            remoteViews = new RemoteViews(context.getPackageName(), TimetableResources.layout.mobile_campus_timetable_timetable_desk);
            remoteViews.setOnClickPendingIntent(TimetableResources.id.timitable_desk_layout, pendingIntent);
        }

        // Login panel visible, empty panel and grid hidden, then pushed to every instance of this
        // widget.
        remoteViews.setViewVisibility(TimetableResources.id.desk_widget_timetable_login, View.VISIBLE);
        remoteViews.setViewVisibility(TimetableResources.id.desk_widget_timetable_empty, View.GONE);
        remoteViews.setViewVisibility(TimetableResources.id.timetable_desk_container_box, View.GONE);
        final ComponentName dm = new ComponentName(context, WidgetProvider.class);
        AppWidgetManager.getInstance(context).updateAppWidget(dm, remoteViews);
    }
}
