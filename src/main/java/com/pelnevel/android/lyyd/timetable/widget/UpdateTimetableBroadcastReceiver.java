/*
 * Receives the module's own broadcasts and turns each of two action strings into a call on a
 * TimetableUpdateListener: one for refreshing the timetable and one for the time selection.
 */
package com.pelnevel.android.lyyd.timetable.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 课表模块内部发送的广播接收器，
 * 用于刷新课表和时间选择。
 */
public class UpdateTimetableBroadcastReceiver extends BroadcastReceiver {
    private TimetableUpdateListener listener;

    public UpdateTimetableBroadcastReceiver(TimetableUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.pelnevel.android.lyyd.report.action.UPDATE_TIMETABLE")) {
            // When no listener is supplied, matching broadcasts are simply ignored.
            if (listener != null) {
                listener.onTimetableUpdated();
            }
        }

        // This is a separate check, not an else, and each action string matches only its own
        // branch.
        if (intent.getAction().equals("com.pelnevel.android.lyyd.report.action.UPDATE_TIMESELECT")) {
            if (listener != null) {
                listener.onTimeSelectUpdated();
            }
        }
    }

    public interface TimetableUpdateListener {
        void onTimetableUpdated();

        void onTimeSelectUpdated();
    }
}
