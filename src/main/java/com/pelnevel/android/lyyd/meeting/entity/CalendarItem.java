/*
 * One day cell of a week grid; buildCalendarWeeks fills calendar and isToday, and hasData is left
 * for callers to set.
 */
package com.pelnevel.android.lyyd.meeting.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.Calendar;

public class CalendarItem implements IEntity {
    public Calendar calendar;
    public boolean isToday = false;
    public boolean hasData;
}
