/*
 * Drives a home-screen widget that shows one of today's courses at a time, with previous and next
 * buttons to step through the day's list. Broadcasts and update requests arrive in onReceive or
 * onUpdate. These check the login state and then ask a TimetableLoader for term data, which comes
 * back through the TimetableCallback methods. There the current week and weekday are computed, and
 * the day's courses are taken either from a cached class schedule in TermPrefs or from the loader.
 * The chosen list is kept in fields and rendered into one shared RemoteViews, which is pushed to
 * every instance of this provider. Button clicks go through DeskWidgetLaunchService, which
 * rebroadcasts them back with the target index.
 */
package com.pelnevel.android.lyyd.timetable.widget.desk;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.BroadcastActions;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.user.term.TermPrefs;
import com.pelnevel.android.lyyd.report.baseapp.common.util.session.EventLogFile;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.callback.TimetableCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.presenter.TimetableLoader;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.converter.TimetableHolder;
import com.pelnevel.android.lyyd.timetable.entity.BJCache;
import com.pelnevel.android.lyyd.timetable.view.CustomTimetableActivity;
import com.pelnevel.android.lyyd.timetable.view.TimeTableLoginActivity;
import com.pelnevel.android.lyyd.timetable.view.TimetableActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 首页的课程表概况Widget
 */
public class DayCourseWidgetProvider extends AppWidgetProvider implements TimetableCallback {
    /**
     * Refreshed in each lifecycle callback before any view is built, because every Intent,
     * RemoteViews and AppWidgetManager lookup below uses it.
     */
    private Context context;
    /**
     * Built lazily by whichever of showCourseContent, showLoginPrompt or showEmptyView runs first,
     * and the whole-widget tap target is fixed at that moment. Later calls only change visibility,
     * texts and buttons, so they never replace that tap target.
     */
    private RemoteViews views;

    /**
     * Recreated on each onReceive and on each logged-in onUpdate; it reports back to this provider
     * through the TimetableCallback methods.
     */
    private TimetableLoader loader;
    /** 课表辅助类 */
    private TimetableHolder helper;
    /** 时间格式 */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /** 当前学期信息 */
    private TermParamsEntity term;
    /** 本学期课时信息 */
    private ArrayList<CourseSectionsEntity> sections = new ArrayList<>();
    /** 本学期课程信息 */
    private ArrayList<ScheduleOfTermEntity> schedules = new ArrayList<>();
    /** 选中的某节课 */
    private int position = 0;
    private boolean hasData = false;

    private int dayIndex = 0;

    /**
     * Class name and week read from the cached class schedule in onTermParamsLoaded, and cleared
     * at the start of each onReceive. Only when both are non-empty are the cached courses used,
     * and the widget tap then opens CustomTimetableActivity instead of TimetableActivity.
     */
    private String classCode;
    private String cachedWeek;

    /**
     * Called by the framework when the first instance of this widget is placed; it only records
     * the event, both through onEvent and in the event log file.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        this.context = context;
        EventLogFile.onEvent(this.context, "course_add_widget");
        EventLogFile.writeEventLog("course_add_widget");
    }

    /**
     * Counterpart of onEnabled, called when the last instance is removed; it logs the removal the
     * same way.
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        this.context = context;
        EventLogFile.onEvent(this.context, "course_delete_widget");
        EventLogFile.writeEventLog("course_delete_widget");
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    /**
     * 接受上层APP的广播
     * @param context 上下文
     * @param intent 广播
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class first dispatches the standard widget broadcasts, such as the update
        // request, to onUpdate and the other callbacks; the custom actions are examined
        // afterwards.
        super.onReceive(context, intent);

        if(context == null){
            return;
        }

        this.context = context;//更新

        // Cleared so that values from an earlier broadcast cannot choose the tap target;
        // onTermParamsLoaded sets them again if the cache is still present.
        classCode = null;
        cachedWeek = null;

        /**
         * 未登录用户显示登录页面
         */
        if (!SessionUtil.isLoggedIn()) {
            showLoginPrompt();
            return;
        }

        String action = intent.getAction();

        // A fresh loader and holder are made for each broadcast; each loadTermData call below
        // starts a load whose results come back through the callback methods.
        loader = new TimetableLoader(this);
        helper = new TimetableHolder();

        // Previous and next clicks carry the already computed target index in "pos" (see
        // updateNavigationButtons), so these branches only store it and reload. showCourseContent
        // clamps the index if the day's list has changed length since.
        if (BroadcastActions.previousCourseAction.equals(action)) {
            //点击了上一节课程
            position = intent.getIntExtra("pos",0);
            loader.loadTermData("","");
        } else if (BroadcastActions.nextCourseAction.equals(action)) {
            //点击了下一节课程
            position = intent.getIntExtra("pos",0);
            loader.loadTermData("","");
        } else if (BroadcastActions.dataChangeAction.equals(action)) {
            //界面刷新
            loader.loadTermData("","");
        } else if (Intent.ACTION_TIME_CHANGED.equals(action)
                || Intent.ACTION_DATE_CHANGED.equals(action)) {
            //系统时间变更广播
            loader.loadTermData("","");
        } else if (action.equals(BroadcastActions.appLogoutAction)) {
            // After logout the login prompt replaces whatever was shown, and no data is loaded.
            showLoginPrompt();
        } else if (action.equals(BroadcastActions.appLoginAction)) {
            loader.loadTermData("","");
        }
    }

    /**
     * 更新widget
     * @param appWidgetManager widget管理器
     * @param appWidgetIds 需要被更新的Widget的IDs
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        final int N = appWidgetIds.length;
        this.context = context;//更新

        /**
         * 未登录用户显示登录页面
         */
        if (!SessionUtil.isLoggedIn()) {
            // Same login gate as in onReceive. appWidgetIds are not needed, because every refresh
            // targets all instances through the provider's ComponentName.
            showLoginPrompt();
        } else {
            loader = new TimetableLoader(this);
            loader.loadTermData("","");
        }
        helper = new TimetableHolder();
    }

    /**
     * 刷新上一节/下一节按钮
     */
    private void updateNavigationButtons() {
        // Buttons step through schedules by index: an active button gets a PendingIntent to
        // DeskWidgetLaunchService carrying the neighbouring index in "pos", while a disabled
        // button gets no click target and the _g icon variant. For example, with 3 courses and
        // position 1, previous sends pos 0 and next sends pos 2; at position 0 only next is
        // active, and at position 2 only previous.
        if (schedules != null
                && !schedules.isEmpty()
                && schedules.size() != 1) {
            int count = schedules.size();
            if (position == 0) {
                views.setOnClickPendingIntent(R.id.previous_course_button, null);
                Intent intentNext = new Intent(context,DeskWidgetLaunchService.class)
                        .setAction(BroadcastActions.nextCourseAction).putExtra("pos", position + 1);
                // Both buttons use request code 0 but differ in action, so they yield separate
                // PendingIntents, and FLAG_UPDATE_CURRENT replaces the extras of an existing one
                // so "pos" stays current after each step.
                PendingIntent pendingNext = PendingIntent.getService(context, 0, intentNext,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                views.setOnClickPendingIntent(R.id.next_course_button, pendingNext);
                views.setImageViewResource(R.id.previous_course_icon,R.drawable.mobile_campus_timetable_widget_timetable_last_g);
                views.setImageViewResource(R.id.next_course_icon,R.drawable.mobile_campus_timetable_widget_timetable_next_b);
            } else if (position == count - 1) {
                views.setOnClickPendingIntent(R.id.next_course_button, null);
                Intent intentLast = new Intent(context,DeskWidgetLaunchService.class)
                        .setAction(BroadcastActions.previousCourseAction).putExtra("pos", position - 1);
                PendingIntent pendingLast = PendingIntent.getService(context, 0, intentLast,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                views.setOnClickPendingIntent(R.id.previous_course_button, pendingLast);
                views.setImageViewResource(R.id.previous_course_icon,R.drawable.mobile_campus_timetable_widget_timetable_last_b);
                views.setImageViewResource(R.id.next_course_icon,R.drawable.mobile_campus_timetable_widget_timetable_next_g);
            } else {
                Intent intentLast = new Intent(context,DeskWidgetLaunchService.class).
                        setAction(BroadcastActions.previousCourseAction).putExtra("pos", position - 1);
                Intent intentNext = new Intent(context,DeskWidgetLaunchService.class)
                        .setAction(BroadcastActions.nextCourseAction).putExtra("pos", position + 1);
                PendingIntent pendingLast = PendingIntent.getService(context, 0, intentLast,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                PendingIntent pendingNext = PendingIntent.getService(context, 0, intentNext,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                views.setOnClickPendingIntent(R.id.previous_course_button, pendingLast);
                views.setOnClickPendingIntent(R.id.next_course_button, pendingNext);
                views.setImageViewResource(R.id.previous_course_icon,R.drawable.mobile_campus_timetable_widget_timetable_last_b);
                views.setImageViewResource(R.id.next_course_icon,R.drawable.mobile_campus_timetable_widget_timetable_next_b);
            }
        } else {
            // With zero or one course there is nothing to step to, so both buttons are disabled.
            views.setOnClickPendingIntent(R.id.previous_course_button,null);
            views.setOnClickPendingIntent(R.id.next_course_button,null);
            views.setImageViewResource(R.id.previous_course_icon,R.drawable.mobile_campus_timetable_widget_timetable_last_g);
            views.setImageViewResource(R.id.next_course_icon,R.drawable.mobile_campus_timetable_widget_timetable_next_g);
        }
    }

    /**
     * 获取之后的数据
     *
     * @param termParamsEntity 当前学期信息
     * @param courseSectionsEntities 每天上课的课程节数
     */
    @Override
    public void onTermParamsLoaded(TermParamsEntity termParamsEntity, ArrayList<CourseSectionsEntity> courseSectionsEntities) {
        // Any missing piece of term data ends in the empty view rather than a partial display.
        if(termParamsEntity==null || courseSectionsEntities==null){
            showEmptyView();
            return;
        }
        // 获取当前周次
        int weekNum = GetTimeTableUtil.getCurWeek(termParamsEntity,new Date(System.currentTimeMillis()));

        Calendar calendar  = Calendar.getInstance();
        // Calendar counts Sunday as 1 through Saturday as 7; the mapping below makes Monday 1 and
        // Sunday 7, so Wednesday (4) becomes 3 and Sunday (1) becomes 7.
        int dayIndex = calendar.get(Calendar.DAY_OF_WEEK);
        // 周日记为7，其余为周几的序号
        if (dayIndex == 1) {
            dayIndex = 7;
        } else {
            dayIndex--;
        }

        // getCurWeek returns -1 when today falls in no week of the term, which leads to the empty
        // view. Any other result is raised by one before it is passed on, so 4 becomes 5.
        if(weekNum!=-1){
            weekNum++;
        }else{
            showEmptyView();
            return;
        }
        // The cached class schedule is stored as JSON. If both its class name and week are set,
        // today's courses are picked from its weekly entries by the weekday index and handed
        // straight to onScheduleOfTermLoaded, bypassing the loader.
        BJCache bjCache = new Gson().fromJson(TermPrefs.getCacheBJSchedule(),BJCache.class);
        if(bjCache != null){
            classCode = bjCache.cacheBJMC;
            cachedWeek = bjCache.cacheWeek;
            if(!TextUtils.isEmpty(classCode) && !TextUtils.isEmpty(cachedWeek)){
                ArrayList<ScheduleOfTermEntity> scheduleList = TimetableConverter.getCoursesOnDay(bjCache.scheduleOfWeekEntities, String.valueOf(dayIndex));
                if(scheduleList!=null && scheduleList.size()>0){
                    onScheduleOfTermLoaded(termParamsEntity,courseSectionsEntities,weekNum,scheduleList);
                }else{
                    showEmptyView();
                }
                // Once the cache has decided between courses and the empty view, this return keeps
                // the loader from starting a second load.
                return;
            }
        }
        // Without a usable cache, the loader fetches the courses for the computed week and weekday
        // and reports back through this callback interface.
        loader.loadDayCourses(termParamsEntity, courseSectionsEntities, weekNum,dayIndex);
    }

    /**
     * 获取之后的数据
     * @param termParamsEntity 当前学期信息
     */
    @Override
    public void onScheduleOfTermLoaded(TermParamsEntity termParamsEntity, ArrayList<CourseSectionsEntity> courseSectionsEntities, int week,ArrayList<ScheduleOfTermEntity> scheduleOfTermEntities) {
        // The fields are cleared and refilled so that showCourseContent and
        // updateNavigationButtons, which read them later, see only this result.
        this.term = termParamsEntity;

        this.sections.clear();
        this.sections.addAll(courseSectionsEntities);

        this.schedules.clear();
        this.schedules.addAll(scheduleOfTermEntities);

        showCourseView(schedules,this.sections,week);
    }

    /**
     * Does nothing; the widget renders only the lists delivered to onScheduleOfTermLoaded.
     */
    @Override
    public void onSingleDayCoursesLoaded(TermParamsEntity termParamsEntity, ArrayList<CourseSectionsEntity> courseSectionsEntities, final int dayIndex, ArrayList<SingleDayCourseEntity> singleDayCourseEntities) {

    }

    /**
     * 刷新课程表业务
     *
     */
    private void showCourseView(ArrayList<ScheduleOfTermEntity> mList, ArrayList<CourseSectionsEntity> courseSectionsEntities, int weekIndex){
        // A null or empty list on either side yields the empty view. Otherwise rendering reads the
        // schedules field, which holds the same elements as mList when called from
        // onScheduleOfTermLoaded.
        if(mList == null || mList.isEmpty() || courseSectionsEntities == null || courseSectionsEntities.isEmpty()){
            showEmptyView();
        }else{
            showCourseContent();
        }
    }

    private void showCourseContent(){
        // The tap target for the whole widget is set only here, on first creation; which screen it
        // opens depends on classCode and cachedWeek.
        if(views == null){
            Intent launchIntent;

            if(TextUtils.isEmpty(classCode) || TextUtils.isEmpty(cachedWeek)){
                launchIntent = new Intent(context, TimetableActivity.class);
            } else {
                launchIntent = new Intent(context, CustomTimetableActivity.class);
            }
            PendingIntent launchPendingIntent = PendingIntent.getActivity(context, 0,
                    launchIntent, 0);

            views = new RemoteViews(context.getPackageName(),
                    R.layout.mobile_campus_timetable_layout_day_course_appwidget);
            views.setOnClickPendingIntent(R.id.day_course_appwidget_container, launchPendingIntent);
        }

        displayContentViews();

        int dataCount = schedules.size();
        // Clamps the index into 0..count-1, since "pos" may point past a list that has shrunk;
        // with 3 courses, a pos of 5 becomes 2. With no courses the index is left unchanged and no
        // course text is written.
        if(position < 0){
            position = 0;
        }else if(schedules!= null&&schedules.size()>0&&position >= schedules.size()){
            position = dataCount - 1;
        }

        // 显示相应的课程
        if (dataCount > 0 && position < dataCount) {
            ScheduleOfTermEntity e = schedules.get(position);
            if(e != null){
                // Shows the start and end section numbers, so start 3 and end 4 give "3-4节".
                views.setTextViewText(R.id.day_course_appwidget_section, String.format("%s-%s节", e.getKsjc(), e.getJsjc()));
                views.setTextViewText(R.id.day_course_appwidget_course, e.getKcmc());
                views.setTextViewText(R.id.day_course_appwidget_location, e.getSkdd());
                views.setTextViewText(R.id.day_course_appwidget_teacher, e.getSkdx());
            }
        }

        // Runs after clamping, so the buttons carry the neighbours of the course actually shown.
        updateNavigationButtons();

        // Pushes the views to every instance of this provider at once.
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context,
                DayCourseWidgetProvider.class);
        appWidgetManager.updateAppWidget(componentName, views);
    }

    private void displayContentViews(){
        // Shows the content and hides the login and empty messages; the other two show methods set
        // the opposite combinations.
        views.setViewVisibility(R.id.day_course_appwidget_content, View.VISIBLE);
        views.setViewVisibility(R.id.day_course_appwidget_login, View.GONE);
        views.setViewVisibility(R.id.day_course_appwidget_empty, View.GONE);
    }

    /**
     * 未登录显示信息
     */
    private void showLoginPrompt(){
        // The login activity becomes the tap target only when the views are first created here; an
        // existing views object keeps its earlier target.
        if(views == null){
            Intent launchIntent = new Intent(context, TimeTableLoginActivity.class);
            PendingIntent launchPendingIntent = PendingIntent.getActivity(context, 0, launchIntent, 0);
            views = new RemoteViews(context.getPackageName(), R.layout.mobile_campus_timetable_layout_day_course_appwidget);
            views.setOnClickPendingIntent(R.id.day_course_appwidget_container, launchPendingIntent);
        }
        // INVISIBLE rather than GONE keeps the content's layout space while the login message is
        // shown.
        views.setViewVisibility(R.id.day_course_appwidget_content, View.INVISIBLE);
        views.setViewVisibility(R.id.day_course_appwidget_login, View.VISIBLE);
        views.setViewVisibility(R.id.day_course_appwidget_empty, View.GONE);

        // Navigation is disabled while logged out, and both arrows use the grey icons.
        views.setOnClickPendingIntent(R.id.previous_course_button, null);
        views.setOnClickPendingIntent(R.id.next_course_button, null);
        views.setImageViewResource(R.id.previous_course_icon,R.drawable.arrow_up_grey_desk_widget);
        views.setImageViewResource(R.id.next_course_icon,R.drawable.arrow_down_grey_desk_widget);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context,
                DayCourseWidgetProvider.class);
        appWidgetManager.updateAppWidget(componentName, views);
    }

    private void showEmptyView(){
        // Creates the views lazily in the same way as showCourseContent, then shows only the empty
        // message and disables navigation as showLoginPrompt does.
        if(views == null){
            Intent launchIntent;

            if(TextUtils.isEmpty(classCode) || TextUtils.isEmpty(cachedWeek)){
                launchIntent = new Intent(context, TimetableActivity.class);
            } else {
                launchIntent = new Intent(context, CustomTimetableActivity.class);
            }
            PendingIntent launchPendingIntent = PendingIntent.getActivity(context, 0,
                    launchIntent, 0);

            views = new RemoteViews(context.getPackageName(),
                    R.layout.mobile_campus_timetable_layout_day_course_appwidget);
            views.setOnClickPendingIntent(R.id.day_course_appwidget_container, launchPendingIntent);
        }
        views.setViewVisibility(R.id.day_course_appwidget_content, View.INVISIBLE);
        views.setViewVisibility(R.id.day_course_appwidget_login, View.GONE);
        views.setViewVisibility(R.id.day_course_appwidget_empty, View.VISIBLE);

        views.setOnClickPendingIntent(R.id.previous_course_button, null);
        views.setOnClickPendingIntent(R.id.next_course_button, null);
        views.setImageViewResource(R.id.previous_course_icon,R.drawable.arrow_up_grey_desk_widget);
        views.setImageViewResource(R.id.next_course_icon,R.drawable.arrow_down_grey_desk_widget);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context,
                DayCourseWidgetProvider.class);
        appWidgetManager.updateAppWidget(componentName, views);
    }



}
