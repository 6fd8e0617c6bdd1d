/*
 * URL builder for the campus view API on the school server; it supplies the base path, key and
 * getAppSecret values to ApiUrlBuilder. buildSchoolUrl goes through the inherited two-argument
 * buildUrl. The three-argument overload here assembles its own URL: server root, then base path,
 * headPath, the getAppSecret value and urlEnd, each joined with '/' and skipped when empty.
 */
package com.pelnevel.android.lyyd.school;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;

public class CampusViewUrl extends ApiUrlBuilder {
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
        return "campusView";
    }

    public String buildSchoolUrl(String path){
        // super selects ApiUrlBuilder's two-argument buildUrl; the three-argument overload below
        // plays no part in this call.
        return super.buildUrl(ServerType.SCHOOL,path);
    }

    public String buildUrl(ServerType serverType, String urlEnd, String headPath) {
        StringBuilder builder = new StringBuilder();
        // Only LIANYI and SCHOOL have a root; any other server type returns an empty string rather
        // than a partial URL.
        switch (serverType) {
            case LIANYI:
                builder.append(ServerUrls.getCurrentUrl());
                break;
            case SCHOOL:
                builder.append(ServerUrls.getSchoolUrl());
                break;
            default:
                return "";
        }
        // With SCHOOL and both headPath and urlEnd empty, the result is the school root, then '/'
        // and the base path if it is not empty, then '/' and the getAppSecret value.
        if (!TextUtils.isEmpty(getBaseUrl())) {
            builder.append('/').append(getBaseUrl());
        }

        // headPath takes the place of getAppKey in this overload, which is never called here.
        if (!TextUtils.isEmpty(headPath)){
            builder.append('/').append(headPath);
        }

        if (!TextUtils.isEmpty(getAppSecret())){
            builder.append('/').append(getAppSecret());
        }

        if (!TextUtils.isEmpty(urlEnd)){
            builder.append('/').append(urlEnd);
        }

        return builder.toString();
    }
}
