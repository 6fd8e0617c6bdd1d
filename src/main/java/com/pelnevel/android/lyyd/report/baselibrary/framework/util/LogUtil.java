/*
 * Thin wrappers over android.util.Log that build the tag and guard the message before each call.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util;

import android.util.Log;

/**
 * 日志输出工具类，基于android.util.Log.
 * 以类名为标签的方法按级别输出；以数字为标签的方法用 "LogUtil-数字" 作标签，便于按编号过滤.
 */
public class LogUtil {

    private static final String CODE_TAG_PREFIX = "LogUtil-";

    private static String tagOf(Class<?> clazz) {
        // A null class falls back to the tag LogUtil.
        return clazz == null ? "LogUtil" : clazz.getSimpleName();
    }

    private static String tagOf(int code) {
        // For example, code 12 gives the tag LogUtil-12.
        return CODE_TAG_PREFIX + code;
    }

    private static String textOf(String msg) {
        // android.util.Log rejects a null message, so null is logged as the text null.
        return msg == null ? "null" : msg;
    }

    /**
     * 调试级别日志
     */
    public static void d(Class<?> clazz, String msg) {
        Log.d(tagOf(clazz), textOf(msg));
    }

    /**
     * 普通日志(最低级别，用于跟踪流程)
     */
    public static void log(Class<?> clazz, String msg) {
        // This writes at verbose level, the lowest one, below d.
        Log.v(tagOf(clazz), textOf(msg));
    }

    /**
     * 信息级别日志
     */
    public static void info(Class<?> clazz, String msg) {
        Log.i(tagOf(clazz), textOf(msg));
    }

    /**
     * 警告级别日志
     */
    public static void warn(Class<?> clazz, String msg) {
        Log.w(tagOf(clazz), textOf(msg));
    }

    /**
     * 错误级别日志
     */
    public static void error(Class<?> clazz, String msg) {
        Log.e(tagOf(clazz), textOf(msg));
    }

    /**
     * 记录页面上的点击
     *
     * @param clazz    页面
     * @param viewName 被点击的控件
     */
    public static void logClick(Class<?> clazz, String viewName) {
        Log.i(tagOf(clazz), "click: " + textOf(viewName));
    }

    /**
     * 按编号输出调试日志
     *
     * @param code 日志编号
     */
    public static void logByTag(int code, String msg) {
        Log.d(tagOf(code), textOf(msg));
    }

    /**
     * 按编号输出错误日志
     *
     * @param code 日志编号
     */
    public static void recordError(int code, String msg) {
        // Same tag scheme as logByTag, but at error level.
        Log.e(tagOf(code), textOf(msg));
    }
}
