/*
 * Supplies the path pieces mobileApiPath, "open" and "appsso" to the inherited ApiUrlBuilder, and
 * getUrl passes a suffix to its buildUrl with ServerType.SCHOOL.
 */
package com.pelnevel.android.report.mobile_campus.module.app;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

public class AppSsoUrl extends ApiUrlBuilder {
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

    public String getUrl(String suffix){
        return super.buildUrl(ServerType.SCHOOL, suffix);
    }
}
