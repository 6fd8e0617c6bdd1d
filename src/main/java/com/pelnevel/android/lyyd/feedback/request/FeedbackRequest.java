/*
 * Sends the feedback module's network requests: each method builds a SCHOOL URL through the shared
 * FeedbackUrlBuilder, puts its parameters in request.headers, sets shouldCache to false and passes
 * the request with the caller's handler to sendRequest. List results (types, records) go to a
 * ListResponseHandler and single results (submit, detail) to an ObjectResponseHandler, with T the
 * type the handler produces.
 */
package com.pelnevel.android.lyyd.feedback.request;

import com.pelnevel.android.lyyd.feedback.FeedbackUrlBuilder;
import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerType;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;

import java.util.ArrayList;

/**
 * description：FeedbackRequest
 */
public class FeedbackRequest extends NetRequestSender {
    /**
     * Used for every URL here; all calls pass ServerType.SCHOOL, so every path lies under
     * "/appstores/open/feedback/".
     */
    FeedbackUrlBuilder urlBuilder = new FeedbackUrlBuilder();

    /**
     * 获取反馈类型
     */
    public <T> void loadFeedbackTypes(ListResponseHandler<T> handler) {
        // Requests the "types" path with no parameters.
        HttpRequest request = RequestBuilder.buildGetRequest(urlBuilder.buildUrl(ServerType.SCHOOL, "types"));
        request.shouldCache = false;
        sendRequest(request, handler);
    }

    /**
     * 提交反馈
     */
    public <T> void submitFeedback(String userId, String userName, String xxdm, String content, String tel, String typeId, String mac, ArrayList<SubmitFileBean> files, ObjectResponseHandler<T> handler) {
        // request.headers holds the request parameters: the form fields go as text parts of the
        // multipart body, beside the files, not as HTTP headers.
        HttpRequest request = RequestBuilder.buildMultipartRequest(urlBuilder.buildUrl(ServerType.SCHOOL, "submit"), files);
        // The files are already attached by buildMultipartRequest; these seven fields are added to
        // the same request afterwards, each value as given.
        request.headers.put("userId", userId);
        request.headers.put("userName", userName);
        request.headers.put("xxdm", xxdm);
        request.headers.put("content", content);
        request.headers.put("tel", tel);
        request.headers.put("typeId", typeId);
        request.headers.put("mac", mac);
        request.shouldCache = false;
        sendRequest(request, handler);
    }

    /**
     * 获取反馈记录
     */
    public <T> void loadFeedbackRecords(String userId, String xxdm, ListResponseHandler<T> handler) {
        HttpRequest request = RequestBuilder.buildGetRequest(urlBuilder.buildUrl(ServerType.SCHOOL, "records"));
        // The record query sends only userId and xxdm, in the same request.headers map
        // submitFeedback uses for its fields.
        request.headers.put("userId", userId);
        request.headers.put("xxdm", xxdm);
        request.shouldCache = false;
        sendRequest(request, handler);
    }

    /**
     * 获取反馈详情
     */
    public <T> void loadFeedbackDetail(String xlh, ObjectResponseHandler<T> handler) {
        HttpRequest request = RequestBuilder.buildGetRequest(urlBuilder.buildUrl(ServerType.SCHOOL, "getFeedbackDetail"));
        // The detail request takes the record's xlh as a string, its only parameter.
        request.headers.put("xlh", xlh);
        request.shouldCache = false;
        sendRequest(request, handler);
    }
}
