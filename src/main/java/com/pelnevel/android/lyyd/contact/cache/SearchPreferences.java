/*
 * Stores the contact search history string and per-group expanded flags in the "contact_search"
 * preferences file. Every key starts with the current user's key suffix, so each user keeps
 * separate values.
 */
package com.pelnevel.android.lyyd.contact.cache;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.prefs.PrefsHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global.LastLoginPrefs;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

/**
 * 缓存联系人搜索记录
 */
public class SearchPreferences extends PrefsHelper {
    private static final String PREFS_FILE_NAME = "contact_search";

    public static void saveResult(String result) {
        // Empty input is logged and ignored, leaving any existing history in place; commit writes
        // synchronously.
        if (TextUtils.isEmpty(result)) {
            LogUtil.d(LastLoginPrefs.class,
                    "method updateResultList()：result  = null.");
            return;
        }

        getPrefsEditor(PREFS_FILE_NAME).putString(SessionUtil.getUserKeySuffix(),
                result).commit();
    }

    public static String loadResult() {
        try {
            // Gives "" when nothing is stored and null if the read fails; Gson turns either one
            // into a null list.
            return getPrefs(PREFS_FILE_NAME).getString(SessionUtil.getUserKeySuffix(), "");
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isGroupExpanded(String name) {
        try {
            // The key is the user suffix plus the group name; groups count as expanded when the
            // flag is unset or the read fails.
            return getPrefs(PREFS_FILE_NAME).getBoolean(SessionUtil.getUserKeySuffix() + name, true);
        } catch (Exception e) {
            return true;
        }
    }

    public static void setGroupExpanded(String name, boolean b) {
        // Empty names are logged and skipped, so that group keeps reading as expanded by default.
        if (TextUtils.isEmpty(name)) {
            LogUtil.d(LastLoginPrefs.class, "method setGroupNameExpand()：result  = null.");
            return;
        }
        getPrefsEditor(PREFS_FILE_NAME).putBoolean(SessionUtil.getUserKeySuffix() + name, b).commit();
    }


}
