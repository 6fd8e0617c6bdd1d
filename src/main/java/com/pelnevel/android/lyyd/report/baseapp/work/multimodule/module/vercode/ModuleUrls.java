/*
 * Builds verification-code endpoint URLs under two roots, open/common and api/common. Each root
 * joins the current server URL and the mobile API path, as in <current
 * url>/<mobileApiPath>/api/common/getVercode.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.vercode;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;

/**
 * url常量类
 */

public class ModuleUrls {
    /**
     * These static finals are computed once, when the class is initialized, so a server URL chosen
     * later does not change them.
     */
    public final static String openBaseUrl = ServerUrls.getCurrentUrl() + "/" + MobileApiConstants.mobileApiPath + "/open/common/";
    public final static String apiBaseUrl = ServerUrls.getCurrentUrl() + "/" + MobileApiConstants.mobileApiPath + "/api/common/";

    public final static String openSendVercodeUrl = openBaseUrl + "getVercode";//获取验证码
    public final static String openVerifyVercodeUrl = openBaseUrl + "verifyVercode";//验证验证码

    public final static String apiSendVercodeUrl = apiBaseUrl + "getVercode";//获取验证码
    public final static String apiVerifyVercodeUrl = apiBaseUrl + "verifyVercode";//验证验证码
    public final static String apiVerifyAndSyncUrl = apiBaseUrl + "verifyAndSync";//验证验证码,同步手机绑定状态
}
