/*
 * Supplies the URL settings for the selector requests. It matches the document-number config in
 * base URL, SCHOOL-prefixed endpoint building and app key "api", and differs only in returning
 * "select" as the app secret.
 */
package com.pelnevel.android.lyyd.oa.selector;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

public class SelectServerConfig extends ApiUrlBuilder {

    @Override
    public String getBaseUrl() {
        return MobileApiConstants.mobileApiPath;
    }

    /**
     * Builds a fresh URL on each call; path is the endpoint name, for example "meeting".
     */
    public String getSchoolUrl(String path) {
        ServerType prefix = ServerType.SCHOOL;
        return super.buildUrl(prefix, path);
    }

    @Override
    public String getAppKey() {
        return "api";
    }

    @Override
    public String getAppSecret() {
        return "select";
    }
}
