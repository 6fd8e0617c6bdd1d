package com.pelnevel.android.report.mobile_campus.module.app.history;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.prefs.PrefsHelper;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global.LastLoginPrefs;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

public class AppSearchStorage extends PrefsHelper {

    /**
     * Empty results are not written. Saving an empty string would make getHistory return null, the
     * same as having nothing stored.
     */
    public static void save(String result) {

        if (TextUtils.isEmpty(result)) {
            LogUtil.d(LastLoginPrefs.class, "method updateResultList()：result  = null.");
            return;
        }
        // History is keyed per user with the session suffix, inside the shared "app_search"
        // preferences.
        getPrefsEditor("app_search").putString(SessionUtil.getUserKeySuffix(), result).commit();
    }

    /**
     * Returns "" when there is no entry and null if reading fails. Both make getHistory return
     * null.
     */
    public static String load() {
        try {
                return getPrefs("app_search").getString(SessionUtil.getUserKeySuffix(), "");
            } catch (Exception e) {
            return null;
        }
    }

}
