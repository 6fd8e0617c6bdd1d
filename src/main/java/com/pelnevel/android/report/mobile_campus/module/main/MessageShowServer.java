/*
 * Supplies ApiUrlBuilder with the shared base path, the "api" key and its own secret, and
 * buildSchoolUrl passes ServerType.SCHOOL plus an endpoint name to the inherited buildUrl.
 * MessageRequest keeps one instance and uses it for the delete, updateState and getDateMessage
 * endpoints, so any change here moves all three message calls.
 */
package com.pelnevel.android.report.mobile_campus.module.main;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;

public class MessageShowServer extends ApiUrlBuilder {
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
        return "messageShow";
    }

    /**
     * 构建 学校服务器 的接口请求地址
     *
     * @param specificApi 具体接口地址
     * @return 接口请求地址
     */
    public String buildSchoolUrl(String specificApi) {
        return super.buildUrl(ServerType.SCHOOL, specificApi);
    }
}
