/*
 * Writes, finds and deletes events in the system calendar through the CalendarContract content
 * provider. addEvent parses minute-precision time strings into epoch millis and passes them to
 * insertEvent. insertEvent gets a calendar id from getCalendarId, which queries for a calendar and
 * creates a local one as a sync adapter when none exists. It then inserts the event row and adds a
 * reminder row only when an alarm was requested. hasEvent, deleteEvent and deleteEventAt all go
 * through queryOrDeleteEvent, which matches an exact title and a start time within one minute.
 * Every call needs the calendar read/write permissions granted at runtime.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.calendar;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;

import java.util.TimeZone;

/**
 * 系统日历辅助类
 */
public class CalendarHelper {

    /**
     * Provider URIs are kept as strings and parsed with Uri.parse at each use; createCalendar
     * shadows calendarUri with a local variable of the same name.
     */
    private static String calendarUri = "content://com.android.calendar/calendars";
    private static String eventUri = "content://com.android.calendar/events";
    private static String reminderUri = "content://com.android.calendar/reminders";

    /**
     * Identity written by createCalendar; accountName and accountType go both into the calendar
     * row and into the insert URI's query parameters, and accountName is also the owner account.
     */
    private static String calendarName = "移动校园";
    private static String accountName = "calendar@app.example";
    private static String accountType = "com.android.yibaogao";
    private static String calendarDisplayName = "移动校园用户";

    // 获取日历的ID号，不存在时先创建日历
    private static int getCalendarId(Context context) {
        // An existing id is returned first; only a negative query result leads to creating a
        // calendar and querying again, and -1 comes back when creation fails or the fresh query
        // still finds nothing.
        int calId = queryCalendarId(context);
        if (calId >= 0) {
            return calId;
        }
        if (createCalendar(context) >= 0) {
            return queryCalendarId(context);
        }
        return -1;
    }

    // 返回第一个日历的ID，没有日历时返回-1
    private static int queryCalendarId(Context context) {
        int id = -1;
        // No selection is given, so the id comes from the first row of whatever calendars the
        // provider returns, which may belong to any account on the device.
        Cursor calCursor = context.getContentResolver().query(Uri.parse(calendarUri), null, null, null, null);
        if (calCursor == null) {
            if (calCursor != null) {
                calCursor.close();
            }
            return -1;
        }
        try {
            // An empty result returns -1 so that getCalendarId goes on to create a calendar; the
            // finally block closes the cursor on every exit.
            if (calCursor.getCount() <= 0) {
                return id;
            }
            calCursor.moveToFirst();
            int i = calCursor.getInt(calCursor.getColumnIndex(CalendarContract.Calendars._ID));
            return i;
        } finally {
            if (calCursor != null) {
                calCursor.close();
            }
        }
    }

    // 创建日历账户
    private static long createCalendar(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, calendarName);

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, calendarDisplayName);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(CalendarHelper.calendarUri);
        // The provider only lets a sync adapter insert calendars, so the URI carries
        // CALLER_IS_SYNCADAPTER plus the account name and type.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
                .build();
        Uri result = context.getContentResolver().insert(calendarUri, value);
        // A null insert result maps to -1; otherwise the id is parsed from the last path segment
        // of the returned URI.
        long id = result == null ? -1 : ContentUris.parseId(result);
        return id;
    }

    /**
     * 添加日程至系统日历（日程长度默认为1小时），若时间已过则仍可添加
     *
     * @param beginTime  开始时间，时间格式："yyyy-MM-dd HH:mm"
     * @param endTime    结束时间或空（空时则为开始时间后一小时）,时间格式："yyyy-MM-dd HH:mm"
     * @param alarmsTime 提前多少时间提醒或空，时间格式："yyyy-MM-dd HH:mm"
     */
    public static void addEvent(Context context, String scheduleName, String scheduleDescription, String scheduleLocation,
                                @NonNull String beginTime, String endTime, String alarmsTime) {
        // All three strings are parsed with DateTimeUtil.formatMinute, so they must follow the
        // minute-precision pattern in the javadoc.
        long startTimeMills = DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatMinute, beginTime);
        // The default of 30 is passed to insertEvent but never written, because an empty
        // alarmsTime also makes isAutoAlarms false.
        int alarmsTimeMinutes = 30;
        if (!TextUtils.isEmpty(alarmsTime)) {
            long alarmsTimeMills = DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatMinute, alarmsTime);
            // Lead time is the gap between start and alarm, truncated to whole minutes: start
            // 10:00 with alarm 09:45 gives 900000 ms, so 15; an alarm after the start gives a
            // negative value.
            alarmsTimeMinutes = (int) (((startTimeMills - alarmsTimeMills) / 1000) / 60);
        }
        long endTimeMills = startTimeMills + 3600000L;
        if (!TextUtils.isEmpty(endTime)) {
            endTimeMills = DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatMinute, endTime);
        } else {
            try {
                // Parses the date part of beginTime concatenated with "23:58", and the end is
                // replaced by that instant only when it lies within one minute of the default
                // one-hour end; any exception from the parse is printed and the one-hour end kept.
                long temp = DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatMinute, beginTime.split(" ")[0] + "23:58");
                if (Math.abs(temp - endTimeMills) < 60000L) {
                    endTimeMills = temp;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        insertEvent(context, scheduleName, scheduleDescription, scheduleLocation,
                !TextUtils.isEmpty(alarmsTime), startTimeMills, endTimeMills, alarmsTimeMinutes);
    }

    /**
     * @param context          上下文
     * @param scheduleName     Event的名称
     * @param scheduleDescript Event的描述
     * @param scheduleLocation Event的地点
     * @param beginTime        开始时间
     * @param endTime          结束时间
     * @param alarmsTime       活动开始前几分钟通知
     */
    public static void insertEvent(Context context, String scheduleName, String scheduleDescript, String scheduleLocation,
                                   boolean isAutoAlarms, long beginTime, long endTime, int alarmsTime) {
        // A null context or a negative calendar id ends the call silently with no event written.
        if (context == null) {
            return;
        }
        int calId = getCalendarId(context);
        if (calId < 0) { //异常
            return;
        }
        ContentValues evValue = new ContentValues();
        evValue.put(CalendarContract.Events.TITLE, scheduleName); // 添加日程要显示的title
        evValue.put(CalendarContract.Events.DESCRIPTION, scheduleDescript); // 添加日程要显示的description
        evValue.put(CalendarContract.Events.CALENDAR_ID, calId); // 添加事件到该日历
        evValue.put(CalendarContract.Events.DTSTART, beginTime); // 添加起始日期
        evValue.put(CalendarContract.Events.DTEND, endTime); // 添加结束日期
        // The zone is fixed whatever the device zone is; DTSTART and DTEND stay the epoch millis
        // passed in.
        evValue.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai"); // 这个是时区，必须有，
        if (!TextUtils.isEmpty(scheduleLocation)) {
            evValue.put(CalendarContract.Events.EVENT_LOCATION, scheduleLocation); // 事件发生的地点
        }
        if (isAutoAlarms) {
            // HAS_ALARM is set only when a reminder row is about to be added below.
            evValue.put(CalendarContract.Events.HAS_ALARM, 1);
        }

        Uri evResult = context.getContentResolver().insert(Uri.parse(eventUri), evValue);
        if (evResult == null) { // 异常
            return;
        }
        // The new event id, parsed from the returned URI, links the reminder row to this event.
        long eventId = ContentUris.parseId(evResult);
        if (!isAutoAlarms) {
            return;
        }
        ContentValues values = new ContentValues();
        // A reminder row is only inserted when an alarm is set.
        values.put(CalendarContract.Reminders.EVENT_ID, eventId);
        if (isAutoAlarms) {
            values.put(CalendarContract.Reminders.MINUTES, alarmsTime);
        }
        // METHOD_ALERT requests an on-device alert, fired MINUTES before DTSTART.
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri res2 = context.getContentResolver().insert(Uri.parse(reminderUri), values);
        // If the reminder insert fails, the event row already written is kept and only a toast
        // reports it.
        if (res2 == null) {
            ToastUtil.showIfTopActivity(context, "系统日历同步失败");
        }
    }

    //注意：程序的运行时权限申请
    public static void deleteEvent(Context context, String scheduleName, String beginTime) {
        // The boolean from deleteEventAt is discarded.
        deleteEventAt(context, scheduleName, DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatMinute, beginTime));
    }

    public static boolean hasEvent(Context context, String scheduleName, String beginTime) {
        return hasEvent(context, scheduleName, DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatMinute, beginTime));
    }

    public static boolean hasEvent(Context context, String eventTitle, long startTime) {
        return queryOrDeleteEvent(context, eventTitle, startTime, false);
    }

    /**
     * Shared by lookup and deletion: true when a live matching event is found and, when deleting,
     * when the delete call does not return -1.
     */
    private static boolean queryOrDeleteEvent(Context context, String eventTitle, long startTime, boolean isDelete) {
        boolean result = false;
        if (context == null) {
            return result;
        }
        // LIKE only narrows rows on the provider side and the exact match happens in the loop; a
        // null eventTitle becomes the pattern "%null%".
        Cursor eventCursor = context.getContentResolver().query(
                Uri.parse(eventUri),
                null,
                "title LIKE ? ",
                new String[]{"%" + eventTitle + "%"},
                "_id ASC");   // 查询返回结果按ID升序排序
        if (eventCursor == null) {
            if (eventCursor != null) {
                eventCursor.close();
            }
            return result;
        }

        try { // 遍历所有事件，查找title符合要求的event
            if (eventCursor.getCount() > 0) {
                eventCursor.moveToFirst();
                while (!eventCursor.isAfterLast()) {
                    String title = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));
                    long dtStartTime = eventCursor.getLong(eventCursor.getColumnIndex(CalendarContract.Events.DTSTART));
                    // A row matches when its title equals eventTitle exactly and DTSTART is within
                    // one minute of startTime, so a start 30 s away matches and one 60 s away does
                    // not; an empty or null eventTitle never matches.
                    if (!TextUtils.isEmpty(eventTitle) && eventTitle.equals(title) && Math.abs(dtStartTime - startTime) < 60000L) {
                        int eventID = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events._ID));
                        int deleted = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events.DELETED));
                        // Rows flagged DELETED are skipped and the scan continues; the first live
                        // match, lowest _id first, ends the loop.
                        if (deleted != 1) {
                            result = true;
                            if (isDelete) {
                                Uri deleteUri = ContentUris.withAppendedId(Uri.parse(eventUri), eventID);
                                int rows = context.getContentResolver().delete(deleteUri, null, null);
                                // delete returns a row count, so any value other than -1, zero
                                // included, gives true.
                                result = (rows != -1);
                            }
                            break;
                        }
                    }
                    eventCursor.moveToNext();
                }
            }
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }

        return result;
    }

    /**
     * Deletes at most one event: the first live row matching as in queryOrDeleteEvent.
     */
    public static boolean deleteEventAt(Context context, String eventTitle, long startTime) {
        return queryOrDeleteEvent(context, eventTitle, startTime, true);
    }
}
