/*
 * Builds request URLs for the achievement service. It overrides ApiUrlBuilder's base-path, key and
 * secret hooks with fixed values. schoolUrl passes a request path to the inherited buildUrl with
 * the SCHOOL server type.
 */
package com.pelnevel.android.lyyd.reimburse;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

public class AchievementUrls extends ApiUrlBuilder {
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
        return "achievement";
    }
    /**
     * ReimburseRequest calls this with the path "list".
     */
    public  String schoolUrl(String requestPath){
        return super.buildUrl(ServerType.SCHOOL , requestPath);
    }
}
