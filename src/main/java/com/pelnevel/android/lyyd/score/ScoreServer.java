/*
 * Builds request URLs for the score module on top of ApiUrlBuilder, supplying the base path, app
 * key and app secret through its overrides; getUrl asks the base builder for a school-server URL
 * for a given module number.
 */
package com.pelnevel.android.lyyd.score;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

public class ScoreServer extends ApiUrlBuilder {
    @Override
    public String getBaseUrl() {
        return MobileApiConstants.mobileApiPath;
    }

    public String getUrl(String moduleNo){
        return super.buildUrl(ServerType.SCHOOL,moduleNo);
    }

    @Override
    public String getAppKey() {
        return "api";
    }

    @Override
    public String getAppSecret() {
        return "avgCheck";
    }

}
