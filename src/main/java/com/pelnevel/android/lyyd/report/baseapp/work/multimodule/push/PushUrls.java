/*
 * Supplies the push and message endpoints to ApiUrlBuilder: the path constants name the endpoints,
 * and the overrides give the mobile API path as the base, the app key "api" and no app secret.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

public class PushUrls extends ApiUrlBuilder {
    /**
     * These paths are static but not final, so any code can reassign them and every later buildUrl
     * call uses the new value.
     */
    public static String registerPath = "impush/register";
    public static String unregisterPath = "impush/unregister";
    public static String msgNoReadPath = "msgNoRead";
    public static String msgReceiverPath = "msgReceiver";

    @Override
    public String buildUrl(ServerType serverType, String path) {
        return super.buildUrl(serverType, path);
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
        return null;
    }
}
