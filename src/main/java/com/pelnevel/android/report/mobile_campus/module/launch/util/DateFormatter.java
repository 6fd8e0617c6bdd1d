/*
 * Looks up holiday names in two fixed tables whose entries start with a four-digit month-day key.
 */
package com.pelnevel.android.report.mobile_campus.module.launch.util;

/**
 * 节日查询：公历或农历的月、日对应的节日名称
 */
public class DateFormatter {

    private static final String[] SOLAR_HOLIDAYS = {
            "0101元旦", "0214情人节", "0308妇女节", "0312植树节", "0401愚人节", "0501劳动节", "0504青年节",
            "0601儿童节", "0701建党节", "0801建军节", "0910教师节", "1001国庆节", "1224平安夜", "1225圣诞节"};

    private static final String[] LUNAR_HOLIDAYS = {
            "0101春节", "0115元宵节", "0505端午节", "0707七夕节", "0815中秋节", "0909重阳节", "1208腊八节"};

    /**
     * 返回该日的节日名称，没有节日时返回空串；isLunar 为 true 时按农历月、日查找
     */
    public String getHoliday(int year, int month, int day, boolean isLunar) {
        // Month and day are zero-padded to two digits each: month 5, day 4 gives "0504", which
        // matches "0504青年节" in the solar table.
        String key = String.format("%02d%02d", month, day);
        for (String holiday : isLunar ? LUNAR_HOLIDAYS : SOLAR_HOLIDAYS) {
            if (holiday.startsWith(key)) {
                // Drops the four-digit key and returns only the name, so "0504青年节" yields "青年节".
                return holiday.substring(4);
            }
        }
        return "";
    }
}
