/*
 * Supplies the school-server base path, app key and app secret that ApiUrlBuilder uses, and turns
 * schedule method names into full URLs through buildSchoolUrl.
 */
package com.pelnevel.android.lyyd.timetable;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;

public class ScheduleApi extends ApiUrlBuilder {

    /**
     * A complete URL built once, when the class loads, from ServerUrls.getSchoolUrl(); it is not a
     * method name to pass to buildSchoolUrl.
     */
    public static final String gradeListUrl = ServerUrls.getSchoolUrl() + "/mobileapi/api/schedule/getGradeList"; //查看年级集合

    public static String courseDetailMethod = "courseDetail"; //查看课程详情
    public static String freeCourseParticularsMethod = "freeCourseParticulars"; //查看空闲课程详情

    /**
     * Always targets ServerType.SCHOOL; pass it one of the method-name fields, such as
     * courseDetailMethod.
     */
    public String buildSchoolUrl(String method) {
        return super.buildUrl(ServerType.SCHOOL, method);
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
        return "schedule";
    }
}
