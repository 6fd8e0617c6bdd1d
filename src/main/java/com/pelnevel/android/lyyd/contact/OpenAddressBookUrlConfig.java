/*
 * URL settings for the open address book API on the school server. It differs from
 * AddressBookUrlConfig only in its app key, "open"; the secret is still "addressbook".
 */
package com.pelnevel.android.lyyd.contact;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;

public class OpenAddressBookUrlConfig extends ApiUrlBuilder {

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
        return "open";
    }

    @Override
    public String getAppSecret() {
        return "addressbook";
    }
}
