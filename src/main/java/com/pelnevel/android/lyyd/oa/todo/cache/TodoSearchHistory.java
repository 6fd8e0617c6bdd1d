package com.pelnevel.android.lyyd.oa.todo.cache;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.prefs.PrefsHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global.LastLoginPrefs;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

public class TodoSearchHistory extends PrefsHelper {

    public static void saveKeyword(String keyword) {
        // Empty strings are logged and not written, so an earlier stored value stays in place.
        if (TextUtils.isEmpty(keyword)) {
            LogUtil.d(LastLoginPrefs.class,
                    "method updateResultList()：result  = null.");
            return;
        }
        // commit writes synchronously and blocks the caller until it finishes.
        getPrefsEditor("todo_search").putString(SessionUtil.getUserKeySuffix(), keyword)
                .commit();
    }

    public static String loadKeyword() {
        try {
            // Returns an empty string when nothing is stored, and null if reading throws.
            return getPrefs("todo_search").getString(SessionUtil.getUserKeySuffix(), "");
        } catch (Exception e) {
            return null;
        }
    }
}
