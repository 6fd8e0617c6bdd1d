/*
 * Stores one boolean under userKey("mainMessage") in the "cur_user_info" preferences; the setter
 * calls commit, and the getter returns false when nothing was stored.
 */
package com.pelnevel.android.report.mobile_campus.module.main.prefs;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.prefs.PrefsHelper;

public class MainPrefs extends PrefsHelper {

	public static void setMainMessage(boolean mainMessage) {
		getPrefsEditor("cur_user_info").putBoolean(userKey("mainMessage"), mainMessage).commit();
	}

	public static boolean isMainMessage() {
		return getPrefs("cur_user_info").getBoolean(userKey("mainMessage"), false);
	}

}
