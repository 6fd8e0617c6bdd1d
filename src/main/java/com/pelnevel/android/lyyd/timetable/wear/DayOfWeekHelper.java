/*
 * Returns today as 1 for Monday through 7 for Sunday; Calendar's Sunday value of 1 becomes 0, then
 * 7.
 */
package com.pelnevel.android.lyyd.timetable.wear;

import java.util.Calendar;

public class DayOfWeekHelper {
    public static int getCurrentDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        int todayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return todayOfWeek == 0 ? 7 : todayOfWeek;
    }
}
