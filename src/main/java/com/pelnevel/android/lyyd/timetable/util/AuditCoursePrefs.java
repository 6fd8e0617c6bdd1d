/*
 * Persists audit-course settings in the cur_user_info preferences under per-user keys: the two
 * filter-support flags of AuditCourseParams and a supported search key type string. Saving and
 * loading use the same key names, so both sides must change together if a key is renamed.
 */
package com.pelnevel.android.lyyd.timetable.util;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.prefs.PrefsHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.timetable.entity.AuditCourseParams;

/**
 * 旁听课用户数据操作类
 */
public class AuditCoursePrefs extends PrefsHelper {

    /**
     * 保存关于旁听课的的参数数据
     */
    public static void saveAuditCourseParams(AuditCourseParams params) {
        // A null params object is logged and nothing is written.
        if(params == null) {
            LogUtil.d(AlarmReceiverPrefs.class, "method updateAuditCourseParams()：context or params is null.");
            return;
        }
        // Both flags go into one editor and one commit, so they are written together.
        getPrefsEditor("cur_user_info")
                .putBoolean(userKey("isSupportAuditCourseSearchFilter"), params.isSupportSearchFilter())
                .putBoolean(userKey("isSupportAuditCourseTimeFilter"), params.isSupportTimeFilter())
                .commit();
    }

    /**
     * 读取关于旁听课的参数数据
     */
    public static AuditCourseParams loadAuditCourseParams() {
        // The new object's false defaults serve as fallbacks, so missing keys load as false. The
        // display strings are not stored and stay null.
        AuditCourseParams params = new AuditCourseParams();
        params.setIsSupportSearchFilter(getPrefs("cur_user_info").getBoolean(userKey("isSupportAuditCourseSearchFilter"), params.isSupportSearchFilter()));
        params.setIsSupportTimeFilter(getPrefs("cur_user_info").getBoolean(userKey("isSupportAuditCourseTimeFilter"), params.isSupportTimeFilter()));
        return params;
    }

    /**
     * 保存支持查询课程的关键类型
     */
    public static void saveSupportSearchCourseKeyType(String supportSearchCourseKeyType) {
        // Null or empty input is logged and skipped, so a stored key type can't be cleared through
        // this method.
        if(TextUtils.isEmpty(supportSearchCourseKeyType)) {
            LogUtil.d(AuditCoursePrefs.class, "method updateSupportSearchCourseKeyType()：" +
                    "context is null or supportSearchCourseKeyType is empty.");
            return;
        }
        getPrefsEditor("cur_user_info").putString(userKey("supportSearchCourseKeyType"), supportSearchCourseKeyType).commit();
    }

    /**
     * 获取支持查询课程的关键类型
     * @return supportSearchCourseKeyType
     */
    public static String getSupportSearchCourseKeyType() {
        // Returns null when nothing is stored, unlike the empty-string default used for the alarm
        // date.
        return getPrefs("cur_user_info").getString(userKey("supportSearchCourseKeyType"), null);
    }
}
