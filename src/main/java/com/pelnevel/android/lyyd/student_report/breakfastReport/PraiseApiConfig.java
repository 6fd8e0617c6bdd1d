/*
 * Supplies the two breakfast-ranking praise endpoints and resolves them to school-server URLs, the
 * same way ReportApiConfig does for the report pages. BreakfastPraiseRepositoryImpl holds one
 * instance and passes praisePath or cancelPraisePath to getSchoolUrl.
 */
package com.pelnevel.android.lyyd.student_report.breakfastReport;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

public class PraiseApiConfig extends ApiUrlBuilder {
    public static String praisePath = "rank/breakfast/praise";//排行榜点赞接口
    public static String cancelPraisePath = "rank/breakfast/cancelPraise";//排行榜取消点赞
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

    /**
     * school server
     *
     * @param servicePath path
     * @return url
     */
    public String getSchoolUrl(String servicePath) {
        // Resolves the given relative path with the school server type of the inherited builder.
        return super.buildUrl(ServerType.SCHOOL, servicePath);
    }

}
