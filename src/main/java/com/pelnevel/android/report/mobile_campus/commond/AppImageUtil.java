/*
 * Builds absolute image URLs by joining the sso_url string resource, a fixed image directory and
 * the given path. For example, "a.png" becomes sso_url + "/appstores/common/image/a.png".
 */
package com.pelnevel.android.report.mobile_campus.commond;

import com.pelnevel.android.lyyd.base.ImageLoader2;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.report.mobile_campus.AppResources;

/**
 * app图片加载工具
 */

public class AppImageUtil extends ImageLoader2 {
    public static String getImageUrl(String url) {
        return BaseApplication.getApplication().getResources().getString(AppResources.StringIds.sso_url) + "/appstores/common/image/" + url;
    }
}
