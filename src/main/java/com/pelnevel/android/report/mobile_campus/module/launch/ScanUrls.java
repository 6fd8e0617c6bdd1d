/*
 * Configures ApiUrlBuilder with the mobile API base path, key "api" and secret "scan"; its
 * one-argument buildUrl always targets ServerType.SCHOOL, and IndexRepository uses it for the
 * "index" action.
 */
package com.pelnevel.android.report.mobile_campus.module.launch;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

/**
 * 扫描相关地址入口
 */

public class ScanUrls extends ApiUrlBuilder {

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
        return "scan";
    }

    /**
     * An overload that fixes the server type, so callers pass only the action.
     */
    public String buildUrl(String action) {
        return super.buildUrl(ServerType.SCHOOL, action);
    }
}
