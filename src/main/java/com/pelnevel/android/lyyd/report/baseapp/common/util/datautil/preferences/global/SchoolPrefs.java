/*
 * Stores school settings in the global_sp_name preferences. A SchoolEntity is kept as JSON under
 * schoolinfo, the service URL under lianyiUrl, and a developer-chosen service URL under
 * lianyiUrlByDevVersion. Each setter writes with commit, and each getter reads back its own key.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.preferences.global;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.prefs.PrefsHelper;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.SchoolEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

/**
 * 学校参数管理类
 *
 */

public class SchoolPrefs extends PrefsHelper {

    public static void setSchoolEntity(SchoolEntity updateSchoolInfo) {
        if (updateSchoolInfo == null) {
            // A null entity is logged and skipped, so the stored JSON is left unchanged.
            LogUtil.d(SchoolPrefs.class, "method updateRootDir()：" + " or updateSchoolInfo = null.");
            return;
        }
        getPrefsEditor("global_sp_name").putString("schoolinfo", JsonUtils.objectToJsonString(updateSchoolInfo)).commit();
    }

    public static SchoolEntity getSchoolEntity() {

        String info = getPrefs("global_sp_name").getString("schoolinfo", "");
        // Returns null when nothing is stored or when the stored JSON fails to parse, so callers
        // must check for null.
        if (!TextUtils.isEmpty(info)) {
            SchoolEntity schoolInfo;
            try {
                schoolInfo = JsonUtils.jsonStringToBean(info, SchoolEntity.class);
            } catch (Exception e) {
                schoolInfo = null;
            }
            return schoolInfo;
        }
        return null;
    }

    /**
     * 保存服务地址
     */
    public static void setVendorUrl(String vendorUrl) {
        // A null URL is logged and skipped, keeping the old value.
        if (vendorUrl == null) {
            LogUtil.d(SchoolPrefs.class, "method updateVendorUrl()：" + " vendorUrl = null.");
            return;
        }
        getPrefsEditor("global_sp_name").putString("lianyiUrl", vendorUrl).commit();
    }

    /**
     * 获取服务地址
     */
    public static String getVendorUrl() {
        // Returns "" if setVendorUrl was never called.
        return getPrefs("global_sp_name").getString("lianyiUrl", "");
    }

    /**
     * 获取开发版的服务地址
     *
     * @return
     */
    public static String getVendorUrlByDevVersion() {
        // Written by setServerUrl (the developer's environment switch).
        return getPrefs("global_sp_name").getString("lianyiUrlByDevVersion", "");
    }

    /**
     * 保存开发版选择的服务地址
     */
    public static void setServerUrl(String serverUrl) {
        // Unlike setVendorUrl, this does not check for null. SharedPreferences treats a null value
        // as removing the key, so getVendorUrlByDevVersion then returns "".
        getPrefsEditor("global_sp_name").putString("lianyiUrlByDevVersion", serverUrl).commit();
    }
}
