/*
 * Configures ApiUrlBuilder with the mobile API base path, key "open" and secret "appsso"; its
 * one-argument buildUrl fixes ServerType.SCHOOL, and SingleYbgRepository uses it for the
 * "singleYbg" action.
 */
package com.pelnevel.android.report.mobile_campus.module.launch;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

public class SchoolSsoUrls extends ApiUrlBuilder {

    @Override
    public String getBaseUrl() {
        return MobileApiConstants.mobileApiPath;
    }

    @Override
    public String getAppKey() {
        return "open";
    }

    @Override
    public String getAppSecret() {
        return "appsso";
    }

    /**
     * Fixes the school server; the inherited two-argument form stays available.
     */
    public String buildUrl(String action) {
        return super.buildUrl(ServerType.SCHOOL, action);
    }
}
