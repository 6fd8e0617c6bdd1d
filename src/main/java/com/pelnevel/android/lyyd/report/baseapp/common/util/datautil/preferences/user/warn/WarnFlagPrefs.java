/*
 * Reads two reminder switches from cur_user_info through userKey; each is false when never stored,
 * and nothing here writes them.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.user.warn;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.prefs.PrefsHelper;

/**
 * 提醒开关设置
 *
 */

public class WarnFlagPrefs extends PrefsHelper {

    public static boolean isWarnHaveClass() {
        return getPrefs("cur_user_info").getBoolean(
                userKey("warnHaveClassFlag"), false);
    }

    public static boolean isWarnWatchHaveClass() {
        return getPrefs("cur_user_info").getBoolean(
                userKey("warnWatchHaveClassFlag"), false);
    }

}
