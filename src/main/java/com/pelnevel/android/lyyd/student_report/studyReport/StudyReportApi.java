/*
 * Supplies URL settings for study-report requests by extending ApiUrlBuilder: a fixed app key, the
 * shared mobile API base path and no app secret. It also offers a helper that builds school-server
 * URLs and the relative path that TermInfoModelImpl requests for recent term information.
 */
package com.pelnevel.android.lyyd.student_report.studyReport;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

public class StudyReportApi extends ApiUrlBuilder {

    @Override
    public String getAppKey() {
        return "api";
    }

    @Override
    public String getBaseUrl() {
        return MobileApiConstants.mobileApiPath;
    }

    @Override
    public String getAppSecret() {
        return null;
    }

    public String buildSchoolUrl(String url) {
        return super.buildUrl(ServerType.SCHOOL, url);
    }

    public static String recentTermInfoPath = "gradeReport/getRecentTermInfo";
}
