/*
 * Converts integers from 0 to 9999 into Chinese numerals digit by digit, pairing each non-zero
 * digit with its place unit.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

/**
 * 数字格式工具类
 */
public class NumberUtil {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    /**
     * 把0到9999的整数写成中文数字，如 3 为"三"、10 为"一十"、105 为"一百零五"；超出范围时返回阿拉伯数字
     */
    public static String toChineseNumber(int number) {
        if (number < 0 || number > 9999) {
            return String.valueOf(number);
        }
        if (number == 0) {
            return DIGITS[0];
        }
        String text = String.valueOf(number);
        StringBuilder sb = new StringBuilder();
        // A run of zeros becomes a single 零, written only when a later non-zero digit follows, so
        // 1010 gives 一千零一十 and 1000 gives just 一千.
        boolean pendingZero = false;
        for (int i = 0; i < text.length(); i++) {
            int digit = text.charAt(i) - '0';
            // Place index counted from the right: in 105 the 1 gets index 2 (百) and the 5 gets
            // index 0 (no unit).
            int unit = text.length() - 1 - i;
            if (digit == 0) {
                pendingZero = true;
                continue;
            }
            if (pendingZero) {
                sb.append(DIGITS[0]);
                pendingZero = false;
            }
            sb.append(DIGITS[digit]).append(UNITS[unit]);
        }
        return sb.toString();
    }
}
