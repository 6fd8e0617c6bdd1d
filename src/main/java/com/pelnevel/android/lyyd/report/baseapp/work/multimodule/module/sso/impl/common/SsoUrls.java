/*
 * Builds the single-sign-on endpoint URLs from the current server address and the mobile API path;
 * login and auth sit under the open branch, the signature endpoint under the api branch.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.sso.impl.common;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;

public class SsoUrls {
    public static final String baseUrl = ServerUrls.getCurrentUrl() + "/" + MobileApiConstants.mobileApiPath + "/open/appsso/";
    public static final String loginUrl = baseUrl + "login";
    public static final String authUrl = baseUrl + "auth";
    public static final String apiBaseUrl = ServerUrls.getCurrentUrl() + "/" + MobileApiConstants.mobileApiPath + "/api/appsso/";
    public static final String signatureUrl = apiBaseUrl + "getSignature";
}
