/*
 * Exercises the home-screen widgets, the course, watch and exam reminders, the watch data exchange
 * and the step upload. The data comes from the timetable synced from the server and from rows
 * written straight into the local database. Several tests sync the term and then call
 * termAroundToday, which puts today in week 2, so courses added for week 2 fall on today. Widgets
 * are created through the shadow widget manager and read back from their rendered views. Their
 * buttons are followed by starting DeskWidgetLaunchService from the captured service intent. The
 * default time zone is saved before each test and restored after it, because one test changes it.
 */
package com.pelnevel.android.lyyd.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.Wearable;
import com.pelnevel.android.host.CampusServer;
import com.pelnevel.android.lyyd.examination.entity.ComingExamEntity;
import com.pelnevel.android.lyyd.examination.storage.ExamListCache;
import com.pelnevel.android.lyyd.examination.widget.MyExamAlarmReceiver;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.BroadcastActions;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.dbutil.DBYBG3_SQLiteOpenHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.user.term.TermPrefs;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.prefs.PrefsHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DBUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.timetable.step.dao.StepDataDao;
import com.pelnevel.android.lyyd.timetable.step.entity.StepDataEntity;
import com.pelnevel.android.lyyd.timetable.step.impl.UploadStepService;
import com.pelnevel.android.lyyd.timetable.wear.DataLayerListenerService;
import com.pelnevel.android.lyyd.timetable.wear.TimeTableWearAlarmReceiver;
import com.pelnevel.android.lyyd.timetable.widget.TimeTableAlarmReceiver;
import com.pelnevel.android.lyyd.timetable.widget.desk.DayCourseWidgetProvider;
import com.pelnevel.android.lyyd.timetable.widget.desk.DeskWidgetLaunchService;
import com.pelnevel.android.lyyd.timetable.widget.desk.WeekCourseWidgetProvider;
import com.pelnevel.android.lyyd.timetable.widget.desk.WidgetProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

/**
 * J29: the day, week and grid widgets show the stored timetable and follow their buttons through
 * DeskWidgetLaunchService; the course, watch and exam reminders notify; the watch gets today's
 * courses; unsent step counts are uploaded.
 */
@Config(shadows = WidgetHostShadow.class)
public class WidgetsAndRemindersTest extends TimetableTestBase {
    private Application app;
    /**
     * Shadow of the widget manager; with WidgetHostShadow installed, updates sent by provider
     * reach its widgets.
     */
    private ShadowAppWidgetManager widgets;
    /**
     * Default zone when the test starts, put back by restoreZone.
     */
    private TimeZone zone;

    @Before
    public void student() {
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        zone = TimeZone.getDefault();
        // Every test runs as this student, and the rows added below are tagged with that user's
        // key suffix.
        loginAs("20210001");
    }

    @After
    public void restoreZone() {
        // Restored because the watch alarm test changes the JVM-wide default zone, which would
        // otherwise leak into later tests.
        TimeZone.setDefault(zone);
    }

    /**
     * Turns on a per-user switch in the cur_user_info preferences, keyed through
     * PrefsHelper.userKey for the logged-in user. commit writes it synchronously, before the
     * receivers run.
     */
    private static void warn(String flag) {
        PrefsHelper.getPrefsEditor("cur_user_info").putBoolean(PrefsHelper.userKey(flag), true).commit();
    }

    /** Adds a course of the stored term, as the timetable sync would, for the given weeks. */
    private static void addCourse(String name, int weekday, String from, String to, int... weeks) {
        // One row per listed week, since each row holds a single timetable_djz value. For example,
        // weeks 2 and 3 give two rows that are otherwise identical.
        List<ContentValues> rows = new ArrayList<>();
        for (int week : weeks) {
            ContentValues cv = new ContentValues();
            cv.put("timetable_kcmc", name);
            // Course code and xlh are derived from the weekday, so two courses added on the same
            // weekday share them.
            cv.put("timetable_kcdm", "X" + weekday);
            cv.put("timetable_xlh", "X" + weekday);
            cv.put("timetable_xqj", String.valueOf(weekday));
            cv.put("timetable_ksjc", from);
            cv.put("timetable_jsjc", to);
            cv.put("timetable_skdd", "实验楼101");
            cv.put("timetable_skdx", "钱老师");
            cv.put("timetable_djz", String.valueOf(week));
            cv.put("timetable_xn", XN);
            cv.put("timetable_xq", XQ);
            cv.put("timetable_curuserid", SessionUtil.getUserKeySuffix());
            rows.add(cv);
        }
        // Written straight into the timetable table of ybg3.db, with no sync involved.
        DBUtil.insert("ybg3.db", "timetable", rows);
    }

    /**
     * Names of today's courses in week 2 of the stored term, in the order the local query returns
     * them. Week 2 matches termAroundToday.
     */
    private static List<String> todaysCourses() {
        List<String> names = new ArrayList<>();
        for (ScheduleOfTermEntity course : GetTimeTableUtil.getLocalDaySchedule(XN, XQ, "2", GetTimeTableUtil.getTodayWeekday())) {
            names.add(course.getKcmc());
        }
        return names;
    }

    /**
     * Text of the TextView with this id; it throws if the id is absent or names another view type.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Starts the launch service for a widget click, as the system does for its PendingIntent. */
    private ServiceController<DeskWidgetLaunchService> click(View widget, int id) {
        widget.findViewById(id).performClick();
        // The launch service's intent is taken from the application's started-services queue.
        Intent started = shadowOf(app).getNextStartedService();
        // Services the app starts by itself (the screenshot watcher) come first.
        while (started != null && !DeskWidgetLaunchService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        // Fails if the click started no launch service.
        assertNotNull(started);
        // Creates the service and delivers its start command with start id 1 for that intent.
        return Robolectric.buildService(DeskWidgetLaunchService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void dayWidgetShowsTodaysCoursesAndItsNextButtonMovesOn() {
        syncTimetable(XN, XQ);
        termAroundToday();
        // A sections 11-12 course today in week 2, whatever the weekday. The assertions below read
        // the first two of today's courses, so today needs at least two.
        addCourse("数据库原理", GetTimeTableUtil.getTodayWeekday(), "11", "12", 2);
        List<String> today = todaysCourses();

        int id = widgets.createWidget(DayCourseWidgetProvider.class, R.layout.mobile_campus_timetable_layout_day_course_appwidget);
        // The widget is filled in after the update is handled, so its course text is polled.
        await(() -> !text(widgets.getViewFor(id), R.id.day_course_appwidget_course).isEmpty());
        View widget = widgets.getViewFor(id);
        assertEquals(today.get(0), text(widget, R.id.day_course_appwidget_course));

        // The next button goes through DeskWidgetLaunchService, which also broadcasts the
        // next-course action with the new position.
        ServiceController<DeskWidgetLaunchService> service = click(widget, R.id.next_course_button);
        await(() -> today.get(1).equals(text(widgets.getViewFor(id), R.id.day_course_appwidget_course)));
        Intent relayed = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(BroadcastActions.nextCourseAction, relayed.getAction());
        // One click from the first course gives position 1.
        assertEquals(1, relayed.getIntExtra("pos", -1));

        // The service stops itself 20 s after the last click.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        // 19 s is short of the 20 s timeout and 21 s in all is past it, so the self-stop must
        // happen between the two checks.
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void dayWidgetAsksALoggedOutUserToLogIn() {
        // An empty user entity makes the user count as logged out.
        com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession.setCurrentUser(
                new com.pelnevel.android.lyyd.report.baseapp.work.module.login.entity.UserEntity());
        int id = widgets.createWidget(DayCourseWidgetProvider.class, R.layout.mobile_campus_timetable_layout_day_course_appwidget);
        await(() -> widgets.getViewFor(id).findViewById(R.id.day_course_appwidget_login).getVisibility() == View.VISIBLE);
        View widget = widgets.getViewFor(id);
        // The content is hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, widget.findViewById(R.id.day_course_appwidget_content).getVisibility());
    }

    @Test
    public void weekWidgetPagesThroughTheDays() {
        syncTimetable(XN, XQ);
        termAroundToday();
        // Zero-based index of today into weekdayNames.
        int dayIndex = GetTimeTableUtil.getTodayWeekday() - 1;

        int id = widgets.createWidget(WeekCourseWidgetProvider.class, R.layout.mobile_campus_timetable_desk_week);
        await(() -> !text(widgets.getViewFor(id), R.id.tvWeek).isEmpty());
        View widget = widgets.getViewFor(id);
        // Week 2 follows from termAroundToday.
        assertEquals("第2周", text(widget, R.id.tvWeek));
        assertEquals("星期" + WeekCourseWidgetProvider.weekdayNames[dayIndex], text(widget, R.id.tvDay));
        ViewGroup rows = widget.findViewById(R.id.layoutContainer);
        assertEquals(todaysCourses().get(0), text(rows.getChildAt(0), R.id.tvTitle));

        // The right arrow is used unless today is index 6, where the left one is, so the target
        // day always exists. For example, index 6 goes to 5 and index 2 goes to 3.
        int arrow = dayIndex < 6 ? R.id.imgRight : R.id.imgLeft;
        int other = dayIndex < 6 ? dayIndex + 1 : dayIndex - 1;
        click(widget, arrow);
        await(() -> ("星期" + WeekCourseWidgetProvider.weekdayNames[other]).equals(text(widgets.getViewFor(id), R.id.tvDay)));
        // The expected title is the first course of that day in the local week-2 timetable.
        String first = GetTimeTableUtil.getLocalWeekTimetable(XN, XQ, "2").get(other).getCourseList().get(0).getKcmc();
        assertEquals(first, text(((ViewGroup) widgets.getViewFor(id).findViewById(R.id.layoutContainer)).getChildAt(0), R.id.tvTitle));
    }

    @Test
    public void gridWidgetShowsEightSectionsAtATimeWithOverlapsMarked() {
        syncTimetable(XN, XQ);
        termAroundToday();

        int id = widgets.createWidget(WidgetProvider.class, R.layout.mobile_campus_timetable_timetable_desk);
        await(() -> !text(widgets.getViewFor(id), R.id.timetable_desk_head_view).isEmpty());
        View widget = widgets.getViewFor(id);
        assertEquals("第2周", text(widget, R.id.timetable_desk_head_view));
        // The first block shows sections 1 to 8, and week 2 of the synced data has eight course
        // boxes there.
        assertEquals(8, boxes(widget).size());
        // Keeps the last box whose text starts with that course; that box carries the overlap
        // mark.
        View folded = null;
        for (View box : boxes(widget)) {
            if (text(box, R.id.timetable_desk_view_course_box).startsWith("程序设计基础")) {
                folded = box;
            }
        }
        // The icon inside the box marks that another course shares its slot.
        assertEquals(View.VISIBLE, folded.findViewById(R.id.timetable_desk_view_course_box_iv).getVisibility());

        // Sections 9-10 are below the first block: the down arrow shows sections 9 to 16.
        click(widget, R.id.timetable_desk_down_layout);
        // The first time label reads 9 once the lower block is shown.
        await(() -> "9".equals(text(widgets.getViewFor(id), R.id.timetable_desk_time_item_name1)));
        List<View> lower = boxes(widgets.getViewFor(id));
        // Only one course lies in sections 9 to 16.
        assertEquals(1, lower.size());
        assertTrue(text(lower.get(0), R.id.timetable_desk_view_course_box).startsWith("思想道德与法治"));
    }

    @Test
    public void gridWidgetPlacesAStoredClassTimetableFromTheTermsFirstWeekday() {
        syncTimetable(XN, XQ);
        termAroundToday();
        // Stores a cached class timetable for week 2 with a single Monday course at sections 1-2.
        // The Monday column then holds only this course.
        TermPrefs.setCacheBJSchedule("{\"cacheBJMC\":\"计科2102\",\"cacheWeek\":\"2\",\"scheduleOfWeekEntities\":"
                + "[{\"xlh\":\"B01\",\"kcmc\":\"高等数学A(上)\",\"xqj\":\"1\",\"ksjc\":\"1\",\"jsjc\":\"2\",\"skdd\":\"教一楼203\"}]}");

        int id = widgets.createWidget(WidgetProvider.class, R.layout.mobile_campus_timetable_timetable_desk);
        await(() -> !text(widgets.getViewFor(id), R.id.timetable_desk_head_view).isEmpty());
        View widget = widgets.getViewFor(id);
        // The term begins on a Monday: Monday is the first column, with the class's Monday course.
        assertEquals("周一", text(widget, R.id.timetable_desk_head_name1));
        ViewGroup monday = widget.findViewById(R.id.timetable_desk_container_1);
        assertEquals(1, monday.getChildCount());
        assertTrue(text(monday.getChildAt(0), R.id.timetable_desk_view_course_box).startsWith("高等数学A(上)"));
    }

    /**
     * Collects every course box in the seven day columns, column by column and top to bottom
     * within each.
     */
    private static List<View> boxes(View widget) {
        int[] columns = {R.id.timetable_desk_container_1, R.id.timetable_desk_container_2, R.id.timetable_desk_container_3,
                R.id.timetable_desk_container_4, R.id.timetable_desk_container_5, R.id.timetable_desk_container_6, R.id.timetable_desk_container_7};
        List<View> list = new ArrayList<>();
        for (int column : columns) {
            ViewGroup group = widget.findViewById(column);
            for (int i = 0; i < group.getChildCount(); i++) {
                list.add(group.getChildAt(i));
            }
        }
        return list;
    }

    @Test
    public void courseReminderNotifiesTodayInTheMorningOrTomorrowInTheAfternoonOncePerDay() {
        // Switches the course reminder on for this user.
        warn("warnHaveClassFlag");
        termAroundToday();
        // The branch depends on the clock when the test runs, so each run checks only one of the
        // two cases.
        boolean morning = DateTimeUtil.isAm();
        // In the morning a day that does not start at the first section is announced; in the
        // afternoon a next day that does.
        if (morning) {
            addCourse("数据库原理", GetTimeTableUtil.getTodayWeekday(), "3", "4", 2, 3);
        } else {
            // Weeks 2 and 3 keep the course findable when tomorrow falls in week 3, as it does on
            // the last day of week 2.
            addCourse("数据库原理", GetTimeTableUtil.getTomorrowWeekday(), "1", "2", 2, 3);
        }
        // A data-change broadcast makes the receiver check the courses and notify.
        new TimeTableAlarmReceiver().onReceive(app, new Intent(BroadcastActions.dataChangeAction));
        assertEquals(1, notifications().size());
        Notification n = notifications().get(0);
        assertEquals((morning ? "今天有" : "明天有") + "1节课，记得按时上课", n.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(n.extras.getString(Notification.EXTRA_TEXT).contains("【数据库原理】"));

        // A second broadcast on the same day adds no notification, so there is one per day.
        new TimeTableAlarmReceiver().onReceive(app, new Intent(BroadcastActions.dataChangeAction));
        assertEquals(1, notifications().size());
    }

    @Test
    public void watchAlarmsAreSetFifteenMinutesBeforeEachSectionAndNotifyItsCourses() {
        // A zone whose clock reads at least 03:00 now: before then only the daily alarm is set.
        TimeZone china = TimeZone.getTimeZone("GMT+8");
        // the app's static date formats keep the zone of their first use, for the rest of the run:
        // have them made before the zone changes
        DateTimeUtil.formatDay.getTimeZone();
        // If GMT+8 reads before 03:00, GMT+12 is used, which is four hours later and so at or
        // after 03:00. For example, 01:30 in GMT+8 is 05:30 in GMT+12.
        TimeZone.setDefault(Calendar.getInstance(china).get(Calendar.HOUR_OF_DAY) >= 3 ? china : TimeZone.getTimeZone("GMT+12"));
        warn("warnWatchHaveClassFlag");
        syncTimetable(XN, XQ);
        termAroundToday();

        new TimeTableWearAlarmReceiver().onReceive(app, new Intent(BroadcastActions.timetableWearAlarmAction));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        List<String> set = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Each alarm is rendered as its GMT+8 time followed by its intent's StartTime extra.
            // For example, "07:45 08:00" is an alarm at 07:45 for a section starting at 08:00.
            Calendar at = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            at.setTimeInMillis(alarm.triggerAtTime);
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            set.add(String.format("%02d:%02d %s", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), intent.getStringExtra("StartTime")));
        }
        // The daily 03:00 alarm carries no StartTime.
        assertTrue(set.toString(), set.contains("03:00 null"));
        // Each section alarm is 15 minutes before its start: 08:00 gives 07:45, and 19:55 gives
        // 19:40.
        assertTrue(set.toString(), set.contains("07:45 08:00"));
        assertTrue(set.toString(), set.contains("19:40 19:55"));
        // Thirteen alarms in all: the daily one plus twelve section alarms.
        assertEquals(13, set.size());

        addCourse("数据库原理", GetTimeTableUtil.getTodayWeekday(), "11", "12", 2);
        // Firing the alarm for start time 20:50 gives one notification, titled with the course
        // just added at sections 11-12 today.
        new TimeTableWearAlarmReceiver().onReceive(app, new Intent(BroadcastActions.timetableWearAlarmAction).putExtra("StartTime", "20:50"));
        await(() -> notifications().size() == 1);
        assertEquals("数据库原理", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void examReminderNotifiesOnlyWithinHalfAnHourOfItsTime() {
        // Offsets from now: 10 minutes ago is within half an hour, while 45 minutes ago is not.
        ComingExamEntity fresh = exam("高等数学A(上)", -10);
        ComingExamEntity stale = exam("大学物理", -45);
        ExamListCache.saveExamList(new ArrayList<>(Arrays.asList(fresh, stale)));

        // The stale reminder is dropped without a notification.
        fire(stale);
        assertTrue(notifications().isEmpty());
        fire(fresh);
        assertEquals(1, notifications().size());
        assertEquals("考试提醒：1小时后有考试", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("你的高等数学A(上)考试快到了，请做好准备", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        // Each reminder is handled once: both entries are gone from the stored list.
        assertTrue(ExamListCache.loadExamList().isEmpty());
    }

    /**
     * Builds the entry with Gson from the JSON fields KMMC, TXLX and TXSJ. TXSJ is now plus the
     * offset, formatted with the app's own minute format.
     */
    private ComingExamEntity exam(String name, int minutesFromNow) {
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, minutesFromNow);
        return new com.google.gson.Gson().fromJson("{\"KMMC\":\"" + name + "\",\"TXLX\":\"1\",\"TXSJ\":\""
                + DateTimeUtil.formatMinute.format(at.getTime()) + "\"}", ComingExamEntity.class);
    }

    /**
     * Finds the cached entry with the same course name and fires the receiver with that entry's
     * getLocalAlarmId as xlh. If no entry matches, stored stays null and the getter throws.
     */
    private void fire(ComingExamEntity exam) {
        ComingExamEntity stored = null;
        for (ComingExamEntity e : ExamListCache.loadExamList()) {
            if (e.getKMMC().equals(exam.getKMMC())) {
                stored = e;
            }
        }
        new MyExamAlarmReceiver().onReceive(app, new Intent(BroadcastActions.examAlarmAction)
                .putExtra("xlh", stored.getLocalAlarmId()).putExtra("coursename", stored.getKMMC()));
    }

    @Test
    public void watchGetsTodaysCoursesAndTheConnectionState() {
        warn("warnWatchHaveClassFlag");
        syncTimetable(XN, XQ);
        termAroundToday();
        // The sent-message list is shared, so only messages after this count belong to this test.
        DataLayerListenerService service = Robolectric.buildService(DataLayerListenerService.class).create().get();
        int before = Wearable.MessageApi.getSentMessages().size();

        // A data event on /wear_send with data=start asks for today's courses, and the reply goes
        // to the sender node on /phone_send.
        service.onDataChanged(event("/wear_send", "data", "start"));
        await(() -> Wearable.MessageApi.getSentMessages().size() == before + 1);
        MessageApi.Message reply = Wearable.MessageApi.getSentMessages().get(before);
        assertEquals("/phone_send", reply.path);
        assertEquals("watch-1", reply.nodeId);
        String json = new String(reply.data, StandardCharsets.UTF_8);
        // Every one of today's course names must appear in the reply JSON.
        for (String name : todaysCourses()) {
            assertTrue(json, json.contains("\"name\":\"" + name + "\""));
        }

        service.onDataChanged(event("/phone_wear_connect", "connect", "request"));
        // With the watch reminder switched on, a connect request is answered with "connected".
        assertEquals("connected", new String(Wearable.MessageApi.getSentMessages().get(before + 1).data, StandardCharsets.UTF_8));
        PrefsHelper.getPrefsEditor("cur_user_info").putBoolean(PrefsHelper.userKey("warnWatchHaveClassFlag"), false).commit();
        service.onDataChanged(event("/phone_wear_connect", "connect", "request"));
        // With the switch off, the same request is answered differently.
        assertEquals("no_notication", new String(Wearable.MessageApi.getSentMessages().get(before + 2).data, StandardCharsets.UTF_8));
    }

    private static DataEventBuffer event(String path, String key, String value) {
        DataMap map = new DataMap();
        map.putString(key, value);
        return new DataEventBuffer(Collections.singletonList(
                new DataEvent(DataEvent.TYPE_CHANGED, new DataItem(Uri.parse("wear://watch-1" + path), map))));
    }

    @Test
    public void stepUploadSendsUnsentRowsAndMarksThemSent() {
        StepDataDao dao = new StepDataDao();
        StepDataEntity steps = new StepDataEntity();
        steps.setCurUserid(SessionUtil.getUserKeySuffix());
        steps.setStep_date(DateTimeUtil.getCurTime(DateTimeUtil.formatDay));
        steps.setStep_count("8642");
        // A single unsent row for today.
        dao.insertStep(steps);
        assertEquals(1, dao.queryUnuploadedSteps().size());

        Robolectric.buildIntentService(UploadStepService.class, new Intent()).create().handleIntent();
        // Rows are polled until none is left unsent, and then the recorded request is read.
        await(() -> dao.queryUnuploadedSteps().isEmpty());
        CampusServer.Request sent = server.received("/mobileapi/api/stepCount/saveStepCount").get(0);
        // The body carries the count as a string and deviceType as "1".
        assertTrue(sent.body, sent.body.contains("\"steps\":\"8642\""));
        assertTrue(sent.body, sent.body.contains("\"deviceType\":\"1\""));
    }

    @Test
    public void aStartCreatesTheStepTableThatAnOlderInstallLacks() {
        // an install from before the step table: the timetable table, listed first, is there already
        DBYBG3_SQLiteOpenHelper helper = new DBYBG3_SQLiteOpenHelper(RuntimeEnvironment.getApplication());
        // Dropping step leaves a database that has the timetable table but no step table. The
        // insert and query below succeed only if the table is created again after DBUtil.init.
        helper.getWritableDatabase().execSQL("DROP TABLE step");
        DBUtil.init("ybg3.db", helper);

        StepDataDao dao = new StepDataDao();
        StepDataEntity steps = new StepDataEntity();
        steps.setCurUserid(SessionUtil.getUserKeySuffix());
        steps.setStep_date(DateTimeUtil.getCurTime(DateTimeUtil.formatDay));
        steps.setStep_count("5120");
        dao.insertStep(steps);
        assertEquals(1, dao.queryUnuploadedSteps().size());
    }
}
