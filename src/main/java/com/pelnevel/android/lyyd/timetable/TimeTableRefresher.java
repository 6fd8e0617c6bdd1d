/*
 * Sends a broadcast with ACTION_UPDATE_TIMETABLE and no extras, so every receiver registered for
 * that action is notified.
 */
package com.pelnevel.android.lyyd.timetable;

import android.content.Context;
import android.content.Intent;

/**
 * 通知课表页面重新获取课表（课程增删改之后调用）
 */
public class TimeTableRefresher {
    public static final String ACTION_UPDATE_TIMETABLE = "com.pelnevel.android.lyyd.report.action.UPDATE_TIMETABLE";

    public static void refresh(Context context) {
        context.sendBroadcast(new Intent(ACTION_UPDATE_TIMETABLE));
    }
}
