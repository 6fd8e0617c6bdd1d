/*
 * Configures URLs for the to-do module. It overrides the shared URL builder's base path and two
 * fixed string settings, and adds a lookup that builds a school-server URL from a school code.
 */
package com.pelnevel.android.lyyd.oa.todo;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

public class TodoUrlConfig extends ApiUrlBuilder {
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
        return "java/todoitem";
    }

    /**
     * Delegates to the inherited builder, passing the school server type and the given code.
     */
    public String getSchoolUrl(String schoolCode) {
        return super.buildUrl(ServerType.SCHOOL, schoolCode);
    }


}
