/*
 * Turns image identifiers from the server into full URLs. Every builder returns "" for empty input
 * and returns full URLs unchanged. School images use imageBaseUrl when it is set, otherwise the
 * school URL from ServerUrls. Post pictures use pictureBaseUrl when it is set, otherwise the
 * stored vendor URL. The path segment comes from the literal "mobileapi" or the mobile_api string
 * resource, depending on the builder. A separate lazily built DisplayOptions instance, with
 * ic_empty placeholders, is shared by all callers.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.session;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.AppResources;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.options.DisplayOptions;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UrlUtil;

/**
 * Description:获取图片Url
 */
public class ImageUrlBuilder extends ImageUtils {

    /**
     * When non-empty, replaces the school URL as the base for buildImageUrl, buildSchoolImageUrl
     * and buildMobileApiImageUrl.
     */
    private static String imageBaseUrl;

    /**
     * When non-empty, replaces the vendor URL as the base for every picture builder.
     */
    private static String pictureBaseUrl;

    private static DisplayOptions displayOptions;

    private static final Object baseLock = new Object();
    private static final Object imageLock = new Object();

    public static String getImageBaseUrl() {
        return imageBaseUrl;
    }

    public static void setImageBaseUrl(String imageBaseUrl) {
        ImageUrlBuilder.imageBaseUrl = imageBaseUrl;
    }

    public static String getPictureBaseUrl() {
        return pictureBaseUrl;
    }

    public static void setPictureBaseUrl(String pictureBaseUrl) {
        ImageUrlBuilder.pictureBaseUrl = pictureBaseUrl;
    }

    public static DisplayOptions getDisplayOptions() {
        // Double-checked: after a first null check without the lock, the check is repeated under
        // imageLock, so two threads cannot both build the options.
        if (displayOptions == null) {
            synchronized (imageLock) {
                if (displayOptions == null) {
                    displayOptions = ImageUtils.buildOptions(0, AppResources.DrawableIds.ic_empty, AppResources.DrawableIds.ic_empty, AppResources.DrawableIds.ic_empty, true);
                }
                return displayOptions;
            }
        }

        return displayOptions;
    }

    public static String buildImageUrl(String source) {
        // Null or empty input gives "" rather than a bare base URL.
        if (TextUtils.isEmpty(source)) {
            return "";
        }

        // Sources that are already URLs are returned unchanged, so these builders can be applied
        // to values that may already be complete.
        if (UrlUtil.isUrl(source)) {
            return source;
        }
        // With no override and school URL S, source "abc" gives S + "/mobileapi/open/image/abc".
        return (TextUtils.isEmpty(getImageBaseUrl()) ? ServerUrls.getSchoolUrl() : getImageBaseUrl()) + "/mobileapi/open/image/"
                + source;
    }

    public static String buildPictureUrl(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }

        if (UrlUtil.isUrl(source)) {
            return source;
        }
        // With no override and vendor URL V, source "u1" gives V +
        // "/mobileapi/open/common/post/picture?uuid=u1".
        return (TextUtils.isEmpty(getPictureBaseUrl()) ? ServerUrls.getCurrentUrl() : getPictureBaseUrl())
                + "/"
                + "mobileapi"
                + "/open/common/post/picture?uuid=" + source;
    }

    /**
     * 生成文章图片url
     */
    public static String buildPostPictureUrl(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }

        if (UrlUtil.isUrl(source)) {
            return source;
        }

        // Same as buildPictureUrl, except the path segment comes from the mobile_api string
        // resource instead of the literal.
        return (TextUtils.isEmpty(getPictureBaseUrl()) ? ServerUrls.getCurrentUrl() : getPictureBaseUrl())
                + "/"
                + BaseApplication.getApplication().getString(AppResources.AppResourceIds.mobile_api)
                + "/open/common/post/picture?uuid=" + source;
    }

    /**
     * 返回图片url地址，可选择缩略图或原图
     *
     * @param isThumb false：从原图进行展示 true 从根据屏幕进行缩略过的图进行展示
     */
    public static String buildPictureUrlSized(String source, boolean isThumb) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }

        if (UrlUtil.isUrl(source)) {
            return source;
        }
        // With isThumb false the uuid gets "-origin" appended: "u1" becomes "uuid=u1-origin". With
        // true it gives the same URL as buildPictureUrl.
        return isThumb ? (TextUtils.isEmpty(getPictureBaseUrl()) ? ServerUrls.getCurrentUrl() : getPictureBaseUrl())
                + "/"
                + "mobileapi"
                + "/open/common/post/picture?uuid=" + source
                : (TextUtils.isEmpty(getPictureBaseUrl()) ? ServerUrls.getCurrentUrl() : getPictureBaseUrl())
                + "/"
                + "mobileapi"
                + "/open/common/post/picture?uuid=" + source + "-origin";
    }

    /**
     * 以net-开头的返回原图url，否则返回普通图片url
     */
    public static String buildPictureUrlAuto(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }

        if (UrlUtil.isUrl(source)) {
            return source;
        }

        // Sources starting with "net-" get the "-origin" suffix: "net-7" gives
        // "uuid=net-7-origin".
        if (isNetPath(source)) {
            return (TextUtils.isEmpty(getPictureBaseUrl()) ? ServerUrls
                    .getCurrentUrl() : getPictureBaseUrl())
                    + "/"
                    + "mobileapi"
                    + "/open/common/post/picture?uuid=" + source + "-origin";
        } else {
            return (TextUtils.isEmpty(getPictureBaseUrl()) ? ServerUrls
                    .getCurrentUrl() : getPictureBaseUrl())
                    + "/"
                    + "mobileapi"
                    + "/open/common/post/picture?uuid=" + source;
        }
    }

    /**
     * 生成学校图片的url
     */
    public static String buildSchoolImageUrl(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }

        if (UrlUtil.isUrl(source)) {
            return source;
        }
        // Produces the same URL as buildImageUrl, with the same base choice.
        return (TextUtils.isEmpty(getImageBaseUrl()) ? ServerUrls.getSchoolUrl() : getImageBaseUrl())
                + "/"
                + "mobileapi"
                + "/open/image/" + source;
    }

    /**
     * 生成移动接口的url
     */
    public static String buildMobileApiImageUrl(String source) {
        if (TextUtils.isEmpty(source)) {
            return "";
        }

        if (UrlUtil.isUrl(source)) {
            return source;
        }
        // Like buildSchoolImageUrl, but the path segment comes from the mobile_api string
        // resource.
        return (TextUtils.isEmpty(getImageBaseUrl()) ? ServerUrls.getSchoolUrl() : getImageBaseUrl())
                + "/"
                + BaseApplication.getApplication().getString(AppResources.AppResourceIds.mobile_api)
                + "/open/image/" + source;
    }

    /**
     * Null returns false; the check is case-sensitive, so "NET-7" does not match.
     */
    public static boolean isNetPath(String pathStr) {
        if (pathStr == null)
            return false;

        return pathStr.startsWith("net-");
    }

}
