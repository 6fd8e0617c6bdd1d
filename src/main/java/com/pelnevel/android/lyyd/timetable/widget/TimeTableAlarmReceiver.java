/*
 * Builds class reminder notifications when an alarm broadcast arrives. onReceive first checks
 * through shouldNotify that reminders are enabled and today falls in a valid term week, which also
 * fills curTermParams and a 1-based curWeek. It then starts a TimetableLoader with itself as
 * callback. Before noon it loads the current week and reports today's classes, or a no-class
 * notice early in the week. After noon it loads the week containing tomorrow and reports
 * tomorrow's classes. Each notification stores a date in AlarmReceiverPrefs, and
 * matchesCurrentClass uses that date to skip repeats.
 */
package com.pelnevel.android.lyyd.timetable.widget;

import android.content.Context;
import android.content.Intent;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.IdGenerator;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.user.warn.WarnFlagPrefs;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.broadcastreceiver.CommomAlarmReceiver;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.callback.TimetableCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.presenter.TimetableLoader;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.timetable.TimetableResources;
import com.pelnevel.android.lyyd.timetable.util.AlarmReceiverPrefs;
import com.pelnevel.android.lyyd.timetable.util.TimetableUtils;
import com.pelnevel.android.lyyd.timetable.view.TimetableActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 课表模块的后台通知。
 * 可以通知当天课程和次日课程。
 */
public class TimeTableAlarmReceiver extends CommomAlarmReceiver implements TimetableCallback {

    /**
     * Stays null until setup runs, which happens only after shouldNotify has passed.
     */
    private Context context;
    private TimetableLoader scheduleTask;
    private TermParamsEntity curTermParams;
    private int curWeek;

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.logByTag(25, "onReceive");
//        未开启课程提醒或不在学期内时不继续执行
        if (!shouldNotify()) {
            return;
        }
        setup(context);
        dispatchSchedule();
    }

    private boolean shouldNotify() {
        LogUtil.logByTag(25, "WarnHaveClassSharePreferencesUtil.getWarnHaveClassFlag()=" + WarnFlagPrefs.isWarnHaveClass());
        if (isLifeManagerEnabled() && WarnFlagPrefs.isWarnHaveClass()) {
            curTermParams = GetTimeTableUtil.getTermParams("", "");
            if (!GetTimeTableUtil.isTermValid(curTermParams)) {
                return false;
            }
            curWeek = GetTimeTableUtil.getCurWeek(curTermParams, new Date(System.currentTimeMillis()));
            if (curWeek == -1) {
                return false;
            }
            // Converts the value from getCurWeek into 1-based numbering, after -1 (date outside
            // the term) has already been rejected above.
            curWeek = curWeek + 1;
            return true;
        } else {
            return false;
        }
    }

    private void setup(Context context) {
        this.context = context;
        scheduleTask = new TimetableLoader(this);
    }

    private void dispatchSchedule() {
        // In the afternoon the target is tomorrow, whose week may differ. For example, with
        // curWeek 5 and tomorrow starting week 6, week 6 is loaded. If tomorrow lies outside the
        // term (-1), nothing is loaded and no notification follows.
        if (DateTimeUtil.isAm()) {
            scheduleTask.loadWeekCourses(curTermParams, null, curWeek);
        } else {
            Date nextWeekDate = nextWeekDate();
            Integer nextWeek = GetTimeTableUtil.getCurWeek(curTermParams, nextWeekDate);
            if (-1 != nextWeek) {
                nextWeek += 1;
                if (nextWeek > curWeek) {
                    //如果明天所在周比这周大的话
                    scheduleTask.loadWeekCourses(curTermParams, null, nextWeek);
                } else {
                    //否则请求这周
                    scheduleTask.loadWeekCourses(curTermParams, null, curWeek);
                }
            }
        }
    }

    /**
     * 获取明天日期对象
     *
     * @return 明天的日期对象
     */
    private Date nextWeekDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(new Date());
        // Adding to DAY_OF_WEEK moves the date forward one whole day, rolling over month and year
        // ends. The result is tomorrow, not next week.
        calendar.add(Calendar.DAY_OF_WEEK, 1);
        return calendar.getTime();
    }

    /**
     * 一周课程加载完成，按需通知用户课程安排。
     */
    @Override
    public void onSingleDayCoursesLoaded(TermParamsEntity term, ArrayList<CourseSectionsEntity> sectionsEntityArrayList, int week, ArrayList<SingleDayCourseEntity> singleDayCourseEntities) {
        // The morning branch depends on the same isAm check as dispatchSchedule, so the loaded
        // week lines up with the day being searched. Tomorrow's courses never produce a no-class
        // notice.
        if (DateTimeUtil.isAm()) {
            if (GetTimeTableUtil.hasCourses(singleDayCourseEntities)) {
                notifyTodayCourses(singleDayCourseEntities);
            } else {
                notifyNoCourseData();
            }
        } else {
            if (GetTimeTableUtil.hasCourses(singleDayCourseEntities)) {
                notifyUpcomingCourses(singleDayCourseEntities);
            }
        }
    }

    /**
     * 提醒明天的课程
     *
     * @param singleDayCourseEntities 总课程
     */
    private void notifyUpcomingCourses(List<SingleDayCourseEntity> singleDayCourseEntities) {
        //从singleDayCourseEntities中找到明天对应的课程列表
        for (SingleDayCourseEntity scheduleOfDay : singleDayCourseEntities) {
            // Only the entry for tomorrow's weekday is used, and the loop stops at it whether or
            // not a notification goes out.
            if (scheduleOfDay.getCurDayOfWeek() == GetTimeTableUtil.getTomorrowWeekday()) {
                if (scheduleOfDay.getCourseList().size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    int thisWeekHasDataInt = 0;
                    boolean hasClassFirst = false;
                    for (ScheduleOfTermEntity course : scheduleOfDay.getCourseList()) {
                        if (TimetableUtils.isCourseValid(course)) {
                            // A valid course starting at section "1" marks a first-period day.
                            // Only such days get the evening-before reminder, while
                            // notifyTodayCourses handles the rest on the morning itself.
                            if ("1".equals(course.getKsjc())) {
                                hasClassFirst = true;
                            }
                            thisWeekHasDataInt++;
                            // Each valid course adds one line of the form 【start-end】 【course
                            // name】 【place】. thisWeekHasDataInt counts those lines for the title.
                            sb.append("【").append(course.getKsjc()).append("-").append(course.getJsjc())
                                    .append("】  ").append("【").append(course.getKcmc()).append("】  ").append("【")
                                    .append(course.getSkdd()).append("】").append("\n");
                        }
                    }
                    String curDay = DateTimeUtil.getCurTime(DateTimeUtil.formatDay);
                    java.text.SimpleDateFormat curDateStr = DateTimeUtil.formatDay;
                    // The dedup key is tomorrow's date, built by adding one day to today's
                    // formatted date. The same key is stored once the notification is sent.
                    String newDateStr = DateTimeUtil.getTheDayAfterSomeDay(curDateStr, DateTimeUtil.formatDay, curDay, 1);
                    if ((thisWeekHasDataInt > 0) && hasClassFirst && !matchesCurrentClass(newDateStr)) {
                        String title = context.getResources().getString(TimetableResources.Strings.alarmreceiver_thisweek_hasdata_title11) + thisWeekHasDataInt + context.getResources().getString(TimetableResources.Strings.alarmreceiver_thisweek_hasdata_title2);
                        sendNotification(title, sb.toString(), title, newDateStr, IdGenerator.next());
                    }
                }
                break;
            }
        }
    }

    /**
     * 提醒今天的课程
     *
     * @param singleDayCourseEntities 总课程
     */
    private void notifyTodayCourses(List<SingleDayCourseEntity> singleDayCourseEntities) {
        // Returns early unless setup and shouldNotify have filled these fields.
        if (context == null || curTermParams == null) {
            return;
        }
//        从singleDayCourseEntities中找到今天对应的课程列表
        for (SingleDayCourseEntity scheduleOfDay : singleDayCourseEntities) {
            if (scheduleOfDay.getCurDayOfWeek() == GetTimeTableUtil.getTodayWeekday()) {
                if (scheduleOfDay.getCourseList().size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    int thisWeekHasDataInt = 0;
                    boolean hasClassFirst = false;
                    for (ScheduleOfTermEntity course : scheduleOfDay.getCourseList()) {
                        if (TimetableUtils.isCourseValid(course)) {
                            if ("1".equals(course.getKsjc())) {
                                hasClassFirst = true;
                            }
                            thisWeekHasDataInt++;
                            sb.append("【").append(course.getKsjc()).append("-").append(course.getJsjc())
                                    .append("】  ").append("【").append(course.getKcmc()).append("】  ").append("【")
                                    .append(course.getSkdd()).append("】").append("\n");
                        }
                    }
                    // The condition needs no first-period course, the opposite of
                    // notifyUpcomingCourses. The two paths therefore divide the days between them,
                    // and the date check stops a second send on the same day.
                    if ((thisWeekHasDataInt > 0) && !hasClassFirst && !matchesCurrentClass(DateTimeUtil.getCurTime(DateTimeUtil.formatDay))) {
                        String title = context.getResources().getString(TimetableResources.Strings.alarmreceiver_thisweek_hasdata_title1) +
                                thisWeekHasDataInt + context.getResources().getString(TimetableResources.Strings.alarmreceiver_thisweek_hasdata_title2);

                        sendNotification(title, sb.toString(), title,
                                DateTimeUtil.getCurTime(DateTimeUtil.formatDay), IdGenerator.next());
                    }
                }
                break;
            }
        }
    }


    /**
     * 判断该日期是否已经发送过提醒
     */
    private boolean matchesCurrentClass(String newDateStr) {
        // When no date has been stored yet, equals returns false, so the first reminder always
        // goes through.
        String lastDateStr = AlarmReceiverPrefs.getLastAlarmReceiverDate();
        return newDateStr.equals(lastDateStr);
    }

    /**
     * 通知用户本周无课程安排。
     */
    private void notifyNoCourseData() {
        int dayIndex = -1;
        // Returns without notifying when no start date is available for the current week.
        Calendar firstMonday = GetTimeTableUtil.getWeekStartDate(curTermParams, curWeek);
        if (firstMonday == null) {
            return;
        }
        // The notice is sent only when a local timetable exists for this school year and term.
        // That keeps a week with no data at all from being reported as having no classes.
        if (GetTimeTableUtil.hasLocalTimetable(curTermParams.getXn(), curTermParams.getXq())) {
            dayIndex = GetTimeTableUtil.getDayIndexOfWeek(firstMonday, new Date(System.currentTimeMillis()));
            // Only day index 0 or 1 counted from the week start passes. -1 (not in this week) and
            // index 2 or more stop here, so the notice can only appear early in the week.
            if (-1 == dayIndex || dayIndex >= 2) {
                return;
            }
            if (!matchesCurrentClass(DateTimeUtil.getCurTime(DateTimeUtil.formatDay))) {
                String title = context.getResources().getString(TimetableResources.Strings.alarmreceiver_title);
                String content = context.getResources().getString(TimetableResources.Strings.alarmreceiver_thisweek_nodata_content);
                String ticker = context.getResources().getString(TimetableResources.Strings.alarmreceiver_thisweek_nodata_ticker);
                sendNotification(title, content, ticker, DateTimeUtil.getCurTime(DateTimeUtil.formatDay), IdGenerator.next());
            }
        }
    }

    /**
     * @param title     标题
     * @param content   内容
     * @param ticker    ticker内容
     * @param key       记录为最后提醒日期的值
     * @param notifyKey 通知栏的id
     */
    private void sendNotification(String title, String content, String ticker, String key, int notifyKey) {
//        根据是否有网络而启动不同的Activity
        if (!isNetworkAvailable(context)) {
            showNotification(context, createLaunchIntent(context), title, content, ticker, notifyKey);
        } else {
            showNotification(context, createClassIntent(context, TimetableActivity.class), title, content, ticker, notifyKey);
        }
//        sp存储当前日期，下次就不会再发送
        AlarmReceiverPrefs.setLastAlarmReceiverDate(key);
    }

    /**
     * This is a no-op, because the receiver acts only on onSingleDayCoursesLoaded.
     */
    @Override
    public void onTermParamsLoaded(TermParamsEntity termParams, ArrayList<CourseSectionsEntity> courseSectionsEntityArrayList) {

    }

    @Override
    public void onScheduleOfTermLoaded(TermParamsEntity term, ArrayList<CourseSectionsEntity> courseSectionsEntityArrayList, int week, ArrayList<ScheduleOfTermEntity> scheduleOfTermEntities) {

    }
}
