/*
 * Asks the SSO service whether a school has the app market, and forwards the Boolean answer to one
 * caller-set ObjectResponseHandler. Callers set the callback with setCallback, which returns this
 * for chaining, then call loadStatus. The four-argument success reaches the caller as onFail, like
 * in the banner loader.
 */
package com.pelnevel.android.report.mobile_campus.module.app.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.report.mobile_campus.module.app.AppSsoUrl;

/**
 * 学校是否开通应用市场；失败（含四个参数的 onSuccess）都交给回调的 onFail。
 */
public class SchoolStatusListener extends NetRequestSender {
    private AppSsoUrl appSsoUrl = new AppSsoUrl();
    /**
     * Read only when each callback fires; if it is null then, the request still runs but nobody is
     * told the result.
     */
    private ObjectResponseHandler<Boolean> callback;

    public SchoolStatusListener setCallback(ObjectResponseHandler<Boolean> callback) {
        this.callback = callback;
        return this;
    }

    public void loadStatus(String schoolId) {
        HttpRequest request = RequestBuilder.buildGetRequest(appSsoUrl.getUrl("getSchoolStatus"));
        // The school id travels as a request header named schoolId, not in the URL; it is put in
        // before sending so it is part of the request.
        request.headers.put("schoolId", schoolId);
        request.shouldCache = false;
        sendRequest(request, new ObjectResponseHandler<Boolean>(Boolean.class) {
            @Override
            public void onStart(Object tag) {
                if (callback != null) callback.onStart(tag);
            }

            @Override
            public void onSuccess(String code, String msg, String body, Boolean data, Object tag) {
                if (callback != null) callback.onSuccess(code, msg, body, data, tag);
            }

            @Override
            public void onSuccess(String code, String msg, String body, Object tag) {
                if (callback != null) callback.onFail(code, msg, body, tag);
            }

            @Override
            public void onSuccess(Object tag) {
                if (callback != null) callback.onSuccess(tag);
            }
        });
    }
}
