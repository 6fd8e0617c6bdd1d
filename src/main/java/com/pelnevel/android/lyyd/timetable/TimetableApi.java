/*
 * Maps timetable operations to endpoint method names and builds school-server URLs from them the
 * same way ScheduleApi does. The request classes pass one of these static names to buildSchoolUrl,
 * which hands ServerType.SCHOOL and that name to ApiUrlBuilder.buildUrl.
 */
package com.pelnevel.android.lyyd.timetable;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

public class TimetableApi extends ApiUrlBuilder {

    //=============== 学院 =======================
    public static String ckCollegesMethod = "getCkColleges";    //获取学院

    //=============== 是否可查课表 ===============
    public static String ckControlMethod = "ckControl";

    //=============== 获取专业 ===================
    public static String ckMajorsMethod = "getCkMajors";

    //================获取年级 =================
    public static String gradeListMethod = "getGradeList";

    //获取最新课表
    public static String searchScheduleMethod = "searchSchedule";

    //=============== 查看全校课程课程名称 =================
    public static String collegeCourseNamesMethod = "getCollegeCourseNames";

    //=============== 查看全校课程 =================
    public static String searchCollegeCoursesMethod = "searchCollegeCourses";

    //=============== 添加个人课程 =================
    public static String addPersonalCourseMethod = "addPersonalCourse";

    //=============== 删除个人课程 =================
    public static String deletePersonalCourseMethod = "deletePersonalCourse";

    //=============== 更新课程 ============================
    public static String savePersonalCourseMethod =  "savePersonalCourse";

    //=============== 自定义课程 ============================
    public static String saveCustomCourseMethod =  "saveCustomCourse";

    /**
     * AcademyRequest, CourseEditRequest, CourseRequest and ScheduleRequest build every one of
     * their URLs through this method.
     */
    public String buildSchoolUrl(String method) {
        return super.buildUrl(ServerType.SCHOOL, method);
    }

    @Override
    public String getBaseUrl() {
        // Returns the same base path as ScheduleApi, so the two builders differ only in the method
        // names they hold.
        return MobileApiConstants.mobileApiPath;
    }

    @Override
    public String getAppKey() {
        // Returns the same key string as ScheduleApi.getAppKey.
        return "api";
    }

    @Override
    public String getAppSecret() {
        // Returns the same secret string as ScheduleApi.getAppSecret.
        return "schedule";
    }
}
