/*
 * Supplies the API URL settings for the issue module. getBaseUrl returns the mobile API path, and
 * getUrl builds a request URL for a label through the inherited buildUrl using the SCHOOL server
 * type.
 */
package com.pelnevel.android.lyyd.oa.issue;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

public class IssueService extends ApiUrlBuilder {
    @Override
    public String getBaseUrl() {
        return MobileApiConstants.mobileApiPath;
    }

    public String getUrl(String requestLabel) {
        return super.buildUrl(ServerType.SCHOOL, requestLabel);
    }

    @Override
    public String getAppKey() {
        return "api";
    }

    @Override
    public String getAppSecret() {
        return "java/todoitem";
    }
}
