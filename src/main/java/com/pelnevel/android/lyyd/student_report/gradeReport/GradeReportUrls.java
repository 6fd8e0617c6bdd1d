/*
 * Configures ApiUrlBuilder for the grade ranking praise endpoints: the base path comes from
 * MobileApiConstants.mobileApiPath, the app key is "api" and no app secret is supplied.
 */
package com.pelnevel.android.lyyd.student_report.gradeReport;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

/**
 * 成绩排行接口
 */

public class GradeReportUrls extends ApiUrlBuilder {

    public static String praiseUrl = "rank/gradeReport/praise";
    public static String cancelPraiseUrl = "rank/gradeReport/cancelPraise";

    /**
     * Pins the server type to ServerType.SCHOOL so callers pass only a relative path such as
     * praiseUrl.
     */
    public String buildUrl(String relativePath) {
        return super.buildUrl(ServerType.SCHOOL, relativePath);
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
        return null;
    }
}
