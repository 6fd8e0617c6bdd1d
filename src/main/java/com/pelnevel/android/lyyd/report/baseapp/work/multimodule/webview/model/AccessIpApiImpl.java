/*
 * Fetches the access IP list with a plain GET request and passes it to the inherited request
 * sender, which reports the outcome to the caller's handler.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.model;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.WebUrls;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.webview.entity.JsInterFaceAccessIPEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;

public class AccessIpApiImpl extends NetRequestSender implements AccessIpApi {

    @Override
    public void loadAccessIp(ListResponseHandler<JsInterFaceAccessIPEntity> handler) {
        // The URL is always WebUrls.jsDomainUrl and no query parameters are added, so every call
        // sends the same request.
        HttpRequest request = RequestBuilder.buildGetRequest(WebUrls.jsDomainUrl);
        sendRequest(request, handler);
    }
}
