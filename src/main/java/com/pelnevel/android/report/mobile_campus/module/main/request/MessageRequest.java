/*
 * Wraps MessageShowServer's school endpoints for messages. delete and updateState are GET calls
 * that name a message by its serial number in the xlh query parameter. getMessageByDate instead
 * posts the page number in a JSON body. Every call passes the caller's handler to the inherited
 * sendRequest.
 */
package com.pelnevel.android.report.mobile_campus.module.main.request;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.report.mobile_campus.module.main.MessageShowServer;

import java.util.HashMap;
import java.util.Map;

public class MessageRequest extends NetRequestSender {
    MessageShowServer messageShowServer = new MessageShowServer();

    /**
     * 删除消息
     *
     * @param id 消息序列号（xlh）
     */
    public <T> void deleteMessage(String id, String isEmc, ObjectResponseHandler<T> responseHandler) {
        HttpRequest request = RequestBuilder.buildGetRequest(messageShowServer.buildSchoolUrl("delete"));
        request.params.put("xlh", id);
        // isEmc is optional: null or an empty string leaves the parameter out, so the server sees
        // only xlh; any other value is sent unchanged. updateState follows the same rule.
        if (!TextUtils.isEmpty(isEmc)) {
            request.params.put("isEmc", isEmc);
        }
        sendRequest(request, responseHandler);
    }

    /**
     * 更新消息状态
     *
     * @param id 消息序列号（xlh）
     */
    public <T> void updateState(String id, String isEmc, ObjectResponseHandler<T> handler) {
        HttpRequest request = RequestBuilder.buildGetRequest(messageShowServer.buildSchoolUrl("updateState"));
        request.params.put("xlh", id);
        if (!TextUtils.isEmpty(isEmc)) {
            request.params.put("isEmc", isEmc);
        }
        sendRequest(request, handler);
    }

    /**
     * 按日期获取消息列表
     *
     * @param page    页码
     * @param handler 返回列表
     */
    public <T> void getMessageByDate(String page, ListResponseHandler<T> handler) {
        Map<String, String> param = new HashMap();
        // Unlike the other two calls, page travels in the JSON body rather than in request.params,
        // and no connect timeout is set.
        param.put("page", page);
        HttpRequest request = RequestBuilder.buildPostRequest(messageShowServer.buildSchoolUrl("getDateMessage"), JsonUtils.objectToJsonString(param));
        sendRequest(request, handler);
    }
}
