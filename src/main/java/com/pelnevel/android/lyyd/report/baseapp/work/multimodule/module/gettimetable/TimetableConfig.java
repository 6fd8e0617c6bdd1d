/*
 * Supplies the endpoint settings for timetable requests: it overrides the base URL, app key and
 * app secret hooks of ApiUrlBuilder and pins every URL built through its own overload to
 * ServerType.SCHOOL. The static strings are path names that TimetableRemoteImpl passes to
 * buildUrl, one per remote call.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

public class TimetableConfig extends ApiUrlBuilder {
    public static String termParams = "termParams";//学期参数
    public static String courseSections = "courseSections";//课表时间
    public static String checkUpdate = "checkUpdate";//校验是否有更新
    public static String scheduleOfTerm = "scheduleOfTerm";//获取学期课表
    public static String classList = "getClassList";//获取班级列表
    public static String scheduleList = "getScheduleList";//获取班级课程列表
    public static String termInfo = "termInfo";//获取学期

    @Override
    public String getAppSecret() {
        return "schedule";
    }

    @Override
    public String getAppKey() {
        return "api";
    }

    @Override
    public String getBaseUrl() {
        return MobileApiConstants.mobileApiPath;
    }

    /**
     * Single-argument overload used by TimetableRemoteImpl; the server type is fixed here, so
     * callers only choose the path.
     */
    public String buildUrl(String path){
        return super.buildUrl(ServerType.SCHOOL, path);
    }
}
