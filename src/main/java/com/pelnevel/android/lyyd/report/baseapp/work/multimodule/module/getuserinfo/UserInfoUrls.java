/*
 * Builds the user-info endpoint by joining the current server URL, the mobile API path and the
 * user API route.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.getuserinfo;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;

public class UserInfoUrls {

    /**
     * As a static final built from a method call, this is computed once at class initialisation; a
     * server URL that changes later is not picked up here.
     */
    public final static String baseUrl =
            ServerUrls.getCurrentUrl() + "/"+ MobileApiConstants.mobileApiPath+"/api/user/";

    public final static String userInfoUrl = baseUrl + "getUserInfo";


}
