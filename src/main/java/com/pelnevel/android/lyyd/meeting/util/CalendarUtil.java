/*
 * Turns a term's start and end dates into Sunday-first week counts, week grids and a current-week
 * index, and formats Chinese date and weekday labels. getWeekCount and getCurrentWeek both rely on
 * daysBetween. daysBetween adds the start date's weekday offset to the day difference, so counting
 * begins from the Sunday on or before the term start. buildCalendarWeeks sizes its grid with
 * getWeekCount and starts it on that same Sunday, so a getCurrentWeek result works as a key into
 * its SparseArray.
 */
package com.pelnevel.android.lyyd.meeting.util;

import android.text.TextUtils;
import android.util.SparseArray;

import com.pelnevel.android.lyyd.meeting.entity.CalendarItem;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * description：日历的相关工具
 */

public class CalendarUtil {
    /**
     * SimpleDateFormat keeps mutable state, so these shared instances must not be used from
     * several threads at once.
     */
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");
    private static final SimpleDateFormat chineseMonthDayFormat = new SimpleDateFormat("MM月dd日 HH:mm");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    private static final SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("dd");

    /**
     * 格式化当前操作日期为 yyyy年M月d日 的日期格式
     *
     * @param date 日期
     * @return yyyy年M月d日 格式化的日期字符串
     */
    public static String formatChineseDate(Date date) {
        // Creates a new formatter on every call, so nothing is shared between callers; month and
        // day appear without leading zeros.
        return new SimpleDateFormat("yyyy年M月d日").format(date);
    }

    /**
     * 返回星期几的中文字，前缀非空时拼在前面
     */
    public static String getWeekdayLabel(Date date, String prefix) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the cases map each value to
        // its Chinese weekday character.
        int dayWeek = cal.get(Calendar.DAY_OF_WEEK);
        String weekday = "";
        switch (dayWeek) {
            case 1:
                weekday = "日";
                break;
            case 2:
                weekday = "一";
                break;
            case 3:
                weekday = "二";
                break;
            case 4:
                weekday = "三";
                break;
            case 5:
                weekday = "四";
                break;
            case 6:
                weekday = "五";
                break;
            case 7:
                weekday = "六";
                break;
        }
        // A null or empty prefix returns the bare character; otherwise the prefix is put in front,
        // so a prefix of 周 gives 周一 for a Monday.
        return TextUtils.isEmpty(prefix) ? weekday : prefix + weekday;
    }

    /**
     * 获取周数
     */
    public static int getWeekCount(TermParamsEntity termParams) {
        // -1 means no term, and the catch below also returns -1 when either date fails to parse.
        if (termParams == null) {
            return -1;
        }
        try {
            Calendar endDayOfWeek = Calendar.getInstance();
            endDayOfWeek.clear();
            endDayOfWeek.setTime(DateTimeUtil.formatDay.parse(termParams.getJsrq()));
            // One day is added to the end date so that the term's last day is counted.
            endDayOfWeek.add(Calendar.DAY_OF_YEAR, 1);
            // Example: a term from a Monday to the Sunday 13 days later gives 14 days plus the
            // Monday index 1, 15 in all.
            int betweenDays = daysBetween(endDayOfWeek.getTime(), DateTimeUtil.formatDay.parse(termParams.getKsrq()));
            int betweenweek = 0;
            // Rounding up turns a partial last week into a whole one: 15 gives 15 / 7 + 1 = 3
            // Sunday-first weeks.
            if (betweenDays % 7 != 0) {
                betweenweek = betweenDays / 7 + 1;
            } else {
                betweenweek = betweenDays / 7;
            }
            return betweenweek;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 生成学期内每周的日历日期
     */
    public static SparseArray<List<CalendarItem>> buildCalendarWeeks(TermParamsEntity termParams, int num, String today) {
        // Keys run from 0 to the week count minus one, each holding seven days from Sunday to
        // Saturday. termParams must not be null. A parse failure, or a week count of -1, leaves
        // the array empty.
        SparseArray<List<CalendarItem>> weeksList = new SparseArray<List<CalendarItem>>();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        String ksrq = termParams.getKsrq();//开始日期
        String jsrq = termParams.getJsrq();//结束日期

        try {
            Date ksrqDate = fmt.parse(ksrq);
            Date jsrqDate = fmt.parse(jsrq);
            Calendar today1 = Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(ksrqDate);

            int weeks = getWeekCount(termParams);
            // Moves back to the Sunday of the start week: a Sunday (1) moves by 0 days, a
            // Wednesday (4) by -3.
            calendar.add(Calendar.DAY_OF_MONTH, 1 - calendar.get(Calendar.DAY_OF_WEEK));
            for (int i = 0; i < weeks; i++) {
                List<CalendarItem> subList = new ArrayList<>();
                for (int j = 0; j < 7; j++) {
                    CalendarItem item = new CalendarItem();
                    // Each item gets its own clone, because calendar keeps advancing after this
                    // line.
                    item.calendar = (Calendar) calendar.clone();
                    // Only string equality is checked, so today must be a yyyy-MM-dd string for
                    // any cell to be marked.
                    if (fmt.format(item.calendar.getTime()).equals(today)) {
                        item.isToday = true;
                    }
                    subList.add(item);
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }
                weeksList.put(i, subList);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return weeksList;
    }

    /**
     * Returns the zero-based, Sunday-first week index of date within the term, matching the keys
     * of buildCalendarWeeks. Returns -1 when termParams is null, when either date yields 0, or
     * when date falls outside the term.
     */
    public static int getCurrentWeek(TermParamsEntity termParams, Date date) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.setTime(date);
        // Clearing the time makes the range check compare whole days.
        DateTimeUtil.clearTimeOfDay(cal);
        //用于比较的这一天时间
        long day = cal.getTime().getTime();
        //学期开始
        long ksrq = 0;
        long jsrq = 0;
        //判断学期参数是否存在
        if (termParams != null) {
            ksrq = DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatDay, termParams.getKsrq());
            jsrq = DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatDay, termParams.getJsrq());
        }
        // ksrq and jsrq stay 0 when termParams is null, and a zero from either lookup is treated
        // the same way.
        if (ksrq == 0 || jsrq == 0) {
            LogUtil.d(GetTimeTableUtil.class, "GetTimeTableUtil.class getCurWeek ksrq==0||jsrq==0 学期开始或结束日期解析错误");
            return -1;
        }

        try {

            //在学期开始结束时间内才去查找当前周数
            if (day >= ksrq && day <= jsrq) {
                // Example: with a term starting on a Wednesday (index 3) and date the following
                // Sunday, 4 days later, 4 + 3 = 7 and 7 / 7 = 1, the second week.
                int betweenWeek = daysBetween(date, DateTimeUtil.formatDay.parse(termParams.getKsrq())) / 7;
                LogUtil.logByTag(19, "getCurWeek betweenWeeks=" + betweenWeek);
                return betweenWeek;
            }
            LogUtil.logByTag(19, "getCurWeek else");
        } catch (ParseException e) {
            e.printStackTrace();
            LogUtil.logByTag(19, "getCurWeek ParseException=" + e.toString());
        }
        return -1;
    }

    /**
     * 两个日期相差的天数，再加上起始日期在周内的偏移
     */
    private static int daysBetween(Date now, Date returnDate) {
        // The weekday index is taken from returnDate before its time is cleared; the result is the
        // whole-day difference of now minus returnDate, plus that index.
        Calendar cNow = Calendar.getInstance();
        Calendar cReturnDate = Calendar.getInstance();
        cNow.setTime(now);
        cReturnDate.setTime(returnDate);
        int chineseFirstDayOfWeekIndex = weekdayIndex(cReturnDate);
        DateTimeUtil.clearTimeOfDay(cNow);
        DateTimeUtil.clearTimeOfDay(cReturnDate);
        long todayMs = cNow.getTimeInMillis() - cReturnDate.getTimeInMillis();
        return millisToDays(todayMs) + chineseFirstDayOfWeekIndex;
    }

    /**
     * 毫秒转换成天
     */
    private static int millisToDays(long ms) {
        // Integer division truncates toward zero, so any remainder under a full day is dropped.
        return (int) (ms / (1000 * 60 * 60 * 24));
    }

    /**
     * 返回日期在一周中的下标，周日为0
     */
    private static int weekdayIndex(Calendar calendar) {
        // Sunday maps to 0 and Monday to Saturday map to 1 through 6, giving a Sunday-first index.
        int ret = calendar.get(Calendar.DAY_OF_WEEK);
        if (ret == Calendar.SUNDAY) {
            return 0;
        }
        return ret - 1;
    }
}
