/*
 * Builds request URLs for the consumption-rank praise endpoints on the school server, using the
 * mobile API path as base and "api" as app key.
 */
package com.pelnevel.android.lyyd.student_report.onecardReport;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

/**
 * 一卡通接口
 */
public class OnecardReportApi extends ApiUrlBuilder {

    //点赞
    public static String praiseUrl = "rank/onecardReport/praise";
    //取消点赞
    public static String cancelPraiseUrl = "rank/onecardReport/cancelPraise";

    /**
     * Joins resPath onto the SCHOOL server address via ApiUrlBuilder.buildUrl, and is used with
     * praiseUrl and cancelPraiseUrl.
     */
    public String buildSchoolUrl(String resPath) {
        return super.buildUrl(ServerType.SCHOOL, resPath);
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
        // No secret is supplied for this builder.
        return null;
    }
}
