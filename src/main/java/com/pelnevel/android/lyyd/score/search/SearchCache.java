/*
 * Stores and reads one JSON string of student search history in SharedPreferences, using a
 * preferences file named by MOBILE_STUDENT_SEARCH and keyed by the current user's key suffix from
 * SessionUtil, so each user keeps a separate entry.
 */
package com.pelnevel.android.lyyd.score.search;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.prefs.PrefsHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.SessionUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

/**
 * @describe: 查询缓存工具
 */
public class SearchCache extends PrefsHelper {
    /**
     * Name of the preferences file that holds the history of every user.
     */
    private static final String MOBILE_STUDENT_SEARCH = "student_search";

    public static void saveHistoryJson(String result){
        // Empty or null input is logged and skipped, so this method can't store an empty value
        // over a saved history.
        if (TextUtils.isEmpty(result)){
            LogUtil.d(SearchCache.class,"method saveHistoryJson()：result  = null.");
            return ;
        }
        SharedPreferences.Editor editor = getPrefsEditor(MOBILE_STUDENT_SEARCH);
        // commit writes to storage synchronously before it returns.
        editor.putString(SessionUtil.getUserKeySuffix(),result).commit();
    }

    public static String loadHistoryJson(){
        try {
            // Returns "" when this user has saved nothing, and null when reading the preferences
            // throws.
            return getPrefs(MOBILE_STUDENT_SEARCH).getString(SessionUtil.getUserKeySuffix(),"");
        } catch (Exception e) {
            return null;
        }
    }

}
