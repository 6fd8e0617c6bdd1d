/*
 * Gives static access to the app's private SharedPreferences files through the application object,
 * so callers need no Context. It also builds per-user keys from the current session.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;

public class PrefsHelper {
    /**
     * Returns key followed by the session's suffix. For example, "theme" becomes "theme" plus
     * whatever SessionUtil.getUserKeySuffix() returns. Callers must expect the empty-string result
     * when there is no current user.
     */
    public static String userKey(String key) {

        if (UserSession.getCurrentUser() == null) { //无法获取到账号信息返回空
            return "";
        } else {
            return key + SessionUtil.getUserKeySuffix();
        }
    }

    public static SharedPreferences getPrefs(String filename) {
        return BaseApplication.getApplication().getSharedPreferences(filename, Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new Editor. Nothing is stored until the caller commits or applies it.
     */
    public static SharedPreferences.Editor getPrefsEditor(String filename) {
        return BaseApplication.getApplication().getSharedPreferences(filename, Context.MODE_PRIVATE).edit();
    }
}
