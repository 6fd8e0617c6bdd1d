/*
 * Supplies the friendship API's URL settings to the ApiUrlBuilder base class: the mobile API base
 * path, a fixed app key and app secret, and a buildUrl overload that always uses the LIANYI server
 * type.
 */
package com.pelnevel.android.lyyd.social.friendship;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

public class FriendServerConfig extends ApiUrlBuilder {

    /**
     * Callers pass only the relative url; the server type is fixed here rather than chosen per
     * call.
     */
    public String buildUrl(String url) {
        return super.buildUrl(ServerType.LIANYI, url);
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
        return "friendShip";
    }
}
