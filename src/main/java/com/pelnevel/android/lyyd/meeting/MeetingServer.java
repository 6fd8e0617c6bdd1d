/*
 * Supplies ApiUrlBuilder with the shared mobile API base path, a fixed key and a meeting-specific
 * getAppSecret value. getSchoolUrl builds school-scoped URLs by passing the endpoint name to
 * buildUrl with ServerType.SCHOOL.
 */
package com.pelnevel.android.lyyd.meeting;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

/**
 * 会议模块API
 */
public class MeetingServer extends ApiUrlBuilder {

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
        return "meeting";
    }

}
