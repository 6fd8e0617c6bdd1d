/*
 * Fetches one message's EmcMessageContent from OpenDefaultServer by GET, sending the given id as
 * magId together with the channel code, and hands the reply to the caller's object handler through
 * the inherited sendRequest.
 */
package com.pelnevel.android.report.mobile_campus.module.main.request;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.report.mobile_campus.module.main.OpenDefaultServer;

public class EmcMessageRequest extends NetRequestSender {
    private OpenDefaultServer openDefaultServer = new OpenDefaultServer();

    public <T> void getEmcMessageContent(String id, String channelCode, ObjectResponseHandler<T> responseHandler) {
        HttpRequest request = RequestBuilder.buildGetRequest(openDefaultServer.buildSchoolUrl("EmcMessageContent"));
        request.params.put("magId", id);
        request.params.put("channelCode", channelCode);
        // Caching is turned off for this request, whereas NoLogListRequest turns it on.
        request.shouldCache = false;
        sendRequest(request, responseHandler);
    }
}
