/*
 * Supplies ApiUrlBuilder with the mobile API base path and the fixed values from getAppKey and
 * getAppSecret, so work-apply endpoint URLs can be built from a suffix alone.
 */
package com.pelnevel.android.lyyd.oa.workapply;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

/**
 * @Desc 事项业务配置，主要做一些api的拼接，即生成某一个api的地址
 */

public class BusinessApplyConfig extends ApiUrlBuilder {

    public BusinessApplyConfig() {
        super();
    }

    /**
     * Fixes the server type to SCHOOL; callers such as WorkApplyRequest pass only a suffix like
     * "processList".
     */
    public String buildUrl(String apiSuffix) {
        return super.buildUrl(ServerType.SCHOOL, apiSuffix);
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
        return "java/businessApply";
    }
}
