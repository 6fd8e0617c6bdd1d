/*
 * Formats, parses and compares dates for display, using SimpleDateFormat and Calendar in the
 * device time zone. The public string helpers take a format chosen by the caller, return 0, null
 * or an empty string when parsing fails, and log the exception. getRelativeDate and
 * normalizeDateTime accept server values in several shapes through parseServerTime, which also
 * takes epoch seconds or milliseconds. describe then turns a parsed time into text relative to a
 * reference moment.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具类
 */
public class DateTimeUtil {

    /** 2018-09-01 08:30 */
    public static final SimpleDateFormat formatMinute = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /** 2018-09-01 */
    public static final SimpleDateFormat formatDay = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /** 2018-09-01 08:30:00 */
    public static final SimpleDateFormat formatSecond = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /** 09-01 */
    public static final SimpleDateFormat formatMonthDay = new SimpleDateFormat("MM-dd", Locale.CHINA);
    /** 2018/09/01 */
    public static final SimpleDateFormat formatSlashDay = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
    /** 08:30 */
    public static final SimpleDateFormat formatHourMinute = new SimpleDateFormat("HH:mm", Locale.CHINA);

    /**
     * 星期的中文字，下标与Calendar.DAY_OF_WEEK - 1一致，0为周日
     */
    public static final String[] WEEK_DAY_CHARS = {"日", "一", "二", "三", "四", "五", "六"};

    /** 服务器时间可能出现的格式，按从长到短的顺序尝试 */
    private static final String[] SERVER_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 按指定格式返回当前时间
     */
    public static String getCurTime(SimpleDateFormat format) {
        return format.format(new Date());
    }

    /**
     * 把指定格式的时间串转成毫秒数，解析失败返回0
     */
    public static long getTimeBySpecialFormatTimeStr(SimpleDateFormat format, String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            return 0;
        }
        try {
            // parse reads from the start of the string and ignores any trailing text, so a string
            // longer than the pattern still succeeds.
            return format.parse(timeStr).getTime();
        } catch (ParseException e) {
            LogUtil.d(DateTimeUtil.class, "getTimeBySpecialFormatTimeStr() " + e.toString());
            return 0;
        }
    }

    /**
     * 把fromFormat格式的时间串转成toFormat格式，解析失败返回null
     */
    public static String getSpecialFormatTime(SimpleDateFormat fromFormat, SimpleDateFormat toFormat, String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            return null;
        }
        try {
            return toFormat.format(fromFormat.parse(timeStr));
        } catch (ParseException e) {
            LogUtil.d(DateTimeUtil.class, "getSpecialFormatTime() " + e.toString());
            return null;
        }
    }

    /**
     * 返回某天之后(days为负则之前)若干天的时间串，时分秒不变；解析失败返回null
     */
    public static String getTheDayAfterSomeDay(SimpleDateFormat fromFormat, SimpleDateFormat toFormat, String timeStr, int days) {
        if (TextUtils.isEmpty(timeStr)) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(fromFormat.parse(timeStr));
            // add carries into month and year, so one day after the last day of a year lands on
            // the first day of the next; negative days go back.
            calendar.add(Calendar.DAY_OF_YEAR, days);
            return toFormat.format(calendar.getTime());
        } catch (ParseException e) {
            LogUtil.d(DateTimeUtil.class, "getTheDayAfterSomeDay() " + e.toString());
            return null;
        }
    }

    /**
     * 返回该日期是星期几("一"到"日")，解析失败返回空串
     */
    public static String getDayOfWeekByTheDate(SimpleDateFormat format, String timeStr) {
        if (TextUtils.isEmpty(timeStr)) {
            return "";
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(timeStr));
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
            // WEEK_DAY_CHARS directly: 7 gives 六.
            return WEEK_DAY_CHARS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            LogUtil.d(DateTimeUtil.class, "getDayOfWeekByTheDate() " + e.toString());
            return "";
        }
    }

    /**
     * 把星期的数字(1到7，7或0为周日)转成中文字；不是数字时原样返回
     */
    public static String getDayOfWeekByNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        try {
            int day = Integer.parseInt(number.trim());
            if (day >= 0 && day <= 7) {
                // Modulo 7 maps both 0 and 7 to 日, and 3 gives 三. Values outside 0 to 7, such as
                // 8, fall through and come back unchanged, as does text that is not a number; the
                // input is trimmed only for parsing.
                return WEEK_DAY_CHARS[day % 7];
            }
        } catch (NumberFormatException e) {
            LogUtil.d(DateTimeUtil.class, "getDayOfWeekByNumber() " + e.toString());
        }
        return number;
    }

    /**
     * 把时分秒和毫秒清零，只保留日期
     */
    public static void clearTimeOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * 返回两个日期相差的天数(按日历日计，不看时分秒)，即 date 减去 from
     */
    public static int getDaysBetween(Date date, Date from) {
        // Both calendars are moved to local midnight before subtracting, so only calendar days
        // count: 23:50 on one day and 00:10 the next give 1, and a date earlier than from gives a
        // negative count.
        Calendar end = Calendar.getInstance();
        end.setTime(date);
        clearTimeOfDay(end);
        Calendar start = Calendar.getInstance();
        start.setTime(from);
        clearTimeOfDay(start);
        // Rounding absorbs the hour gained or lost across a daylight saving change.
        return (int) Math.round((end.getTimeInMillis() - start.getTimeInMillis()) / (double) DAY);
    }

    /**
     * start不晚于end时返回true；时间解析失败时抛出ParseException
     */
    public static boolean isOnOrBefore(String start, String end, SimpleDateFormat format) throws ParseException {
        return !format.parse(start).after(format.parse(end));
    }

    /**
     * 当前是否为上午
     */
    public static boolean isAm() {
        return Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM;
    }

    /**
     * 以服务器时间为基准，把发布时间显示为"刚刚"、"5分钟前"、"3小时前"、"昨天 08:30"、"09-01 08:30"或"2017-09-01"，
     * 再接上suffix；时间无法解析时原样返回
     *
     * @param time       发布时间(服务器格式的时间串或毫秒数)
     * @param serverTime 服务器当前时间，为空时用本机时间
     * @param suffix     接在结果后面的文字，如"回复"
     */
    public static String getRelativeDate(String time, String serverTime, String suffix) {
        Date date = parseServerTime(time);
        if (date == null) {
            // An unparsable time is returned as it is, without the suffix; null comes back as an
            // empty string.
            return time == null ? "" : time;
        }
        Date now = parseServerTime(serverTime);
        // An empty or unparsable serverTime falls back to the device clock.
        return describe(date, now == null ? new Date() : now) + (suffix == null ? "" : suffix);
    }

    /**
     * 以本机时间为基准的相对时间，规则同getRelativeDate
     */
    public static String getTimeAgo(String time, String suffix) {
        return getRelativeDate(time, null, suffix);
    }

    /**
     * 把服务器时间统一成"yyyy-MM-dd HH:mm"显示；无法解析时原样返回
     */
    public static String normalizeDateTime(String time) {
        Date date = parseServerTime(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    private static Date parseServerTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String value = time.trim();
        // Only all-digit strings of ten or more characters are treated as epoch values; shorter
        // digit strings go on to the patterns, match none and yield null.
        if (TextUtils.isDigitsOnly(value) && value.length() >= 10) {
            long millis = Long.parseLong(value);
            // Ten digits are seconds since the epoch, longer values are milliseconds.
            return new Date(value.length() == 10 ? millis * 1000 : millis);
        }
        // Trying the longest pattern first matters because parse ignores trailing text: trying
        // yyyy-MM-dd first on a value with hours, minutes and seconds would succeed and drop the
        // time. Non-lenient parsing rejects out-of-range fields such as month 13 instead of
        // rolling them over.
        for (String pattern : SERVER_PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                return format.parse(value);
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }

    private static String describe(Date date, Date now) {
        long diff = now.getTime() - date.getTime();
        // Negative differences, that is times ahead of now, also read as 刚刚.
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            // Integer division floors, so 5 minutes 59 seconds gives 5分钟前.
            return diff / MINUTE + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        today.setTime(now);
        clearTimeOfDay(today);
        // Hours are shown only for times since today's midnight, again floored, so 3 hours 40
        // minutes ago gives 3小时前. The minute checks come first, so at 00:30 a time of 23:50 the
        // day before still reads 40分钟前.
        if (date.getTime() >= today.getTimeInMillis()) {
            return diff / HOUR + "小时前";
        }
        // Anything from yesterday's midnight onward counts as yesterday: at 01:30, a time of 23:50
        // the evening before gives 昨天 23:50.
        if (date.getTime() >= today.getTimeInMillis() - DAY) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        // Older times in the current year show month, day and time; earlier years show only the
        // full date.
        if (target.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
