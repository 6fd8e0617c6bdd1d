/*
 * Supplies ApiUrlBuilder with the mobile API base path and a fixed app key and secret, and builds
 * school-server URLs by passing ServerType.SCHOOL and the caller's type string to buildUrl.
 */
package com.pelnevel.android.lyyd.schedule;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

public class ScheduleNetConfig extends ApiUrlBuilder {

    @Override
    public String getBaseUrl() {
        return MobileApiConstants.mobileApiPath;
    }

    public String getSchoolUrl(String type){
        return super.buildUrl(ServerType.SCHOOL, type);
    }

    @Override
    public String getAppKey() {
        return "api";
    }

    @Override
    public String getAppSecret() {
        return "schedule";
    }
}
