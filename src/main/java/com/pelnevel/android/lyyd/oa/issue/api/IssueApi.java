/*
 * Builds POST requests for the issue screens and hands each one, with the caller's handler, to the
 * inherited sendRequest. Every method fills a HashMap of strings, turns it into a JSON body with
 * JsonUtils, and posts it to the one URL that IssueService gives for "runRule". The "rule" entry
 * in the body picks the server operation, so a single endpoint serves all of these calls. Nothing
 * is returned: the reply reaches the ObjectResponseHandler, whose type parameter the caller
 * chooses. queryByDepAndUser is the one method whose body has no rule entry.
 */
package com.pelnevel.android.lyyd.oa.issue.api;

import com.pelnevel.android.lyyd.oa.issue.IssueService;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class IssueApi extends NetRequestSender {
    /**
     * Used only to look up the runRule URL, and created together with each IssueApi.
     */
    IssueService service = new IssueService();

    /**
     * The body holds only byDep and byUser, without the rule key that every other method adds.
     */
    public <T> void queryByDepAndUser(String byDep, String byUser, ObjectResponseHandler<T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("byDep", byDep);
        params.put("byUser", byUser);
        sendRequest(RequestBuilder.buildPostRequest(service.getUrl("runRule"), JsonUtils.objectToJsonString(params)), callback);
    }

    /**
     * The server receives the map keys, not the parameter names, and their spelling and case
     * differ: subject goes out as Subject and sbdw as SBDW. Renaming a parameter is harmless, but
     * changing a key changes the request.
     */
    public <T> void submitIssue(String ytid, String subject, String sbdw, String sbsj, String sxsj, String hbr, String lxry, String sm, ObjectResponseHandler<T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("rule", "R_S017_B082");
        params.put("ytid", ytid);
        params.put("Subject", subject);
        params.put("SBDW", sbdw);
        params.put("SBSJ", sbsj);
        params.put("SXSJ", sxsj);
        params.put("HBR", hbr);
        params.put("LXRY", lxry);
        params.put("SM", sm);
        sendRequest(RequestBuilder.buildPostRequest(service.getUrl("runRule"),JsonUtils.objectToJsonString(params)),callback);
    }

    public <T> void getIssueList(String pageNum, ObjectResponseHandler<T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("rule", "R_S017_B073");
        // Page size is fixed at "10" here, while getNotificationList takes it from the caller.
        // pageNum is sent unchanged, with no range check.
        params.put("PageSize", "10");
        params.put("PageNum", pageNum);
        sendRequest(RequestBuilder.buildPostRequest(service.getUrl("runRule"),JsonUtils.objectToJsonString(params)),callback);
    }

    /**
     * Sends rowId as docunid and zt as status, the same keys changeDocStatus uses; only the rule
     * value differs between the two.
     */
    public <T> void updateIssueStatus(String rowId, String zt, ObjectResponseHandler<T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("rule", "R_S017_B080");
        params.put("docunid", rowId);
        params.put("status", zt);
        sendRequest(RequestBuilder.buildPostRequest(service.getUrl("runRule"),JsonUtils.objectToJsonString(params)),callback);
    }

    public <T> void updateReportStatus(String orunid, String baozhenshu, ObjectResponseHandler<T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("rule", "R_S017_B077");
        params.put("orunid", orunid);
        // baozhenshu goes out under report_status.
        params.put("report_status", baozhenshu);
        sendRequest(RequestBuilder.buildPostRequest(service.getUrl("runRule"),JsonUtils.objectToJsonString(params)),callback);
    }

    public <T> void changeDocStatus(String docunid, String zt, ObjectResponseHandler<T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("rule", "R_S017_B078");
        params.put("docunid", docunid);
        params.put("status", zt);
        sendRequest(RequestBuilder.buildPostRequest(service.getUrl("runRule"),JsonUtils.objectToJsonString(params)),callback);
    }

    public <T> void getDocument(String docunid, ObjectResponseHandler<T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("rule", "R_S017_B081");
        params.put("docunid", docunid);
        sendRequest(RequestBuilder.buildPostRequest(service.getUrl("runRule"),JsonUtils.objectToJsonString(params)),callback);
    }

    public <T> void getIssueDetail(String orunid, ObjectResponseHandler<T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("rule", "R_S017_B074");
        // The key here is wf_orunid, while updateReportStatus and setOpenState send theirs as
        // orunid.
        params.put("wf_orunid", orunid);
        sendRequest(RequestBuilder.buildPostRequest(service.getUrl("runRule"),JsonUtils.objectToJsonString(params)),callback);
    }

    public <T> void getNotificationList(String pageNum, String pageSize, ObjectResponseHandler<T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("rule", "R_S017_B087");
        params.put("PageNum", pageNum);
        params.put("PageSize", pageSize);
        sendRequest(RequestBuilder.buildPostRequest(service.getUrl("runRule"),JsonUtils.objectToJsonString(params)),callback);
    }

    public <T> void setOpenState(String state, String docunid, ObjectResponseHandler<T> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("rule", "R_S017_B088");
        // The arguments come state first, then docunid, and docunid is sent under the orunid key
        // rather than docunid.
        params.put("isopen", state);
        params.put("orunid", docunid);
        sendRequest(RequestBuilder.buildPostRequest(service.getUrl("runRule"),JsonUtils.objectToJsonString(params)),callback);
    }
}
