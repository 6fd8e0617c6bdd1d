/*
 * Registers the alarms that drive the watch class reminders: a repeating alarm on the wear alarm
 * action, then a one-time alarm for each course section, set 15 minutes before the section starts.
 * Each one-time alarm carries the section's start time as StartTime, which
 * TimeTableWearAlarmReceiver matches against course sections.
 */
package com.pelnevel.android.lyyd.timetable.wear;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.BroadcastActions;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.AlarmUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class WearAlarmScheduler extends AlarmUtil {

    public static void scheduleCourseWearAlarms(Context context, String action, SparseArray<CourseSectionsEntity> courseSections, int hourOfDay) {
        if (context == null || TextUtils.isEmpty(action)) {
            return;
        }
        // This alarm uses the wear action constant whatever action was passed, while the
        // per-section alarms below use the passed action. It is set even when courseSections is
        // null.
        AlarmUtil.setRepeatingAlarm(context, BroadcastActions.timetableWearAlarmAction, 102, 3, 0, 0, 24, 24);
        if(courseSections == null) {
            return;
        }
        int nowHour;
        try {
            nowHour = Integer.parseInt(new SimpleDateFormat("HH").format(Calendar.getInstance().getTime()));
        } catch (Exception e) {
            return;
        }
        if(nowHour<3){//现在时间还早，不发送
            return;
        }
        for (int i = 0; i < courseSections.size(); i++) {
            CourseSectionsEntity cse = courseSections.get(courseSections.keyAt(i));
            try {
                String sTime = cse.getSksj();
                String[] timeParams = sTime.split(":");
                // Start times not of the form "HH:mm" are skipped silently; bad numbers or a null
                // entry are logged and skipped.
                if (timeParams.length == 2) {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    int hour;
                    int minute;
                    Calendar calendar;
                    calendar = Calendar.getInstance();
                    hour = Integer.parseInt(timeParams[0]);
                    minute = Integer.parseInt(timeParams[1]);
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    // Example: "08:00" becomes "07:45", and "00:10" becomes "23:50", since only
                    // the hour and minute are reused.
                    calendar.add(Calendar.MINUTE, -15);
                    sTime = format.format(calendar.getTime());
                    timeParams = sTime.split(":");

                    hour =  Integer.parseInt(timeParams[0]);
                    minute =  Integer.parseInt(timeParams[1]);
                    Intent intent = new Intent(action);
                    // The unshifted start time is sent because the receiver compares it with
                    // section start times.
                    intent.putExtra("StartTime", cse.getSksj());
                    // baseRequestCode is incremented for each alarm, so each one gets its own
                    // request code.
                    AlarmUtil.setOneTimeAlarm(context, intent, baseRequestCode++, AlarmUtil.computeNextTrigger(hour, minute, 0, hourOfDay));
                }
            } catch (Exception e) {
                String str = e.toString();
                LogUtil.d(WearAlarmScheduler.class, "method sendAlarmBroadcastForCourseWear:" + str);
            }
        }
    }

}
