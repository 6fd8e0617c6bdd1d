/*
 * Sends the work-apply network calls through NetRequestSender, building each URL from
 * BusinessApplyConfig with a fixed suffix. Submission posts property and message as a JSON body.
 * The list, screen and form-config fetches are GETs whose paging values and process id travel as
 * request headers rather than URL parameters. Attachment download passes a raw URL straight
 * through.
 */
package com.pelnevel.android.lyyd.oa.workapply.network;

import com.pelnevel.android.lyyd.oa.workapply.BusinessApplyConfig;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.TypedCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WorkApplyRequest extends NetRequestSender{

    /**
     * Created once in the constructor and shared by every request method to turn suffixes into
     * full URLs.
     */
    private BusinessApplyConfig businessConfig;

    public WorkApplyRequest() {
        businessConfig = new BusinessApplyConfig();
    }

    /**
     * 提交发起工作申请
     */
    public <T> void sendBusiness(String property,String message, ObjectResponseHandler<T> handler) {
        // Both strings are serialized together as one JSON object posted to the sendBuss endpoint.
        Map<String, Object> params = new HashMap<>();
        params.put("property",property);
        params.put("message",message);
        HttpRequest httpRequest =
                RequestBuilder.buildPostRequest(businessConfig.buildUrl("sendBuss"), JsonUtils.objectToJsonString(params));
        sendRequest(httpRequest, handler);
    }

    /**
     * 下载文件
     * @param cachePath
     * @param fileUrl
     * @param handler
     */
    public void downloadAttachment(String cachePath, String fileUrl, TypedCallback<File> handler) {
        // fileUrl becomes a GET request and the file goes to handler.
        downloadFile(cachePath, RequestBuilder.buildGetRequest(fileUrl), handler);
    }

    /**
     * 获取模板配置列表
     * @param handler
     * @param <T>
     */
    public  <T> void fetchProcessList(ListResponseHandler<T> handler) {
        // No parameters are sent; the handler receives the result as a list.
        HttpRequest httpRequest =
                RequestBuilder.buildGetRequest(businessConfig.buildUrl("processList"));
        sendRequest(httpRequest, handler);
    }

    /**
     * 获取我的申请列表
     * @param pageSize
     * @param pageNum
     * @param handler
     * @param <T>
     */
    public  <T> void fetchMyApplies(String pageSize,String pageNum,ObjectResponseHandler<T> handler) {
        HttpRequest request =
                RequestBuilder.buildGetRequest(businessConfig.buildUrl("myApply"));
        // Paging is sent as headers rather than in the URL; both values are passed through as
        // strings unchanged.
        request.headers.put("pageSize", pageSize);
        request.headers.put("pageNum", pageNum);
        sendRequest(request, handler);
    }

    /**
     * 按流程筛选申请列表
     * @param pageSize
     * @param pageNum
     * @param processid
     * @param handler
     * @param <T>
     */
    public  <T> void fetchScreenedApplies(String pageSize,String pageNum,String processid,ObjectResponseHandler<T> handler) {
        HttpRequest request =
                RequestBuilder.buildGetRequest(businessConfig.buildUrl("screen"));
        // Same header paging as fetchMyApplies, with processid added as a third header to narrow
        // the results to one process.
        request.headers.put("pageSize", pageSize);
        request.headers.put("pageNum", pageNum);
        request.headers.put("processid", processid);
        sendRequest(request, handler);
    }

    /**
     * 获取表单配置
     * @param processid
     * @param handler
     * @param <T>
     */
    public  <T> void fetchFormConfig(String processid,ObjectResponseHandler<T> handler) {
        HttpRequest request =
                RequestBuilder.buildGetRequest(businessConfig.buildUrl("formConfig"));
        // The process id is the only parameter and, like the paging values, is sent as a header.
        request.headers.put("processid", processid);
        sendRequest(request, handler);
    }
}
