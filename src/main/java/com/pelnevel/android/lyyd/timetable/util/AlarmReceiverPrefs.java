/*
 * Stores and reads the date of the most recent class-start reminder in the cur_user_info
 * preferences, under a per-user key from userKey.
 */
package com.pelnevel.android.lyyd.timetable.util;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.prefs.PrefsHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

/**
 * 课程即将开课提醒用户数据操作类
 */
public class AlarmReceiverPrefs extends PrefsHelper {

    /**
     * 设置最近一次提醒日期
     * @param lastAlarmReceiverDate 最近一次提醒日期
     */
    public static void setLastAlarmReceiverDate(String lastAlarmReceiverDate) {
        // Null or empty input is logged and skipped, so an already stored date can't be cleared
        // through this method.
        if(TextUtils.isEmpty(lastAlarmReceiverDate)) {
            LogUtil.d(AlarmReceiverPrefs.class, "TimeTableAlarmReceiverSharePreferencesUtil.class method updateLastAlarmReceiver()：" +
                    " lastAlarmReceiverDate is null.");
            return;
        }
        getPrefsEditor("cur_user_info").putString(userKey("lastAlarmReceiverDate"), lastAlarmReceiverDate).commit();
    }

    /**
     * 获取最近一次提醒日期
     * @return 最近一次提醒日期，未设置时为空字符串
     */
    public static String getLastAlarmReceiverDate() {
        // Returns the empty string when nothing has been stored for the current user.
        return getPrefs("cur_user_info").getString(userKey("lastAlarmReceiverDate"), "");
    }
}
