/*
 * Uses the same base path and key as MeetingServer and differs only in the string getAppSecret
 * returns. getSchoolUrl hands an endpoint name to buildUrl with ServerType.SCHOOL, as
 * ScheduleRequest does for each call.
 */
package com.pelnevel.android.lyyd.meeting;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

/**
 * 日程模块API
 */
public class ScheduleServer extends ApiUrlBuilder {

    @Override
    public String getBaseUrl() {
        return MobileApiConstants.mobileApiPath;
    }

    /**
     * 获取学校应用
     * 
     * @param url
     * @return String
     */
    public String getSchoolUrl(String url) {
        return super.buildUrl(ServerType.SCHOOL, url);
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
