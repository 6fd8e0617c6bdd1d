/*
 * Holds the action names for user account requests and configures ApiUrlBuilder with the mobile
 * API base path, key "api" and secret "user"; its one-argument buildUrl fixes ServerType.LIANYI.
 * AvatarUploader and MobileBindRepository build their addresses here.
 */
package com.pelnevel.android.report.mobile_campus.module.launch;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

/**
 * 个人信息接口地址入口
 *
 */

public class UserUrls extends ApiUrlBuilder {

    /**
     * Unlike the AuthUrls paths, these action names carry no module prefix.
     */
    public static String updateAvatar="updateAvatar";
    public static String bindOpenId="bindOpenId";
    public static String bindMobile="bindMobile";
    public static String unbind="unbind";
    public static String updateNickname="updateNickname";

    public String buildUrl(String action) {
        return super.buildUrl(ServerType.LIANYI, action);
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
        return "user";
    }
}
