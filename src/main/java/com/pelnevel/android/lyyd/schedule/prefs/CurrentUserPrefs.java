/*
 * Keeps a per-user first-launch flag in the cur_user_info preferences under a key built by
 * userKey; it reads as true until setFirstIn stores a value.
 */
package com.pelnevel.android.lyyd.schedule.prefs;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.prefs.PrefsHelper;

public class CurrentUserPrefs extends PrefsHelper {

    private static final String CUR_USER_INFO = "cur_user_info";

    public static void setFirstIn(boolean is_first_in){
        getPrefsEditor(CUR_USER_INFO).putBoolean(userKey("isFirstIn"),is_first_in).commit();
    }

    public static boolean isFirstIn(){
        return getPrefs(CUR_USER_INFO).getBoolean(userKey("isFirstIn"),true);
    }

}
