/*
 * Supplies the statistics module's URL settings to ApiUrlBuilder: the mobile API path as the base,
 * plus a fixed app key and secret pair.
 */
package com.pelnevel.android.lyyd.base.statistics;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

public class StatisticsUrlConfig extends ApiUrlBuilder {

    @Override
    public String getBaseUrl() {
        return MobileApiConstants.mobileApiPath;
    }

    /**
     * Hands the relative path to ApiUrlBuilder with the SCHOOL server type, so paths such as
     * "count" resolve against the school server.
     */
    public String getSchoolUrl(String relativePath) {
        return super.buildUrl(ServerType.SCHOOL, relativePath);
    }

    @Override
    public String getAppKey() {
        return "api";
    }

    @Override
    public String getAppSecret() {
        return "statistics";
    }
}
