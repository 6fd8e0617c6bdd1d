package com.pelnevel.android.lyyd.report.baseapp.common.util.session;

import android.content.Context;

import com.pelnevel.android.lyyd.report.baselibrary.framework.util.CrashCollectorFacade;

/**
 * 会话清除工具类
 */
public class SessionCleaner extends CrashCollectorFacade {

    /**
     * init runs before the user fields are blanked, so that the cleared values reach the
     * initialised collector.
     */
    public static void clearSession(Context context, boolean isDebug) {
        init(context, isDebug);
        clearUserInfo();
    }

    public static void clearUserInfo() {
        setCustomParams("schoolId", "");
        setCustomParams("userId", "");
        setCustomParams("userName", "");
    }
}
