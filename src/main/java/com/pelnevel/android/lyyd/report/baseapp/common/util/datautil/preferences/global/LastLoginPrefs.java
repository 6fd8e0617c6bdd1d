/*
 * Saves and reads the last logged-in user id under the key lastLoginUserId in the global_sp_name
 * preferences.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.prefs.PrefsHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

/**
 * 全局配置
 *
 */

public class LastLoginPrefs extends PrefsHelper {

    /**
     * 上一次登录的用户id
     *
     * @param lastLoginUserId
     */
    public static void setLastLoginUserId(String lastLoginUserId) {
        // A null id is logged and ignored, so the previously stored id stays in place.
        if (lastLoginUserId == null) {
            LogUtil.d(LastLoginPrefs.class, "method updateLastLoginUserId()：" + "lastLoginUserId = null.");
            return;
        }

        getPrefsEditor("global_sp_name").putString("lastLoginUserId", lastLoginUserId).commit();
    }

    /**
     * 上一次登录的用户id
     */
    public static String getLastLoginUserId() {
        // Returns "" when no id was ever saved.
        return getPrefs("global_sp_name").getString("lastLoginUserId", "");
    }

}
