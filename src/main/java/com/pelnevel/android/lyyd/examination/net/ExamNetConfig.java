package com.pelnevel.android.lyyd.examination.net;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

/**
 * Builds exam API URLs on top of the mobile API base path, with the access segment "api" and the
 * module "exam".
 */
public class ExamNetConfig extends ApiUrlBuilder {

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
        // Every exam endpoint shares these two values, so changing one moves all of them.
        return "exam";
    }

    /**
     * Builds a URL for the given method against the school server.
     */
    public String getSchoolUrl(String method) {
        // All exam requests go to ServerType.SCHOOL, and method is the endpoint name, such as
        // "getComingExamList".
        return super.buildUrl(ServerType.SCHOOL, method);
    }
}
