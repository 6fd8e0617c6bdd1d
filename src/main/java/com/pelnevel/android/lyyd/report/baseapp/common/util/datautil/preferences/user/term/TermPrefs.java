/*
 * Saves and reads timetable settings in the cur_user_info preferences: schedule display form, term
 * parameters, current term, class time sections and cache times for each xn/xq pair. Every key
 * passes through userKey. The schedule-form key is also prefixed with the current user id and "_",
 * so its setter and getter must build that key the same way. Setters log and skip bad input, and
 * getters return "" when nothing is stored.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.user.term;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.prefs.PrefsHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

/**
 * term 本地存储管理类
 *
 */

public class TermPrefs extends PrefsHelper {

    /**
     * 本地缓存课表形式
     */
    public static void setCacheBJSchedule(String cacheBJSchedule) {
        // Both null and "" are rejected here, while the term, current-term and section setters
        // reject only null.
        if (TextUtils.isEmpty(cacheBJSchedule)) {
            LogUtil.d(TermPrefs.class,
                    "method updateCacheBJSchedule()：" + " cacheBJSchedule = null.");
            return;
        }
        // The key is the current user id, then "_", then userKey("cacheBJSchedule").
        // getCacheBJSchedule must build exactly this string to read the value back.
        getPrefsEditor("cur_user_info").putString(UserSession.getCurrentUser().getUserId() + "_" +
                userKey("cacheBJSchedule"), cacheBJSchedule).commit();
    }

    /**
     * 获取本地缓存课表形式
     */
    public static String getCacheBJSchedule() {
        return getPrefs("cur_user_info")
                .getString(UserSession.getCurrentUser().getUserId() + "_" + userKey("cacheBJSchedule"),
                        "");

    }

    public static void setTermParams(String termParams) {
        if (termParams == null) {
            LogUtil.d(TermPrefs.class, "method updateTermParams()：" + " termParams = null.");
            return;
        }
        // The key name terParams is shared with getTermParams, so renaming it in only one place
        // stops stored values from being read.
        getPrefsEditor("cur_user_info").putString(userKey("terParams"), termParams).commit();
    }

    public static void setCurrentTerm(String recentTerm) {
        if (recentTerm == null) {
            LogUtil.d(TermPrefs.class, "method saveRecentTerm()：" + " termParams = null.");
            return;
        }
        getPrefsEditor("cur_user_info").putString(userKey("currentTerm"), recentTerm).commit();
    }

    public static String getCurrentTerm() {
        return getPrefs("cur_user_info").getString(userKey("currentTerm"), "");
    }

    public static String getTermParams() {
        return getPrefs("cur_user_info").getString(userKey("terParams"), "");
    }

    /**
     * 设置课程上课时间节点
     */
    public static void setCourseSections(String courseSections) {
        if (courseSections == null) {
            LogUtil.d(TermPrefs.class,
                    "TimeTableSharePreferencesUtil.class method updateCourseSections()：" + " courseSections = null.");
            return;
        }
        getPrefsEditor("cur_user_info").putString(userKey("courseSections"), courseSections).commit();
    }

    /**
     * 获取课程上课时间节点
     */
    public static String getCourseSections() {
        return getPrefs("cur_user_info").getString(userKey("courseSections"), "");
    }

    /**
     * 更新课程时间
     *
     * @param xn
     * @param xq
     * @param cacheTime
     */
    public static void saveCourseListTime(String xn, String xq, String cacheTime) {
        // All three values must be non-empty; otherwise nothing is written.
        if (TextUtils.isEmpty(xn) || TextUtils.isEmpty(xq) || TextUtils.isEmpty(cacheTime)) {
            LogUtil.d(TermPrefs.class,
                    "TimeTableSharePreferencesUtil.class method updateGetCourseListTimeForXNXQ()：" + " xn or xq or cacheTime is empty.");
            return;
        }

        // Each xn/xq pair gets its own entry. For example, xn "A" and xq "1" give
        // userKey("A-1-cacheTime"), so different pairs never overwrite each other.
        getPrefsEditor("cur_user_info").putString(userKey(xn + "-" + xq + "-cacheTime"), cacheTime).commit();
    }

    /**
     * 获取课程时间
     *
     * @param xn
     * @param xq
     */
    public static String getCourseListTime(String xn, String xq) {
        String getCourseListTimeForXNXQCacheTime = "";
        // An empty xn or xq returns "" without reading preferences, the same value a missing entry
        // gives.
        if (TextUtils.isEmpty(xn) || TextUtils.isEmpty(xq)) {
            LogUtil.d(TermPrefs.class,
                    "TimeTableSharePreferencesUtil.class method getGetCourseListTimeForXNXQ()：" + " xn or xq  is empty.");
            return getCourseListTimeForXNXQCacheTime;
        }
        return getPrefs("cur_user_info").getString(userKey(xn + "-" + xq + "-cacheTime"), "");
    }
}
