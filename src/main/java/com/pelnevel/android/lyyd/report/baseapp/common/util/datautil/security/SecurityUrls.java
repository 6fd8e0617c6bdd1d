/*
 * Builds the security endpoint URLs once, when the class is initialised. A later change to
 * ServerUrls.getCurrentUrl() is not reflected in them.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.security;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;

public class SecurityUrls {
    /**
     * api路径根节点
     */

    public static final String securityBaseUrl = ServerUrls.getCurrentUrl() + "/" + MobileApiConstants.mobileApiPath + "/open/security/";
    /**
     * The single endpoint used for both the public-key and the private-key requests.
     */
    public static final String asymKeyUrl = securityBaseUrl + "asym/key";


}
