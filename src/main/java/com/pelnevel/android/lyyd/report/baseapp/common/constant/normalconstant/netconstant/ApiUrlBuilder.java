/*
 * Builds request URLs by joining a server root with optional path segments, each preceded by '/'.
 * LIANYI picks the stored vendor URL from ServerUrls and SCHOOL picks the school URL. The values
 * of getBaseUrl, getAppKey and getAppSecret follow the root, in that order, and then the caller's
 * path.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.ServerConfig;

/**
 * Api url builder
 */
public abstract class ApiUrlBuilder implements ServerConfig {

    protected String buildUrl(ServerType type, String path) {
        StringBuilder urlBuilder = new StringBuilder();

        switch (type) {
            case LIANYI:
                urlBuilder.append(ServerUrls.getCurrentUrl());
                break;
            case SCHOOL:
                urlBuilder.append(ServerUrls.getSchoolUrl());
                break;
            // Any other server type yields an empty string, and no segments are added.
            default:
                return "";
        }

        // Empty segments are skipped, so no double slash appears: with base "api", an empty key
        // and secret, and path "list", the result is root + "/api/list".
        if (!TextUtils.isEmpty(getBaseUrl())) {
            urlBuilder.append('/').append(getBaseUrl());
        }

        if (!TextUtils.isEmpty(getAppKey())) {
            urlBuilder.append('/').append(getAppKey());
        }

        if (!TextUtils.isEmpty(getAppSecret())) {
            urlBuilder.append('/').append(getAppSecret());
        }

        if (!TextUtils.isEmpty(path)) {
            urlBuilder.append('/').append(path);
        }

        return urlBuilder.toString();
    }
}
