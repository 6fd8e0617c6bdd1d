/*
 * URL builder for the project service, used by ProjectReimburseRequest. The overridden hooks fix
 * the base path and two strings, and the static fields name the four request paths. schoolUrl
 * passes one of those paths through the inherited buildUrl with the SCHOOL server type.
 */
package com.pelnevel.android.lyyd.reimburse;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

public class ProjectUrls extends ApiUrlBuilder {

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
        return "project";
    }
    /**
     * The full list is fetched here with a GET; the other three paths are POSTed with a project
     * number.
     */
    public static String reimbursementPath = "reimbursement";
    public static String unreimbursedPath = "unreimbursed";
    public static String reimbursedPath = "reimbursed";
    public static String detailPath = "detail";
    public  String schoolUrl(String requestPath){
        return super.buildUrl(ServerType.SCHOOL , requestPath);
    }
}
