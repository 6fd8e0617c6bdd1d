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
     * Builds base/appstores/open/feedback/path. Empty segments and an empty path are skipped, so
     * no doubled slash appears. Server types other than LIANYI and SCHOOL give an empty string.
     */
    @Override
    public String buildUrl(ServerType serverType, String path) {
        StringBuilder url = new StringBuilder();
        switch (serverType) {
            case LIANYI:
                url.append(ServerUrls.getCurrentUrl());
                break;
            case SCHOOL:
                // The SCHOOL base URL comes from a string resource, so it must not end with '/',
                // or the URL gets a double slash.
                url.append(BaselibarayApplication.getApplication().getString(FeedbackResources.string.feedback_url));
                break;
            default:
                return "";
        }
        if (!TextUtils.isEmpty(getFirstSegment())) {
            url.append('/');
            url.append(getFirstSegment());
        }
        if (!TextUtils.isEmpty(getSecondSegment())) {
            url.append('/');
            url.append(getSecondSegment());
        }
        if (!TextUtils.isEmpty(getThirdSegment())) {
            url.append('/');
            url.append(getThirdSegment());
        }
        if (!TextUtils.isEmpty(path)) {
            url.append('/');
            url.append(path);
        }
        return url.toString();
    }

    @Override
    public String getFirstSegment() {
        return "appstores";
    }

    @Override
    public String getSecondSegment() {
        return "open";
    }

    @Override
    public String getThirdSegment() {
        return "feedback";
    }
}
