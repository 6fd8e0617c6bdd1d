/*
 * Holds relative paths for the app list and related calls. It sets up ApiUrlBuilder with the
 * mobile API path, app key "api" and a null secret. buildSchoolUrl passes a method name to the
 * inherited buildUrl, targeting the SCHOOL server type.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

/**
 * @description: app api管理类
 */

public class AppsApiUrls extends ApiUrlBuilder {
    /**
     * These paths are public static and not final, so any code can reassign them at runtime.
     */
    public static String appListPath = "app/list";
    public static String sendAppClickInfoPath = "app/sendAppClickInfo";
    public static String springboardPath = "lapp/springboard";
    public static String appShareInfoPath = "app/appShareInfo";
    public static String getApplicationPath = "app/getApplication";

    public String buildSchoolUrl(String method) {
        return buildUrl(ServerType.SCHOOL, method);
    }

    @Override
    public String getBaseUrl() {
        return MobileApiConstants.mobileApiPath;
    }

    @Override
    public String getAppKey() {
        return "api";
    }

    @Override
    public String getAppSecret() {
        return null;
    }
}
