/*
 * Fetches a list from OpenServer's getListNoLog endpoint with one GET and passes the result to the
 * caller's list handler.
 */
package com.pelnevel.android.report.mobile_campus.module.main.request;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.report.mobile_campus.module.main.OpenServer;

public class NoLogListRequest extends NetRequestSender {
    OpenServer openServer = new OpenServer();

    /**
     * 获取列表
     *
     * @param handler 返回列表
     */
    public <T> void getListNoLog(ListResponseHandler<T> handler) {
        HttpRequest request = RequestBuilder.buildGetRequest(openServer.buildSchoolUrl("getListNoLog"));
        // Caching is enabled here, unlike EmcMessageRequest, and the connect timeout matches the
        // 30000 used by the home requests.
        request.shouldCache = true;
        request.connectTimeout = 30000;
        sendRequest(request, handler);
    }
}
