/*
 * Fetches the two lists the app center shows without login, the top banners and the public app
 * list, and hands each answer to a listener the caller sets. Callers chain setAppListener and
 * setBannerListener, then call loadApps or loadBanners. Each load builds a GET request from an
 * AppUrl endpoint name, turns caching off and sends it with an anonymous handler that forwards
 * each callback. A listener that is unset or null when an answer comes back means that answer is
 * dropped silently.
 */
package com.pelnevel.android.report.mobile_campus.module.app.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.report.mobile_campus.module.app.AppUrl;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDXYBannerInfo;

import java.util.ArrayList;

/**
 * 应用中心的公开数据：轮播图与未登录时的应用列表，各自一个回调；失败（含四个参数的 onSuccess）都交给回调的 onFail。
 */
public class BannerListener extends NetRequestSender {
    /**
     * One AppUrl per instance; its getUrl turns the endpoint names getAppList and getBanners into
     * the address each load requests.
     */
    private AppUrl appUrl = new AppUrl();
    /**
     * Read when each answer arrives, not when the request is sent, so a listener set or replaced
     * after loadApps still receives that request's answer.
     */
    private ListResponseHandler<YDAPPInfo.DATABean> appListener;
    private ListResponseHandler<YDXYBannerInfo> bannerListener;

    public BannerListener setAppListener(ListResponseHandler<YDAPPInfo.DATABean> listener) {
        this.appListener = listener;
        return this;
    }

    public BannerListener setBannerListener(ListResponseHandler<YDXYBannerInfo> listener) {
        this.bannerListener = listener;
        return this;
    }

    /**
     * 未登录也能看到的应用
     */
    public void loadApps() {
        HttpRequest request = RequestBuilder.buildGetRequest(appUrl.getUrl("getAppList"));
        // Caching is switched off for this request, so each call asks the server again instead of
        // reusing an earlier list.
        request.shouldCache = false;
        sendRequest(request, new ListResponseHandler<YDAPPInfo.DATABean>(YDAPPInfo.DATABean.class) {
            @Override
            public void onStart(Object tag) {
                if (appListener != null) appListener.onStart(tag);
            }

            @Override
            public void onSuccess(String code, String msg, String body, ArrayList<YDAPPInfo.DATABean> data, Object tag) {
                if (appListener != null) appListener.onSuccess(code, msg, body, data, tag);
            }

            // The four-argument success is passed to the caller as onFail with the same code,
            // message, body and tag. So the caller's own four-argument onSuccess is never invoked
            // through this class.
            @Override
            public void onSuccess(String code, String msg, String body, Object tag) {
                if (appListener != null) appListener.onFail(code, msg, body, tag);
            }

            @Override
            public void onSuccess(Object tag) {
                if (appListener != null) appListener.onSuccess(tag);
            }
        });
    }

    /**
     * 应用中心顶部轮播图
     */
    public void loadBanners() {
        HttpRequest request = RequestBuilder.buildGetRequest(appUrl.getUrl("getBanners"));
        // Same steps as loadApps, with the getBanners endpoint; the class handed to the handler
        // matches the YDXYBannerInfo elements of the list the caller receives.
        request.shouldCache = false;
        sendRequest(request, new ListResponseHandler<YDXYBannerInfo>(YDXYBannerInfo.class) {
            @Override
            public void onStart(Object tag) {
                if (bannerListener != null) bannerListener.onStart(tag);
            }

            @Override
            public void onSuccess(String code, String msg, String body, ArrayList<YDXYBannerInfo> data, Object tag) {
                if (bannerListener != null) bannerListener.onSuccess(code, msg, body, data, tag);
            }

            @Override
            public void onSuccess(String code, String msg, String body, Object tag) {
                if (bannerListener != null) bannerListener.onFail(code, msg, body, tag);
            }

            @Override
            public void onSuccess(Object tag) {
                if (bannerListener != null) bannerListener.onSuccess(tag);
            }
        });
    }
}
