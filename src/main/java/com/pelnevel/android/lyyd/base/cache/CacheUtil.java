package com.pelnevel.android.lyyd.base.cache;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.prefs.PrefsHelper;

/**
 * 简单的键值缓存，保存在"common_cache"偏好文件中，按当前用户区分。
 */
public class CacheUtil extends PrefsHelper {

    /**
     * Returns an empty string, never null, when nothing is stored under the key.
     */
    public static String get(String key) {
        return getPrefs("common_cache").getString(userKey(key), "");
    }

    /**
     * Goes through userKey like get, so both address the same entry. commit() writes before
     * returning, blocking the caller, and its result is ignored.
     */
    public static void put(String key, String value) {
        getPrefsEditor("common_cache").putString(userKey(key), value).commit();
    }
}
