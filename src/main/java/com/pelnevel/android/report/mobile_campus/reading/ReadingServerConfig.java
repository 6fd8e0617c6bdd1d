/*
 * Server settings for the reading module's API: the base URL is the shared mobile API path,
 * buildUrl passes its arguments unchanged to the inherited builder, and getAppKey and getAppSecret
 * return the same fixed strings on every call.
 */
package com.pelnevel.android.report.mobile_campus.reading;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

public class ReadingServerConfig extends ApiUrlBuilder {

    @Override
    public String getBaseUrl() {
        return MobileApiConstants.mobileApiPath;
    }

    @Override
    public String buildUrl(ServerType serverType, String path) {
        return super.buildUrl(serverType, path);
    }

    @Override
    public String getAppKey() {
        return "api";
    }

    @Override
    public String getAppSecret() {
        return "library";
    }
}
