/*
 * Holds the common open-API base URL and the endpoint for fetching the JavaScript domain, both
 * fixed when the class first initializes from the current server URL.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;

public class WebUrls {

    public static final String baseUrl = ServerUrls.getCurrentUrl() + "/" + MobileApiConstants.mobileApiPath + "/open/common/";

    /**
     * JsInteration 获取域名
     */
    public static final String jsDomainUrl = baseUrl + "getJsDomain";
}
