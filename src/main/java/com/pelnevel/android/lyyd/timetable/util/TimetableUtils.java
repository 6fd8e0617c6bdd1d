/*
 * Helpers for the timetable screen. They build a two-line date label for a day offset from a given
 * date, check that a term course entry has a code and a usable section range, and give the forward
 * day distance between two weekdays.
 */
package com.pelnevel.android.lyyd.timetable.util;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.util.Calendar;

/**
 * 课表工具类
 */
public class TimetableUtils {

    /**
     * 获取日期字符串
     * @param calendar 当前日期
     * @param offsetDays 当前日期的偏移量
     * @return （日期，周几）的格式数据，如：15\n周六，02月\n周一
     */
    public static String getDateLabel(Calendar calendar, int offsetDays) {
        if(calendar == null) {
            return "\n";
        }
        // Works on a fresh Calendar, so the caller's calendar is never moved; adding DAY_OF_YEAR
        // rolls over month and year ends.
        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.clear();
        tempCalendar.setTime(calendar.getTime());
        tempCalendar.add(Calendar.DAY_OF_YEAR, offsetDays);
        String monthStr = "";
        // Only a nonzero offset that lands on a month's first day shows the month instead of the
        // day; offset 0 always shows the day. Example: landing on day 1 of month 3 gives 03月 then
        // the weekday, and landing on day 15 gives 15 then the weekday.
        if(offsetDays != 0 && tempCalendar.get(Calendar.DAY_OF_MONTH) == 1) { // 某月第一天
            int month = tempCalendar.get(Calendar.MONTH) + 1;
            monthStr = ((month<10)?"0":"") + month + "月";
            return monthStr + "\n" + DateTimeUtil.getDayOfWeekByTheDate(DateTimeUtil.formatDay, DateTimeUtil.formatDay.format(tempCalendar.getTime()));
        } else {
            int day = tempCalendar.get(Calendar.DAY_OF_MONTH);
            monthStr = "" + ((day<10)?"0":"") + day + "";
            return monthStr + "\n" + DateTimeUtil.getDayOfWeekByTheDate(DateTimeUtil.formatDay, DateTimeUtil.formatDay.format(tempCalendar.getTime()));
        }
    }

    /**
     * 课程是否有效
     */
    public static boolean isCourseValid(ScheduleOfTermEntity entity) {
        if(entity == null) {
            return false;
        }
        // 课程代码为空
        if(TextUtils.isEmpty(entity.getKcdm())) {
            return false;
        }
        // 开始节次为空
        if(TextUtils.isEmpty(entity.getKsjc())) {
            return false;
        }
        // 结束节次为空
        if(TextUtils.isEmpty(entity.getJsjc())) {
            return false;
        }
        // 开始节次非数字
        if(!TextUtils.isDigitsOnly(entity.getKsjc())) {
            return false;
        }
        // 结束节次非数字
        if(!TextUtils.isDigitsOnly(entity.getJsjc())) {
            return false;
        }
        int ksjc = Integer.parseInt(entity.getKsjc());
        int jsjc = Integer.parseInt(entity.getJsjc());
        // 开始节次大于结束节次
        if(ksjc > jsjc) {
            String kcmc = entity.getKcmc();
            LogUtil.d(TimetableUtils.class, "courseIsValid() " + kcmc + " 开始节次大于结束节次");
            return false;
        }
        // 开始节次小于0
        if(ksjc < 0) {
            return false;
        }
        // 结束节次小于0
        if(jsjc < 0) {
            return false;
        }
        return true;
    }

    /**
     * 计算从srcWeek到flashWeek向后相差的天数（按一周7天循环）
     * @param srcWeek 起始星期
     * @param flashWeek 目标星期
     */
    public static int getWeekdayDistance(int srcWeek, int flashWeek) {
        // Counts forward within a 7-day cycle. Example: from 5 to 2 gives (7 - 5) + 2 = 4, from 3
        // to 6 gives 3, and the same day gives 0.
        if(flashWeek == srcWeek) {
            return 0;
        } else if(flashWeek > srcWeek) {
            return flashWeek - srcWeek;
        } else if(flashWeek < srcWeek) {
            return (7 - srcWeek) + flashWeek;
        }
        return 0;
    }

}
