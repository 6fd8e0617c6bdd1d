/*
 * Configures ApiUrlBuilder with fixed values: the mobile API base path, "api" as app key and
 * "bindDevice" as app secret.
 */
package com.pelnevel.android.report.mobile_campus.module.my;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

public class BindDeviceApi extends ApiUrlBuilder {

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
        return "bindDevice";
    }

    /**
     * Passes ServerType.SCHOOL and lastPath to the inherited buildUrl and returns its result
     * unchanged.
     */
    public String getSchoolUrl(String lastPath) {
        return super.buildUrl(ServerType.SCHOOL, lastPath);
    }
}
