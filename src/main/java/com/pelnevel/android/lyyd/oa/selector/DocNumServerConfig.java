/*
 * Supplies the URL settings for document-number requests. The base URL is the shared mobile API
 * path, school endpoints are built by the inherited buildUrl under the SCHOOL server type, and the
 * app key and secret are fixed strings.
 */
package com.pelnevel.android.lyyd.oa.selector;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

public class DocNumServerConfig extends ApiUrlBuilder {

    @Override
    public String getBaseUrl() {
        return MobileApiConstants.mobileApiPath;
    }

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
        return "docNum";
    }
}
