/*
 * Builds an image URL by appending the given id to the school server's open image path.
 */
package com.pelnevel.android.lyyd.base;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;

public class ImageLoader2 {

    public static String buildImageUrl(String uuid) {
        return ServerUrls.getSchoolUrl() + "/mobileapi_ydxy/open/image/" + uuid;
    }
}
