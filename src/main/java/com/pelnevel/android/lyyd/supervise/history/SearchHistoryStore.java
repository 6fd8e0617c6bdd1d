/*
 * Reads and writes the keyword-history JSON in the supervise_search preferences, under a key that
 * SessionUtil derives for the current user.
 */
package com.pelnevel.android.lyyd.supervise.history;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.prefs.PrefsHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global.LastLoginPrefs;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

public class SearchHistoryStore extends PrefsHelper {

    public static void saveHistory(String json) {
        // Empty input is logged and not written, so the stored history stays as it was.
        if (TextUtils.isEmpty(json)) {
            LogUtil.d(LastLoginPrefs.class, "method updateResultList()：result  = null.");
            return;
        }
        getPrefsEditor("supervise_search").putString(SessionUtil.getUserKeySuffix(), json).commit();
    }

    public static String loadHistory() {
        try {
            // Gives an empty string when nothing is stored and null if the read throws.
            return getPrefs("supervise_search").getString(SessionUtil.getUserKeySuffix(), "");
        } catch (Exception e) {
            return null;
        }
    }

}
