/*
 * Builds the user API URLs once, at class initialization, from the current server address and the
 * mobile API path. Because the fields are static final, a later change of server address is not
 * reflected here.
 */
package com.pelnevel.android.report.mobile_campus.module.my.getuserinfo;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;

/**
 * describe：新移动校园获取用户信息的url
 *
 */
public class UserInfoUrls {
    public static final String baseUrl = ServerUrls.getCurrentUrl()+"/"+ MobileApiConstants.mobileApiPath+"/api/user/";
    public static final String getUserInfoUrl=baseUrl+"getUserInfo";
}
