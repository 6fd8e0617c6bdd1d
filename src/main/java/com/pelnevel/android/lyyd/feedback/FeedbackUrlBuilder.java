/*
 * Builds feedback API URLs by joining a server root, three fixed segments and a request path with
 * slashes. For SCHOOL with path "types" the result is the root followed by
 * "/appstores/open/feedback/types".
 */
package com.pelnevel.android.lyyd.feedback;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ApiUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * description：FeedbackUrlBuilder
 */
public class FeedbackUrlBuilder extends ApiUrlBuilder {


    /**
     * LIANYI uses the current server URL, SCHOOL uses ServerUrls.localServerOr given the
     * feedback_url string resource, and any other server type returns an empty string. Each later
     * segment is appended only when non-empty, so a null or empty path leaves the URL ending at
     * "feedback".
     */
    @Override
    public String buildUrl(ServerType serverType, String path) {
        StringBuilder url = new StringBuilder();
        switch (serverType) {
            case LIANYI:
                url.append(ServerUrls.getCurrentUrl());
                break;
            case SCHOOL:
                url.append(ServerUrls.localServerOr(BaselibarayApplication.getApplication().getString(FeedbackResources.string.feedback_url)));
                break;
            default:
                return "";
        }
        if (!TextUtils.isEmpty(getBaseUrl())) {
            url.append('/');
            url.append(getBaseUrl());
        }
        if (!TextUtils.isEmpty(getAppKey())) {
            url.append('/');
            url.append(getAppKey());
        }
        if (!TextUtils.isEmpty(getAppSecret())) {
            url.append('/');
            url.append(getAppSecret());
        }
        if (!TextUtils.isEmpty(path)) {
            url.append('/');
            url.append(path);
        }
        return url.toString();
    }

    @Override
    public String getBaseUrl() {
        return "appstores";
    }

    @Override
    public String getAppKey() {
        return "open";
    }

    @Override
    public String getAppSecret() {
        return "feedback";
    }
}
