/*
 * Builds URLs for the open common endpoints and the picture upload endpoint. It sets up
 * ApiUrlBuilder with the mobile API path, app key "open" and secret "common". The buildUrl
 * override ignores the requested server type and always passes LIANYI to the parent.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.module.opencommon;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;

/**
 * @description: 开放共性api管理类
 */

public class OpenCommonUrls extends ApiUrlBuilder {
    /**
     * 拼接开放共性相关接口的地址
     */
    public static String buildCommonUrl(String openType, String type, String method) {
        // For example, base "X" with openType "a", type "b" and method "c" gives
        // "X/mobileapi/open/common/a/b/c". Separators are not trimmed, so a base ending in "/"
        // produces a double slash.
        StringBuilder builder = new StringBuilder();
        builder.append(ServerUrls.getCurrentUrl()).append("/mobileapi/open/common").append("/")
                .append(openType).append("/")
                .append(type).append("/")
                .append(method);
        LogUtil.log(OpenCommonUrls.class, builder.toString());
        return builder.toString();
    }

    public static String getUploadPictureUrl() {
        // Uses the school base URL, not the current URL that buildCommonUrl uses.
        return ServerUrls.getSchoolUrl() + "/mobileapi_ydxy/api/common/upLoadPicture";
    }

    @Override
    protected String buildUrl(ServerType serverType, String method) {
        // The serverType argument is ignored, so every call goes to LIANYI.
        return super.buildUrl(ServerType.LIANYI, method);
    }

    @Override
    public String getBaseUrl() {
        return MobileApiConstants.mobileApiPath;
    }

    @Override
    public String getAppKey() {
        return "open";
    }

    @Override
    public String getAppSecret() {
        return "common";
    }
}
