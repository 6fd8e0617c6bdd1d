/*
 * One day cell of the term's week calendar; buildWeekCalendar fills calendar with a cloned
 * Calendar and sets isToday.
 */
package com.pelnevel.android.lyyd.schedule.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.IEntity;

import java.util.Calendar;

/**
 * 每一天的日历对象
 */
public class CalendarItem implements IEntity {

    public Calendar calendar;
    public boolean isToday = false;
    public boolean hasData;
}
