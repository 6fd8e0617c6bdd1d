/*
 * Builds a short display string for a begin–end range given as yyyy-MM-dd HH:mm text. formatDate
 * is used to compare the calendar days involved, and the date part is dropped when the whole range
 * falls on today.
 */
package com.pelnevel.android.lyyd.meeting.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * description：时间格式化
 */

public class DateFormatUtil {
    /**
     * Shared SimpleDateFormat instances, so these methods must not run on several threads at once.
     */
    private static final SimpleDateFormat dateTimeCn = new SimpleDateFormat("MM月dd日 HH:mm");
    private static final SimpleDateFormat timeOnly = new SimpleDateFormat("HH:mm");
    private static final SimpleDateFormat dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final SimpleDateFormat dateOnly = new SimpleDateFormat("yyyy-MM-dd");

    public static String formatRange(String begin, String end) {
        try {
            // An empty end returns begin unparsed, or "" when begin is empty too. A begin that is
            // non-null but cannot be parsed ends in the ParseException path and returns "".
            if (TextUtils.isEmpty(end)) {
                return TextUtils.isEmpty(begin) ? "" : begin;
            }
            if (begin == null) {
                return "";
            }

            Date beginDate = dateTime.parse(begin);
            Date endDate = dateTime.parse(end);
            Date today = new Date();

            //判断开始和结束是不是同一天
            if (formatDate(beginDate).equals(formatDate(endDate))) {
                // Same-day ranges show the end as a time only. A range on today shows only the two
                // times, e.g. 09:00-11:30; on any other day the begin also carries month and day.
                if (formatDate(beginDate).equals(formatDate(today))) {
                    //今天
                    return timeOnly.format(beginDate) + "-" + timeOnly.format(endDate);
                } else {
                    //非今天
                    return dateTimeCn.format(beginDate) + "-" + timeOnly.format(endDate);
                }
            }
            // Ranges that span different days show month, day and time at both ends.
            return dateTimeCn.format(beginDate) + "-" + dateTimeCn.format(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatDate(Date date) {
        return dateOnly.format(date);
    }
}
