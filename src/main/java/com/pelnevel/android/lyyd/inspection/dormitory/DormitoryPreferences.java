/*
 * Reads and writes string values in the "app_dormitory" preferences file, passing each key through
 * the inherited userKey first.
 */
package com.pelnevel.android.lyyd.inspection.dormitory;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.prefs.PrefsHelper;

/**
 * String values kept in the "app_dormitory" preferences file.
 */
public class DormitoryPreferences extends PrefsHelper {
    public static void saveValue(String key, String value){
        getPrefsEditor("app_dormitory").putString(userKey(key), value).commit();
    }

    public static String loadValue(String key){
        // A key with no stored value yields an empty string.
        return getPrefs("app_dormitory").getString(userKey(key), "");
    }


}
