/*
 * Saves per-user group display habits, an expanded flag and a name for each group id, in the
 * common_behavior_habit preferences. Each entry is keyed by the session's user suffix followed by
 * the group id, so users on one device keep separate values. Readers turn any failure into a
 * default, and writers log and skip an empty id.
 */
package com.pelnevel.android.lyyd.base.prefs;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.prefs.PrefsHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global.LastLoginPrefs;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

public class HabitPrefs extends PrefsHelper {
    public static boolean isGroupExpanded(String groupId) {
        try {
            SharedPreferences preferences = getPrefs("common_behavior_habit");
            String key = SessionUtil.getUserKeySuffix() + groupId;
            // A group that was never saved reads as expanded.
            return preferences.getBoolean(key, true);
        } catch (Exception e) {
            // Any exception while reading, such as a value of another type stored under the key,
            // also falls back to expanded.
            return true;
        }
    }

    public static void setGroupExpanded(String groupId, boolean expand) {
        if (TextUtils.isEmpty(groupId)) {
            LogUtil.d(LastLoginPrefs.class, "method setGroupNameExpand()："
                    + "result  = null.");
        } else {
            SharedPreferences.Editor editor = getPrefsEditor("common_behavior_habit");
            String key = SessionUtil.getUserKeySuffix() + groupId;
            // commit writes to disk synchronously before returning.
            editor.putBoolean(key, expand).commit();
        }
    }

    public static String getGroupName(String groupId) {
        try {
            SharedPreferences preferences = getPrefs("common_behavior_habit");
            String key = SessionUtil.getUserKeySuffix() + groupId;
            // A missing name comes back as an empty string.
            return preferences.getString(key, "");
        } catch (Exception e) {
            return "";
        }
    }

    public static void setGroupName(String groupId, String groupName) {
        if (TextUtils.isEmpty(groupId)) {
            LogUtil.d(LastLoginPrefs.class, "method setGroupNameExpand()："
                    + "result  = null.");
        } else {
            SharedPreferences.Editor editor = getPrefsEditor("common_behavior_habit");
            String key = SessionUtil.getUserKeySuffix() + groupId;
            editor.putString(key, groupName).commit();
        }
    }
}
