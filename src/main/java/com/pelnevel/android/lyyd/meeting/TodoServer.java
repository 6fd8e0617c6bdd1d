/*
 * Supplies ApiUrlBuilder with the shared mobile API base path, the same key as the other module
 * builders and its own getAppSecret value. Unlike the others, it adds no school-URL helper.
 */
package com.pelnevel.android.lyyd.meeting;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;

/**
 * 待办模块API
 */
public class TodoServer extends ApiUrlBuilder {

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

}
