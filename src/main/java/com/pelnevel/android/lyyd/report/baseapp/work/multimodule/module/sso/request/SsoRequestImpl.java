/*
 * Implements RequestSender by passing every request and handler straight to the inherited
 * NetRequestSender.sendRequest, adding no headers, checks or retries of its own.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.sso.request;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;

public class SsoRequestImpl extends NetRequestSender implements RequestSender {
    @Override
    public void send(HttpRequest request, ObjectResponseHandler handler) {
        sendRequest(request, handler);
    }
}
