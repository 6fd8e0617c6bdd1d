/*
 * Returns true only for the ids xiaoche and xiaoli, ignoring case; null gives false.
 */
package com.pelnevel.android.report.mobile_campus.module.app.util;

/**
 * 判断应用是否属于需要特殊处理的应用
 */
public class AppZoomUtil {

    public static boolean isSpecialApp(String applicationId) {
        return "xiaoche".equalsIgnoreCase(applicationId) || "xiaoli".equalsIgnoreCase(applicationId);
    }
}
