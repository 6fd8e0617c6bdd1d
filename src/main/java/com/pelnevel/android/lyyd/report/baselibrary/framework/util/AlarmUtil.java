/*
 * Schedules broadcasts through the system AlarmManager: a repeating broadcast whose first firing
 * is computed by computeNextTrigger, a single broadcast at an absolute time, and cancellation.
 * Each call wraps the intent in a broadcast PendingIntent keyed by requestCode. So cancelAlarm
 * removes an alarm only when given the same requestCode and an equivalent intent (same action) to
 * the one used when scheduling.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * AlarmUtil
 */
public class AlarmUtil {

    protected static int baseRequestCode = 20000000;

    /**
     * 在指定时间开始，按alarmHour小时的间隔重复发送广播
     */
    public static void setRepeatingAlarm(Context context, String action, int requestCode,
                                         int mHour, int mMin, int mSec, int alarmHour, int startHour) {
        // A null context or empty action returns before anything is scheduled, leaving any
        // existing alarm untouched.
        if (null == context || TextUtils.isEmpty(action)) {
            LogUtil.d(AlarmUtil.class,
                    "sendAlarmBroadcastAtTimeAndLoopEveryDay() null==context or TextUtils.isEmpty(action)");
            return;
        }
        LogUtil.logByTag(25, "mHour=" + mHour + ",requestCode=" + requestCode);
        // Scheduling again with the same requestCode and action yields the same PendingIntent, and
        // AlarmManager replaces the earlier alarm for it rather than adding a second one.
        Intent intent = new Intent(action);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                requestCode, intent, 0); // 用于接收的类（这里采用意图跳转）
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE); // 得到系统Alarm服务
        long triggerAtTime = computeNextTrigger(mHour, mMin, mSec, startHour);
        // The interval is alarmHour in milliseconds, e.g. alarmHour 24 gives 24*3600*1000 =
        // 86,400,000 ms; RTC_WAKEUP wakes the device at that wall-clock time.
        am.setRepeating(
                AlarmManager.RTC_WAKEUP,
                triggerAtTime,
                alarmHour * 3600 * 1000,
                pendingIntent); // 设置闹铃,闹铃类型为以1970年1月1日0点开始的绝对时间
    }

    /**
     * 计算下一次执行时间，精确到秒。
     */
    public static long computeNextTrigger(int mHour, int mMin, int mSec, int startHour) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(new Date(System.currentTimeMillis()));
        // Switching the zone after setTime makes the fields set below refer to the GMT+8 wall
        // clock, so hour, minute and second land on today's GMT+8 date whatever the device zone
        // is.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        calendar.set(Calendar.HOUR_OF_DAY, mHour);
        calendar.set(Calendar.MINUTE, mMin);
        calendar.set(Calendar.SECOND, mSec);
        calendar.set(Calendar.MILLISECOND, 0);

        long triggerAtTime = calendar.getTimeInMillis();
        // 如果当前时间已经超过该时间，就将第一次时间顺延startHour小时
        if (System.currentTimeMillis() > triggerAtTime) {
            // Example: called at 10:00 GMT+8 with 09:00:00 and startHour 24, today's 09:00 has
            // passed, so the first trigger moves to 09:00 the next day.
            calendar.add(Calendar.HOUR_OF_DAY, startHour);
            triggerAtTime = calendar.getTimeInMillis();
        }
        return triggerAtTime;
    }

    /**
     * 只启动一次，从指定的时间开始。
     */
    public static void setOneTimeAlarm(Context context, Intent intent,
                                       int requestCode, long triggerAtTime) {
        if (null == context || null == intent) {
            LogUtil.d(AlarmUtil.class,
                    "sendAlarmBroadcastAtTimeOnlyOne() null==context or null==intent");
            return;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                requestCode, intent, 0); // 用于接收的类（这里采用意图跳转）
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE); // 得到系统Alarm服务（）
        am.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);
    }

    /**
     * 取消Alarm
     */
    public static void cancelAlarm(Context context, Intent intent,
                                   int requestCode) {
        if (null == context || null == intent) {
            LogUtil.d(AlarmUtil.class,
                    "cancelAlarmBroadcast() null==context or null==intent");
            return;
        }
        PendingIntent sender = PendingIntent.getBroadcast(context, requestCode,
                intent, 0);
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }

}
