/*
 * URL settings for the address book API on the school server. The base is the mobile API path, and
 * the builder is given the app key "api" and the secret "addressbook".
 */
package com.pelnevel.android.lyyd.contact;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

public class AddressBookUrlConfig extends ApiUrlBuilder {

    @Override
    public String getBaseUrl() {
        return MobileApiConstants.mobileApiPath;
    }

    /**
     * Builds the URL for a relative path through ApiUrlBuilder with the SCHOOL server type.
     */
    public String getSchoolUrl(String relativePath) {
        return super.buildUrl(ServerType.SCHOOL, relativePath);
    }

    @Override
    public String getAppKey() {
        return "api";
    }

    @Override
    public String getAppSecret() {
        return "addressbook";
    }
}
