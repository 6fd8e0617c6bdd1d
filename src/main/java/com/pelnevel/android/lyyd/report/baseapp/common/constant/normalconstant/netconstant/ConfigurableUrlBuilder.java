/*
 * Builds URLs the same way as ApiUrlBuilder, but lets one process-wide delegate take over. When a
 * UrlBuilderDelegate is set through setUrlBuilder, every subclass routes buildUrl to it. Otherwise
 * the inherited join rule runs. The delegate is a static field, so replacing it changes URL
 * building for all subclasses at once, and setting it to null restores the default rule.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant;

import android.text.TextUtils;

/**
 * Url builder able to change config if necessary
 */
public abstract class ConfigurableUrlBuilder extends ApiUrlBuilder {

    /**
     * URL构建代理
     */
    private static UrlBuilderDelegate urlBuilder;

    public static String baseUrl;

    public static UrlBuilderDelegate getUrlBuilder() {
        return urlBuilder;
    }

    public static void setUrlBuilder(UrlBuilderDelegate urlBuilder) {
        ConfigurableUrlBuilder.urlBuilder = urlBuilder;
    }

    /**
     * 设置了URL构建代理时交由代理生成，否则按默认规则拼接
     */
    @Override
    protected String buildUrl(ServerType type, String path) {
        // The delegate receives this instance's base URL, app key and secret and decides
        // everything, including what an unknown server type produces.
        if (getUrlBuilder() != null) {
            return getUrlBuilder().buildUrl(type, path, getBaseUrl(), getAppKey(),
                getAppSecret());
        }

        // This fallback repeats ApiUrlBuilder's rule line for line, so a change to the join rule
        // has to be made in both classes.
        StringBuilder urlBuilder = new StringBuilder();

        switch (type) {
            case LIANYI:
                urlBuilder.append(ServerUrls.getCurrentUrl());
                break;
            case SCHOOL:
                urlBuilder.append(ServerUrls.getSchoolUrl());
                break;
            default:
                return "";
        }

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

    /**
     * URL构建代理
     */
    public static interface UrlBuilderDelegate {
        /**
         * Implementations get the raw segments and must do their own joining and empty checks.
         */
        String buildUrl(ServerType type, String path, String baseUrl, String appKey,
                        String appSecret);
    }
}
