/*
 * Helpers built on UserSession's cached user: a logged-in check based on whether a session key
 * exists, and a per-user key suffix.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session;

import android.text.TextUtils;

/**
 * @description: SessionUtil
 */

public class SessionUtil {
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(UserSession.getCurrentUser().getSession_key());
    }

    public static String getUserKeySuffix() {
        // For example, school id 12 and user id 34 give "_12_34".
        return "_" + UserSession.getCurrentUser().getSchoolId() + "_" + UserSession.getCurrentUser().getUserId();
    }
}
