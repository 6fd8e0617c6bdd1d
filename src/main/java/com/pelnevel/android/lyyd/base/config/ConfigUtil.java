/*
 * Reads and writes boolean switches in the "common_config" preferences; a key never written reads
 * as true, and each write is committed synchronously before putBoolean returns.
 */
package com.pelnevel.android.lyyd.base.config;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.prefs.PrefsHelper;

/**
 * 本地配置开关（如 "bindPhone"：是否提示绑定手机），未设置过的开关视为打开
 */
public class ConfigUtil extends PrefsHelper {

    public static boolean getBooleanConfig(String key) {
        return getPrefs("common_config").getBoolean(key, true);
    }

    public static void putBoolean(String key, boolean value) {
        getPrefsEditor("common_config").putBoolean(key, value).commit();
    }
}
