/*
 * Holds static action paths under the auth, user and common prefixes, and configures the inherited
 * ApiUrlBuilder with the mobile API base path and the "open" key. Callers pass one of these paths
 * with a ServerType to buildUrl; LoginRepository uses LIANYI for login and SCHOOL for logout.
 */
package com.pelnevel.android.report.mobile_campus.module.launch;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

/**
 * 个人登录相关接口地址入口
 */

public class AuthUrls extends ApiUrlBuilder {

    /**
     * Actions here carry their own module prefix, such as "auth/" or "user/", because
     * getAppSecret returns null.
     */
    public static String login = "auth/login";
    public static String loginByMobile = "auth/loginByMobile";
    public static String loginWithToken = "auth/loginWithToken";

    public static String bindAccount = "user/bindAccount";
    public static String getCasUser = "user/getCASUser";
    public static String savePasswHelp = "user/savePasswHelp";

    public static String getSchoolConfig = "common/getSchoolConfig";

    public static String logout = "auth/logout";

    /**
     * Delegates unchanged to ApiUrlBuilder, so the server type is chosen on each call rather than
     * fixed as in the sibling builders.
     */
    @Override
    public String buildUrl(ServerType type, String action) {
        return super.buildUrl(type, action);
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
        return null;
    }
}
