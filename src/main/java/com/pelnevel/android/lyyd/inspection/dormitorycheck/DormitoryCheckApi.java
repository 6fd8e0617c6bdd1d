/*
 * Calls the dormitory inspection endpoints. Each method builds one HTTP request and passes it,
 * with the caller's handler, to the inherited sendRequest. The shared InspectionServerConfig
 * builds every URL from an action name, except the picture upload URL. Most calls POST a JSON body
 * made from a HashMap of their arguments; getCheckRecordsList is a plain GET, and the two file
 * calls send multipart requests. The methods keep no state between calls; related calls share the
 * record keys recordXlh and recordDetailXlh as arguments.
 */
package com.pelnevel.android.lyyd.inspection.dormitorycheck;

import com.pelnevel.android.lyyd.inspection.InspectionServerConfig;
import com.pelnevel.android.lyyd.inspection.entity.CheckRecord;
import com.pelnevel.android.lyyd.inspection.entity.DormitoryCheckRecords;
import com.pelnevel.android.lyyd.inspection.entity.HadScore;
import com.pelnevel.android.lyyd.inspection.entity.Ldmc;
import com.pelnevel.android.lyyd.inspection.entity.RecordsDetail;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.module.opencommon.OpenCommonUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DormitoryCheckApi extends NetRequestSender {

    /**
     * Shared by the methods below to turn action names into full URLs.
     */
    public InspectionServerConfig serverApi = new InspectionServerConfig();

    /**
     * <h1>获取已打分栋名称列表</h1>
     */
    public void getHadScores(String recordXlh, String ldmc, ListResponseHandler<HadScore> handler) {
        // The map keys become the field names of the JSON body, so renaming a key changes the
        // request the server receives.
        Map<String, Object> params = new HashMap<>();
        params.put("recordXlh", recordXlh);
        params.put("ldmc", ldmc);
        HttpRequest request = RequestBuilder.buildPostRequest(
                serverApi.buildSchoolUrl("getHadScoreList"), JsonUtils.objectToJsonString(params));
        sendRequest(request, handler);
    }

    /**
     * <h1>检查记录详情</h1>
     */
    public void getRecordsDetail(String recordXlh, String ldmc, ObjectResponseHandler<RecordsDetail> handler) {
        // Same two fields as getHadScores, sent to the getRecordsDetail action.
        Map<String, Object> params = new HashMap<>();
        params.put("recordXlh", recordXlh);
        params.put("ldmc", ldmc);
        HttpRequest request = RequestBuilder.buildPostRequest(
                serverApi.buildSchoolUrl("getRecordsDetail"), JsonUtils.objectToJsonString(params));
        sendRequest(request, handler);
    }

    /**
     * <h1>获取楼栋名称列表</h1>
     */
    public void getLdmcList(String recordXlh, ListResponseHandler<Ldmc> handler) {
        Map<String, Object> params = new HashMap<>();
        // Only the record key is sent; the result is the list of Ldmc entries for that record.
        params.put("recordXlh", recordXlh);
        HttpRequest request = RequestBuilder.buildPostRequest(
                serverApi.buildSchoolUrl("getLdmcList"), JsonUtils.objectToJsonString(params));
        sendRequest(request, handler);
    }

    /**
     * <h1>修改宿舍检查记录名称</h1>
     */
    public void updateRecordName(String recordName, String recordXlh, ObjectResponseHandler<String> handler) {
        // The record is identified by recordXlh, and the new name goes as recordName.
        Map<String, Object> params = new HashMap<>();
        params.put("recordName", recordName);
        params.put("recordXlh", recordXlh);
        HttpRequest request = RequestBuilder.buildPostRequest(
                serverApi.buildSchoolUrl("updateRecordName"), JsonUtils.objectToJsonString(params));
        sendRequest(request, handler);
    }

    /**
     * <h1>删除检查记录(楼栋)</h1>
     */
    public void deleteRecords(String recordXlh, ObjectResponseHandler<String> handler) {
        Map<String, Object> params = new HashMap<>();
        // Only the record key is sent, and the handler receives a string result.
        params.put("recordXlh", recordXlh);
        HttpRequest request = RequestBuilder.buildPostRequest(
                serverApi.buildSchoolUrl("deleteDormitoryCheckRecords"), JsonUtils.objectToJsonString(params));
        sendRequest(request, handler);
    }

    /**
     * <h1>新增检查记录(楼栋)</h1>
     */
    public void addRecords(String recordName, ObjectResponseHandler<DormitoryCheckRecords> handler) {
        Map<String, Object> params = new HashMap<>();
        // Creating a record sends only its name; the handler gets the result typed as
        // DormitoryCheckRecords.
        params.put("recordName", recordName);
        HttpRequest request = RequestBuilder.buildPostRequest(
                serverApi.buildSchoolUrl("addDormitoryCheckRecords"), JsonUtils.objectToJsonString(params));
        sendRequest(request, handler);
    }

    /**
     * <h1>获取宿舍检查结果</h1>
     */
    public void getCheckDetail(String recordDetailXlh, ObjectResponseHandler handler) {
        Map<String, Object> params = new HashMap<>();
        // This key is the all-lower-case "recorddetailxlh", unlike "recordDetailXlh" in
        // addScoreRecords; keep each spelling as it is when editing. The handler is a raw type, so
        // its result is not typed.
        params.put("recorddetailxlh", recordDetailXlh);
        HttpRequest request = RequestBuilder.buildPostRequest(
                serverApi.buildSchoolUrl("getCheckDetail"), JsonUtils.objectToJsonString(params));
        sendRequest(request, handler);
    }

    /**
     * <h1>新增宿舍检查结果数据</h1>
     * recordXlh 检查记录(楼栋)检查序列号
     * ldmc          楼栋名称
     */
    public void addCheckRecords(String recordXlh, String ldmc, String qsh, String py, ArrayList<SubmitFileBean> files, ObjectResponseHandler<String> handler) {
        // The files make up the multipart body. The four text values travel as HTTP headers
        // instead, added to request.headers after the request is built.
        HttpRequest request = RequestBuilder.buildMultipartRequest(
                serverApi.buildSchoolUrl("addCheckRecords"),
                files);
        request.headers.put("recordXlh", recordXlh);
        request.headers.put("ldmc", ldmc);
        request.headers.put("qsh", qsh);
        request.headers.put("py", py);
        sendRequest(request, handler);
    }

    /**
     * <h1>打分</h1>
     */
    public void addScoreRecords(String py, String tp, String ztqk,
                         String wsqk, String zjcd,
                         String ydaq, String recordDetailXlh, ObjectResponseHandler<String> handler) {
        // All six values and the record detail key are sent as the strings given, with no checks
        // here.
        Map<String, Object> params = new HashMap<>();
        params.put("py", py);
        params.put("tp", tp);
        params.put("ztqk", ztqk);
        params.put("wsqk", wsqk);
        params.put("zjcd", zjcd);
        params.put("ydaq", ydaq);
        params.put("recordDetailXlh", recordDetailXlh);
        HttpRequest request = RequestBuilder.buildPostRequest(
                serverApi.buildSchoolUrl("addScoreRecords"), JsonUtils.objectToJsonString(params));
        sendRequest(request, handler);
    }

    /**
     * <h1>获取所有安全检查记录列表</h1>
     */
    public void getCheckRecordsList(ListResponseHandler<CheckRecord> handler) {
        // A GET with no parameters; the handler receives a list of CheckRecord.
        HttpRequest request = RequestBuilder.buildGetRequest(
                serverApi.buildSchoolUrl("getCheckRecordsList"));
        sendRequest(request, handler);
    }

    /**
     * <h1>批量上传图片</h1>
     */
    public void uploadCheckFiles(ArrayList<SubmitFileBean> files, ObjectResponseHandler<String> handler) {
        // Uses the common upload URL from OpenCommonUrls rather than an inspection action, and the
        // body holds only the files.
        HttpRequest request = RequestBuilder.buildMultipartRequest(
                OpenCommonUrls.getUploadPictureUrl(),
                files);
        sendRequest(request, handler);
    }
}
