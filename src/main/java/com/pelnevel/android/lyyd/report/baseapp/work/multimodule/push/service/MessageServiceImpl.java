/*
 * Builds GET requests for the two message endpoints on the school server through PushUrls and
 * sends them with the inherited NetRequestSender.sendRequest. Query values travel as request
 * headers, not as URL parameters.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.service;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.PushUrls;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageInfo;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.push.entity.MessageList;

public class MessageServiceImpl extends NetRequestSender implements MessageService {
    /**
     * One PushUrls per service instance, created in the constructor and used for every URL it
     * builds.
     */
    private PushUrls pushUrls;

    public MessageServiceImpl() {
        pushUrls = new PushUrls();
    }

    @Override
    public void fetchMessageInfo(String type, ObjectResponseHandler<MessageInfo> responseHandler) {
        HttpRequest request = RequestBuilder.buildGetRequest(pushUrls.buildUrl(ServerType.SCHOOL, PushUrls.msgNoReadPath));
        // The type goes into a header named type instead of the URL.
        request.headers.put("type", type);
        sendRequest(request, responseHandler);
    }

    @Override
    public void fetchMessageList(String type, String timestamp, ObjectResponseHandler<MessageList> responseHandler) {
        HttpRequest request = RequestBuilder.buildGetRequest(pushUrls.buildUrl(ServerType.SCHOOL, PushUrls.msgReceiverPath));
        request.headers.put("type", type);
        // The timestamp goes into its own header; both values are sent as given, with no format
        // check.
        request.headers.put("timestamp", timestamp);
        sendRequest(request, responseHandler);
    }
}
