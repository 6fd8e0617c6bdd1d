/*
 * Stores three strings, a start time, an end time and a last-alter time, each in its own
 * SharedPreferences file under a single key, through the getPrefs and getPrefsEditor helpers
 * inherited from PrefsHelper. Each save call skips null or empty input with a debug log, so a
 * stored value cannot be cleared through it. Each getter returns an empty string when nothing was
 * saved, and null only if reading throws.
 */
package com.pelnevel.android.lyyd.school.location;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.prefs.PrefsHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

public class LocationPrefs extends PrefsHelper{

    /**
     * 保存开始时间
     */
    public static void saveStartTime(String result) {
        if (TextUtils.isEmpty(result)) {
            LogUtil.d(LocationPrefs.class, "method updateSearchList()：result  = null.");
            return;
        }
        SharedPreferences.Editor editor = getPrefsEditor("student_location_startTime");
        // commit writes synchronously, so a getter called right after sees the new value.
        editor.putString("startTime", result).commit();
    }
    /**
     * 获取开始时间，读取失败时返回 null
     */
    public static String getStartTime() {
        String lastCity = null;
        try {
            SharedPreferences prefs = getPrefs("student_location_startTime");
            // The file name and key must match saveStartTime exactly, or the value read back is
            // the empty default.
            lastCity = prefs.getString("startTime", "");
        } catch (Exception e) {
        }
        return lastCity;
    }
    /**
     * 保存结束时间
     */
    public static void saveEndTime(String result) {
        if (TextUtils.isEmpty(result)) {
            LogUtil.d(LocationPrefs.class, "method updateSearchList()：result  = null.");
            return;
        }
        SharedPreferences.Editor editor = getPrefsEditor("student_location_endTime");
        editor.putString("endTime", result).commit();
    }
    /**
     * 获取结束时间，读取失败时返回 null
     */
    public static String getEndTime() {
        String lastCity = null;
        try {
            SharedPreferences prefs = getPrefs("student_location_endTime");
            lastCity = prefs.getString("endTime", "");
        } catch (Exception e) {
        }
        return lastCity;
    }
    /**
     * 保存最后修改时间
     */
    public static void saveLastAlterTime(String result) {
        if (TextUtils.isEmpty(result)) {
            LogUtil.d(LocationPrefs.class, "method updateSearchList()：result  = null.");
            return;
        }
        SharedPreferences.Editor editor = getPrefsEditor("student_location_lastTime");
        editor.putString("lastAlterTime", result).commit();
    }
    /**
     * 获取最后修改时间，读取失败时返回 null
     */
    public static String getLastAlterTime() {
        String lastCity = null;
        try {
            SharedPreferences prefs = getPrefs("student_location_lastTime");
            lastCity = prefs.getString("lastAlterTime", "");
        } catch (Exception e) {
        }
        return lastCity;
    }

}
