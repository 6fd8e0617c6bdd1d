/*
 * Overrides the base URL, app key and app secret getters of ApiUrlBuilder with fixed values, and
 * adds buildSchoolUrl, which builds an action's URL for the SCHOOL server type through the
 * inherited buildUrl.
 */
package com.pelnevel.android.lyyd.inspection;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

/**
 * <h1>宿舍检查api</h1>
 */
public class InspectionServerConfig extends ApiUrlBuilder{

    public String buildSchoolUrl(String actionName) {
        return buildUrl(ServerType.SCHOOL, actionName);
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
        return "dormitoryCheck";
    }
}
