/*
 * Holds the relative paths of the student report pages and turns them into full school-server URLs
 * through the inherited ApiUrlBuilder. A screen creates one instance, passes one of the path
 * constants to getSchoolUrl, and hands the result to ReportWebHelper.loadPage.
 */
package com.pelnevel.android.lyyd.student_report;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

/**
 * The path fields are public, static and not final, so assigning any of them changes every URL
 * built from it afterwards.
 */
public final class ReportApiConfig extends ApiUrlBuilder{
    /**
     * 成绩报告
     */
    public static String gradeReportPath = "rank/gradeReport";


    public static String libraryReportPath = "rank/libraryReport";

    public static String gradeIndexPath = "gradeReport/index";//课程报告页面

    public static String onecardReportPath = "rank/onecardReport";//一卡通消费数据排名
    public static String classRankPath = "rank/breakfast/getClassRank";//班级排行
    public static String personalRankPath = "rank/breakfast/getPersonal";//个人首页
    public static String totalRankPath = "rank/breakfast/getTotalRank";//全校排行


    @Override
    public String getBaseUrl() {
        // Uses the same shared base path from MobileApiConstants as PraiseApiConfig, so both
        // configs resolve against one server root.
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
        // Picks the school server type in the inherited builder for the given relative path, such
        // as classRankPath.
        return super.buildUrl(ServerType.SCHOOL, servicePath);
    }

}
