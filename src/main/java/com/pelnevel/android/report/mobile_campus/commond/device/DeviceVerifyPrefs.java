/*
 * Saves whether the device is verified as a boolean in the "cur_user_info" preferences, under a
 * key built by userKey.
 */
package com.pelnevel.android.report.mobile_campus.commond.device;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.prefs.PrefsHelper;

public class DeviceVerifyPrefs extends PrefsHelper {
    public static void setDeviceVerified(boolean isVerified) {
        getPrefsEditor("cur_user_info").putBoolean(userKey("isVerifyDevice"), isVerified).commit();
    }
}
