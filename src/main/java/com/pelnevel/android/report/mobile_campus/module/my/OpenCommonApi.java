/*
 * Configures ApiUrlBuilder with fixed values: the mobile API base path, "open" as app key and
 * "common" as app secret.
 */
package com.pelnevel.android.report.mobile_campus.module.my;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

public class OpenCommonApi extends ApiUrlBuilder {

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
        return "common";
    }

    /**
     * Passes ServerType.SCHOOL and lastPath to the inherited buildUrl and returns its result
     * unchanged.
     */
    public String getSchoolUrl(String lastPath) {
        return super.buildUrl(ServerType.SCHOOL, lastPath);
    }
}
