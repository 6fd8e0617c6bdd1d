/*
 * String helpers: an http/https prefix check, a lenient integer parse and a list join.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

/**
 * 网址与参数处理工具类
 */
public class UrlUtil {

    /**
     * 是否为http或https网址(不区分大小写)
     */
    public static boolean isUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String lower = str.trim().toLowerCase(Locale.ENGLISH);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * 把字符串转成整数，为空或不是整数时返回null
     */
    public static Integer toInteger(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            // Trims before parsing, so " 42 " gives 42; "4.2" or a value beyond int range throws
            // NumberFormatException and gives null.
            return Integer.valueOf(str.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 用分隔符把各项连接成一个字符串，列表为空时返回空串
     */
    public static String join(List<String> items, String separator) {
        if (items == null || items.isEmpty()) {
            return "";
        }
        return TextUtils.join(separator, items);
    }
}
