package com.pelnevel.android.lyyd.oa.todo.request;

import com.pelnevel.android.lyyd.oa.todo.TodoUrlConfig;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.TypedCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TodoRequest extends NetRequestSender {
    /**
     * Resolves endpoint names such as "list" or "runProcess" to full URLs.
     */
    TodoUrlConfig urls = new TodoUrlConfig();

    public void downloadFile(String url, String fileName, TypedCallback<File> callback) {
        downloadFile(url, RequestBuilder.buildGetRequest(fileName), callback);
    }

    /**
     * 退回到任意节点
     */
    public <T> void returnToAnyNode(String docUnid, String currentNodeid, ListResponseHandler<T> handler) {
        // docUnid and currentNodeid travel as request headers, like the parameters of every GET in
        // this class.
        HttpRequest request = RequestBuilder.buildGetRequest(urls.getSchoolUrl("getReturnToAnyNode"));
        request.headers.put("docUnid", docUnid);
        request.headers.put("currentNodeid", currentNodeid);
        sendRequest(request, handler);
    }

    public <T> void loadFile(String url, String docUnid, ObjectResponseHandler<T> handler) {
        HttpRequest request = RequestBuilder.buildGetRequest(url);
        // The field name is fixed to "file1" here and in submitFiles. Header names differ only in
        // case ("fdName" against "FdName"), which HTTP treats as the same header.
        request.headers.put("fdName", "file1");
        request.headers.put("DocUnid", docUnid);
        // Caching is turned off here and in submitFiles; the other requests in this class keep
        // whatever shouldCache value RequestBuilder gives them.
        request.shouldCache = false;
        sendRequest(request, handler);
    }

    /**
     * @param url          完整的URL（baseURL+method）
     * @param docUnid      docUnid
     * @param processid    processid
     * @param nodename     nodename
     * @param submitFiles  文件参数
     * @param ObjectResponseHandler  响应
     */
    public <T> void submitFiles(String url, String docUnid, String processid, String nodename,
                                ArrayList<SubmitFileBean> submitFiles, ObjectResponseHandler<T> ObjectResponseHandler) {
        // The multipart body carries only the files; the document, process and node identifiers go
        // in headers.
        HttpRequest httpRequest = RequestBuilder.buildMultipartRequest(url, submitFiles);
        httpRequest.headers.put("DocUnid", docUnid);
        httpRequest.headers.put("Processid", processid);
        httpRequest.headers.put("NodeName", nodename);
        httpRequest.headers.put("FdName", "file1");
        httpRequest.shouldCache = false;
        sendRequest(httpRequest, ObjectResponseHandler);
    }

    /**
     * 执行流程
     */
    public <T> void runProcess(String docXml, String actionid, String processid, String docUnid
            , String nextNodeid, String nextUserList, String remark, ObjectResponseHandler<T> objectReponseHandler) {
        // Every argument goes into the map as given, so a null argument still appears under its
        // key before serialisation.
        Map<String, String> params = new HashMap<>();
        params.put("docXml", docXml);
        params.put("actionid", actionid);
        params.put("processid", processid);
        params.put("docUnid", docUnid);
        params.put("nextNodeid", nextNodeid);
        params.put("nextUserList", nextUserList);
        params.put("remark", remark);
        sendRequest(RequestBuilder.buildPostRequest(urls.getSchoolUrl("runProcess"),
                JsonUtils.objectToJsonString(params)), objectReponseHandler);
    }

    /**
     * 执行流程
     */
    public <T> void runProcessFromMap(HashMap<String, String> params, ObjectResponseHandler<T> objectReponseHandler) {
        // Posts to the same "runProcess" endpoint as runProcess, but the JSON object holds exactly
        // the keys the caller put in the map.
        sendRequest(RequestBuilder.buildPostRequest(urls.getSchoolUrl("runProcess"),
                JsonUtils.objectToJsonString(params)), objectReponseHandler);
    }

    /**
     * 打开流程
     */
    public <T> void openProcess(String processid, String docUnid, ObjectResponseHandler<T> objectReponseHandler) {
        Map<String, String> params = new HashMap<>();
        params.put("processid", processid);
        params.put("docUnid", docUnid);
        sendRequest(RequestBuilder.buildPostRequest(urls.getSchoolUrl("openProcess"),
                JsonUtils.objectToJsonString(params)), objectReponseHandler);
    }

    public <T> void loadRemark(ListResponseHandler<T> handler) {
        sendRequest(RequestBuilder.buildGetRequest(urls.getSchoolUrl("remark")), handler);
    }

    public <T> void loadTransactionDetails(String xlh, String todo_type, String currentnodeid, ObjectResponseHandler<T> handler) {
        HttpRequest request = RequestBuilder.buildGetRequest(urls.getSchoolUrl("transactionDetails"));
        if (currentnodeid == null) {
            currentnodeid = "";
        }
        request.headers.put("xlh", xlh);
        request.headers.put("todo_type", todo_type);
        request.headers.put("currentnodeid", currentnodeid);
        sendRequest(request, handler);
    }

    public <T> void searchTodo(String keyword, String pageNum, String pageSize, ListResponseHandler<T> handler) {
        HttpRequest request = RequestBuilder.buildGetRequest(urls.getSchoolUrl("search"));
        request.headers.put("keyword", keyword);
        // Paging values are sent as strings in headers, e.g. pageNum "2" with pageSize "20" from
        // the presenter's search.
        request.headers.put("pageNum", pageNum);
        request.headers.put("pageSize", pageSize);
        sendRequest(request, handler);
    }

    public <T> void loadTodoList(String numPerPage, String pageNum, String todo_type, ObjectResponseHandler<T> handler) {
        HttpRequest request = RequestBuilder.buildGetRequest(urls.getSchoolUrl("list"));
        // The page size is sent under the header "pageSize" and the to-do type under "rule", so
        // the server-side names differ from the parameter names here.
        request.headers.put("pageSize", numPerPage);
        request.headers.put("pageNum", pageNum);
        request.headers.put("rule", todo_type);
        sendRequest(request, handler);
    }

    public <T> void loadTabs(ListResponseHandler<T> handler) {
        // The tab endpoint takes no parameters; the handler decides how the reply is parsed.
        sendRequest(RequestBuilder.buildGetRequest(urls.getSchoolUrl("tab")), handler);
    }
}
