/*
 * Configures ApiUrlBuilder for the user place API through its base path, key and getAppSecret
 * overrides. buildSchoolUrl passes the path to the inherited buildUrl with ServerType.SCHOOL.
 */
package com.pelnevel.android.lyyd.school;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

public class UserPlaceUrl extends ApiUrlBuilder {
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
        return "userplace";
    }

    /**
     * Uses the same getAppKey value as CampusViewUrl but its own getAppSecret value.
     */
    public String buildSchoolUrl(String path){
        return super.buildUrl(ServerType.SCHOOL,path);
    }
}
