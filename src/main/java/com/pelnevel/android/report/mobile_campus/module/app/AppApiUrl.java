/*
 * Builds request URLs for the app endpoints from three overridden pieces: the base path
 * MobileApiConstants.mobileApiPath, the key "api" and the secret "app". getSchoolUrl hands a
 * suffix to the inherited builder with the school server type, while buildApiUrl assembles the URL
 * itself.
 */
package com.pelnevel.android.report.mobile_campus.module.app;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.MobileApiConstants;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;

/**
 * 应用接口的URL构造类
 */
public class AppApiUrl extends ApiUrlBuilder {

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
        return "app";
    }

    public String getSchoolUrl(String suffix){
        return super.buildUrl(ServerType.SCHOOL, suffix);
    }


    public static String clickInfoAction = "sendAppClickInfo";
    /**
     * Starts from the school server root, then appends '/' plus each non-empty piece in order:
     * base path, "api", attribute, parms. For attribute "a" and parms "b" the result is
     * root/<base>/api/a/b, and an empty parms just drops the last segment. getAppSecret is not
     * appended here.
     */
    public String buildApiUrl(String attribute, String parms){
        StringBuilder sb = new StringBuilder();
        ServerType serverType = ServerType.SCHOOL;
        switch (serverType) {
            case LIANYI:
                sb.append(ServerUrls.getCurrentUrl());
                break;
            case SCHOOL:
                sb.append(ServerUrls.getSchoolUrl());
                break;
            default:
                return "";
        }

        if(!TextUtils.isEmpty(getBaseUrl())) { // service path
            sb.append('/');
            sb.append(getBaseUrl());
        }

        if(!TextUtils.isEmpty(getAppKey())){    // action
            sb.append('/');
            sb.append(getAppKey());
        }
        if(!TextUtils.isEmpty(attribute)){ // suffix1
            sb.append('/');
            sb.append(attribute);
        }
        if(!TextUtils.isEmpty(parms)){ // suffix2
            sb.append('/');
            sb.append(parms);
        }

        return sb.toString();
    }
}
