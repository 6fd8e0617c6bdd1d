/*
 * Turns schedule date strings into display text and lays a term out as Sunday-first weeks.
 * formatTimeRange and formatCourseTime parse "yyyy-MM-dd HH:mm" pairs and drop the date when both
 * ends fall on today. countWeeks sizes the term through daysBetween, and buildWeekCalendar uses
 * that count to emit seven CalendarItem days per week. The static formatters are shared by every
 * call, and SimpleDateFormat holds mutable state, so calls must stay on one thread at a time.
 */
package com.pelnevel.android.lyyd.schedule.util;

import android.text.TextUtils;
import android.util.SparseArray;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.schedule.entity.CalendarItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ScheduleTimeUtil {

    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");
    private static final SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM月dd日 HH:mm");
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    private static final SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
    private static final SimpleDateFormat dayFormat = new SimpleDateFormat("dd");

    /**
     * 按规则格式化起止时间为字符串
     */
    public static String formatTimeRange(String startTime, String endTime) {
        // An empty end time returns the start time unparsed, or "" when both are empty.
        try {
            if (TextUtils.isEmpty(endTime)) {
                return TextUtils.isEmpty(startTime) ? "" : startTime;
            }
            Date startDate = dateTimeFormat.parse(startTime);
            Date endDate = dateTimeFormat.parse(endTime);
            Date today = new Date();
            // Dates are compared as yyyy-MM-dd text, so 08:00 and 09:40 today give "08:00-09:40",
            // while the same times on another day keep their month and day.
            if (formatDate(startDate).equals(formatDate(endDate))
                    && formatDate(startDate).equals(formatDate(today))) { // 起止都为今天，只显示时间
                return timeFormat.format(startDate) + "-" + timeFormat.format(endDate);
            } else { // 日期不一样或者起始日期不为今天，显示日期+时间
                return monthDayTimeFormat.format(startDate) + "-" + monthDayTimeFormat.format(endDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String formatDate(Date date) {
        return dateFormat.format(date);
    }

    /**
     * Same-day ranges become "HH:mm-HH:mm" for today or "MM-dd HH:mm-HH:mm" for another day;
     * ranges that span several days and unparseable input return the inputs joined as "start-end".
     */
    public static String formatCourseTime(String startTime, String endTime) {
        StringBuilder sb = new StringBuilder();

        Date today;
        try {
            if (TextUtils.isEmpty(endTime)) {
                return TextUtils.isEmpty(startTime) ? "" : startTime;
            }
            today = new Date();
            Date startDate = dateTimeFormat.parse(startTime);
            Date endDate = dateTimeFormat.parse(endTime);
            //起止时间是同一天
            if (yearFormat.format(startDate).equals(yearFormat.format(endDate))
                    && monthFormat.format(startDate).equals(monthFormat.format(endDate))
                    && dayFormat.format(startDate).equals(dayFormat.format(endDate))) {

                //是否是今天
                if (yearFormat.format(startDate).equals(yearFormat.format(today))
                        && monthFormat.format(startDate).equals(monthFormat.format(today))
                        && dayFormat.format(startDate).equals(dayFormat.format(today))) {//今天就不用月日
                    sb.append(timeFormat.format(startDate));
                    sb.append("-");
                    sb.append(timeFormat.format(endDate));
                } else {
                    sb.append(monthDayFormat.format(startDate));
                    sb.append(" ");
                    sb.append(timeFormat.format(startDate));
                    sb.append("-");
                    sb.append(timeFormat.format(endDate));
                }
                return sb.toString();
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return startTime + "-" + endTime;

    }


    /**
     * 根据日期格式化显示"周几"字符串
     *
     * @param date   日期
     * @param prefix 文字前缀
     */
    public static String formatWeekday(Date date, String prefix) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), the numbering weekdayName expects;
        // e.g. a Monday with prefix "周" gives "周一".
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);

        String weekdayName = weekdayName(weekday);

        if (TextUtils.isEmpty(prefix)) {
            return weekdayName;
        } else {
            return prefix + weekdayName;
        }
    }

    /**
     * 计算学期周数
     *
     * @param termParamsEntity 学期参数实体类，这里用到了开始结束日期
     */
    public static int countWeeks(TermParamsEntity termParamsEntity) {
        // A null entity or any exception, such as an unparseable or null date string, gives -1,
        // which makes buildWeekCalendar's loop skip.
        if (termParamsEntity == null) {
            return -1;
        }

        try {

            Calendar end = Calendar.getInstance();

            // The end is moved one day forward so the last term day itself is counted; the clear
            // is overwritten by setTime.
            end.clear();
            end.setTime(DateTimeUtil.formatDay.parse(termParamsEntity.getJsrq()));
            end.add(Calendar.DAY_OF_YEAR, 1);

            Date formatStartDate = DateTimeUtil.formatDay.parse(termParamsEntity.getKsrq());
            int days = daysBetween(end.getTime(), formatStartDate);

            // Rounds up to whole Sunday-first weeks: a Wednesday start (offset 3) ending 16 days
            // later gives 17 + 3 = 20 days, 20 / 7 = 2 remainder 6, so 3 weeks.
            if (days % 7 != 0) {
                return days / 7 + 1;
            } else {
                return days / 7;
            }
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 构建周日历，保证一周七天、星期天在星期一之前
     *
     * @param termParamsEntity 学期参数实体类，这里用到了开始结束日期
     */
    public static SparseArray<List<CalendarItem>> buildWeekCalendar(TermParamsEntity termParamsEntity, int scheduleView, String today) {
        // Keys are week indexes from 0 to weekCount - 1, each holding seven consecutive days
        // starting on a Sunday; ksrq, jsrq and today must all be yyyy-MM-dd.
        SparseArray<List<CalendarItem>> calendarMap = new SparseArray<>();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");

        // termParamsEntity is read outside the try, so it must be non-null; a ParseException
        // leaves the map empty.
        String startEntryDate = termParamsEntity.getKsrq();
        String endEntryDate = termParamsEntity.getJsrq();
        try {
            final Date startDate = fmt.parse(startEntryDate);
            final Date endDate = fmt.parse(endEntryDate);
            Calendar todayCal = Calendar.getInstance();
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(startDate);
            //确定总周数
            int weekCount = countWeeks(termParamsEntity);

            //把开始日期定位到所在周的周日
            startCal.add(Calendar.DAY_OF_MONTH, 1 - startCal.get(Calendar.DAY_OF_WEEK));

            //从第一周开始
            for (int weekIndex = 0; weekIndex < weekCount; weekIndex++) {
                List<CalendarItem> items = new ArrayList<>();
                for (int dayIndex = 0; dayIndex < 7; dayIndex++) {
                    CalendarItem item = new CalendarItem();
                    // Cloned because startCal keeps advancing; sharing it would leave every item
                    // on the final date.
                    item.calendar = (Calendar) startCal.clone();
                    // Each day in the map is distinct, so at most one item gets isToday.
                    if (fmt.format(item.calendar.getTime()).equals(today)) {
                        item.isToday = true;
                    }
                    items.add(item);
                    startCal.add(Calendar.DATE, 1);
                }
                calendarMap.put(weekIndex, items);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendarMap;
    }

    /**
     * 计算两个日期相差多少天，再加上较早日期在当周的偏移天数
     *
     * @param d1 较晚的日期
     * @param d2 较早的日期
     */
    private static int daysBetween(Date d1, Date d2) {

        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        cal1.setTime(d1);
        cal2.setTime(d2);

        // Both dates are cut to their day with DateTimeUtil.clearTimeOfDay; a d2 on a Tuesday adds
        // 2 to the span, and a Sunday adds 0.
        int date1 = weekdayIndex(cal2);

        DateTimeUtil.clearTimeOfDay(cal1);
        DateTimeUtil.clearTimeOfDay(cal2);
        long millis = cal1.getTimeInMillis() - cal2.getTimeInMillis();
        return millisToDays(millis) + date1;
    }


    /**
     * Integer division drops any part-day remainder; the 86,400,000 ms in a day fits in an int.
     */
    private static int millisToDays(long millis) {
        return (int) (millis / (1000 * 60 * 60 * 24));
    }

    /**
     * Maps Calendar's 1-7 to 0-6 with Sunday as 0; both branches equal index - 1.
     */
    private static int weekdayIndex(Calendar cal) {
        int index = cal.get(Calendar.DAY_OF_WEEK);
        return index == 1 ? 0 : index - 1;
    }

    /**
     * Uses Calendar.DAY_OF_WEEK numbering; values outside 1-7 return "".
     */
    public static String weekdayName(int dayWeek) {
        String res = "";
        switch (dayWeek) {
            case 1:
                res = "日";
                break;
            case 2:
                res = "一";
                break;
            case 3:
                res = "二";
                break;
            case 4:
                res = "三";
                break;
            case 5:
                res = "四";
                break;
            case 6:
                res = "五";
                break;
            case 7:
                res = "六";
                break;
        }
        return res;
    }

    /**
     * 获得从0开始计数的星期，0为星期日
     */
    public static String weekdayNameZeroBased(int zeroBasedDayWeek) {
        // Values outside 0-6 return "".
        String res = "";
        switch (zeroBasedDayWeek) {
            case 0:
                res = "日";
                break;
            case 1:
                res = "一";
                break;
            case 2:
                res = "二";
                break;
            case 3:
                res = "三";
                break;
            case 4:
                res = "四";
                break;
            case 5:
                res = "五";
                break;
            case 6:
                res = "六";
                break;
        }
        return res;
    }
}
