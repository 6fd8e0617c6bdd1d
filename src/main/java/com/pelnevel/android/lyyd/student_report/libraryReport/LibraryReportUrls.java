/*
 * Configures ApiUrlBuilder for the library ranking endpoints, covering the term query plus praise
 * and cancel-praise, with mobileApiPath as the base, app key "api" and no app secret.
 */
package com.pelnevel.android.lyyd.student_report.libraryReport;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

public final class LibraryReportUrls extends ApiUrlBuilder {

    public static String termInfoUrl = "schedule/termInfo";
    public static String praiseUrl = "rank/libraryReport/praise";
    public static String cancelPraiseUrl = "rank/libraryReport/cancelPraise";

    /**
     * Fixes the server type to ServerType.SCHOOL, so each path above resolves against the school
     * server.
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
