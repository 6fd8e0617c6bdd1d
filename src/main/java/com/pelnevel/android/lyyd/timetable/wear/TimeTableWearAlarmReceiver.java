/*
 * Handles the watch class-reminder alarms and posts a watch-styled notification for each course
 * starting at the alarmed time. A broadcast without a StartTime extra reschedules the per-section
 * alarms through WearAlarmScheduler. A broadcast with StartTime loads this week's timetable and
 * posts it to the handler. The handler finds today's entry, and showCourseNotification builds a
 * notification for each course whose first section starts at that time. onReceive stores the
 * context, term parameters, section map and start time in fields that the later handler callback
 * reads.
 */
package com.pelnevel.android.lyyd.timetable.wear;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.SparseArray;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.BroadcastActions;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.user.warn.WarnFlagPrefs;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.broadcastreceiver.CommomAlarmReceiver;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;
import com.pelnevel.android.lyyd.timetable.R;
import com.pelnevel.android.lyyd.timetable.view.CourseDetailActivity;

import java.util.Date;
import java.util.List;

public class TimeTableWearAlarmReceiver extends CommomAlarmReceiver {

    private TermParamsEntity termParams;
    private SparseArray<CourseSectionsEntity> courseSections;
    /**
     * The section start time carried by the alarm; it is empty when the broadcast is the
     * rescheduling one.
     */
    private String startTime = "";
    /**
     * Kept from onReceive because the handler callback runs after onReceive returns and has no
     * context of its own.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unless both checks pass, nothing happens, not even rescheduling.
        if (!isLifeManagerEnabled() || !WarnFlagPrefs.isWarnWatchHaveClass()) {
            return;
        }
        this.context = context;
        termParams = GetTimeTableUtil.getTermParams("", "");
        courseSections = GetTimeTableUtil.getSectionsMap();
        startTime = intent.getStringExtra("StartTime");

        if (TextUtils.isEmpty(startTime)) {
            if (hasTermParams()) {
                // The value 24 is passed through as the hourOfDay argument of the scheduler's
                // trigger computation.
                WearAlarmScheduler.scheduleCourseWearAlarms(context, BroadcastActions.timetableWearAlarmAction, courseSections, 24);
            }
            return;
        }

        // getCurWeek below needs term parameters, so the alarm is dropped when they or ksrq are
        // missing.
        if (!hasTermParams() || TextUtils.isEmpty(termParams.getKsrq())) {
            return;
        }

        // Zero-based week index; -1 ends processing, and index 0 is otherwise fetched as week "1".
        final int weekIndex = GetTimeTableUtil.getCurWeek(termParams, new Date(System.currentTimeMillis()));
        if(weekIndex == -1) {
            return;
        }
        if (handler != null) {
            // The whole week's timetable is posted with code 5648681, and notifyTodayCourses later
            // picks today's entry from it.
            handler.obtainMessage(5648681,
                    GetTimeTableUtil
                            .getLocalWeekTimetable(
                                    termParams.getXn(),
                                    termParams.getXq(),
                                    (weekIndex + 1) + "")).sendToTarget();
        }
    }

    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            if (msg.what == 5648681) {
                try {
                    List<SingleDayCourseEntity> courseSchedule = (List<SingleDayCourseEntity>) msg.obj;
                    // Only schedules that GetTimeTableUtil reports as having courses reach the
                    // notification step; any cast or processing exception is logged and dropped.
                    if (GetTimeTableUtil.hasCourses(courseSchedule)) {
                        notifyTodayCourses(courseSchedule);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    };

    private void notifyTodayCourses(List<SingleDayCourseEntity> courseSchedule) {
        // The setting and term parameters are checked again because this runs after onReceive,
        // when the handler delivers the message.
        if (context == null || !hasTermParams() || !WarnFlagPrefs.isWarnWatchHaveClass()) {
            return;
        }

        int todayOfWeek = DayOfWeekHelper.getCurrentDayOfWeek();
        // Days are matched with Monday as 1 through Sunday as 7. Only the first entry for today is
        // scanned, and then the loop breaks.
        for (SingleDayCourseEntity daySchedule : courseSchedule) {
            if (daySchedule.getCurDayOfWeek() != todayOfWeek) {
                continue;
            }

            for (ScheduleOfTermEntity course : daySchedule.getCourseList()) {
                String ksjc = course.getKsjc();
                String jsjc = course.getJsjc();
                int st, et;
                try {
                    st = Integer.parseInt(ksjc);
                    et = Integer.parseInt(jsjc);
                    // A course is announced only if its first section starts at the alarmed time.
                    // For example, with StartTime "08:00" and section 1 starting at "08:00", a
                    // course with ksjc "1" matches, and its end time comes from section jsjc. A
                    // bad section number or a missing section is logged, and that course is
                    // skipped.
                    if (startTime.equals(courseSections.get(st).getSksj())) {
                        showCourseNotification(course, startTime, courseSections.get(et).getXksj());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    private boolean hasTermParams() {
        return termParams != null;
    }

    private void showCourseNotification(ScheduleOfTermEntity course, String startTime, String endTime) {
        // The current time in milliseconds, truncated to int, becomes the id, so notifications
        // posted at different milliseconds get different ids and do not replace each other.
        int notificationId = (int) System.currentTimeMillis();
        Intent intent = new Intent(context, CourseDetailActivity.class);
        // The course's xlh is passed to CourseDetailActivity as an intent extra.
        intent.putExtra("xlh", course.getXlh());
        // The notification id is used as the request code, so each notification keeps its own
        // PendingIntent and tapping it opens its own course.
        PendingIntent intent2 = PendingIntent.getActivity(context, notificationId,intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.addLine(context.getString(R.string.wear_student, UserSession.getCurrentUser().getNickname()));
        inboxStyle.addLine(context.getString(R.string.wear_have_class, startTime, endTime));
        inboxStyle.addLine(context.getString(R.string.wear_class_place) + course.getSkdd());
        inboxStyle.addLine(context.getString(R.string.wear_class_teacher) + course.getSkdx());
        inboxStyle.setBigContentTitle(course.getKcmc());

        NotificationCompat.Builder mNotifyBuilder =
                new NotificationCompat.Builder(context)
                        .setLargeIcon(
                                BitmapFactory.decodeResource(context
                                        .getResources(), R.drawable.waer_background))
                        .setStyle(inboxStyle)
                        .setSmallIcon(R.drawable.wear_icon)
                        .setContentTitle(course.getKcmc())
                        .setGroupSummary(true).setContentIntent(intent2);
        mNotifyBuilder.setAutoCancel(true);
        // The builder is extended with default wearable options before build(), and auto-cancel
        // dismisses the notification once it is tapped.
        Notification wearableNotification = new NotificationCompat.WearableExtender().extend(mNotifyBuilder).build();

        NotificationManagerCompat mNotificationManager =
                NotificationManagerCompat.from(context);
        // Issue the notification with the notification manager.
        mNotificationManager.notify(notificationId, wearableNotification);
    }
}
