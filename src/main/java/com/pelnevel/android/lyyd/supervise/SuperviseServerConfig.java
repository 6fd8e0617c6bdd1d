/*
 * Supplies the base URL, app key and app secret that the inherited ApiUrlBuilder works from, and
 * adds getSchoolUrl for school-server URLs.
 */
package com.pelnevel.android.lyyd.supervise;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

/**
 * 听课平台服务器配置
 */
public class SuperviseServerConfig extends ApiUrlBuilder {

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
        return "superviseListen";
    }

    /**
     * Delegates to the inherited buildUrl with the server type fixed to SCHOOL; the path is passed
     * through unchanged.
     */
    public String getSchoolUrl(String path) {
        return super.buildUrl(ServerType.SCHOOL, path);
    }

}
