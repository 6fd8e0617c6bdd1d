/*
 * Wraps each meeting endpoint in one method that builds a request against a school URL from
 * MeetingServer and passes it to the inherited sendRequest with the caller's handler. No method
 * returns data; results arrive through the handler. Calls that change data, along with
 * getMeetingReport, put their arguments in a map and POST it as a JSON body. The other reads are
 * GETs whose arguments go in request headers rather than the query string. The two meeting-report
 * saves send images as a multipart request, with the text fields in headers. The class holds no
 * per-call state beyond the shared MeetingServer.
 */
package com.pelnevel.android.lyyd.meeting.api;

import com.pelnevel.android.lyyd.meeting.MeetingServer;
import com.pelnevel.android.lyyd.meeting.entity.MeetingTab;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.SubmitFileBean;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 会议API数据获取
 */
public class MeetingRequest extends NetRequestSender {

    /**
     * Shared by every method to turn endpoint names into school URLs.
     */
    MeetingServer meetingApi = new MeetingServer();
    
    /**
     * 创建会议
     * 
     * @param name
     * @param chrId
     * @param chrName
     * @param lddm
     * @param kssj
     * @param jssj
     * @param zcr
     * @param fnbry
     * @param callRule
     * @param time
     * @param createType
     * @param lxrId
     * @param handler
     * @return void
     */
    public <T> void createMeeting(String name, String chrId, String chrName, String lddm, String kssj, String jssj,
            String zcr, String fnbry, String callRule, String time, String createType, String lxrId,
            ObjectResponseHandler<T> handler) {
        // Keys are the server's field names, not the parameter names: name goes out as title and
        // lddm as dd. A null argument is still put in the map, and how it is serialized depends on
        // JsonUtils.
        Map<String, String> params = new HashMap<String, String>();
        params.put("title", name);
        params.put("chrId", chrId);
        params.put("chrName", chrName);
        params.put("dd", lddm);
        params.put("kssj", kssj);
        params.put("jssj", jssj);
        params.put("zcr", zcr);
        params.put("fnbry", fnbry);
        params.put("callRule", callRule);
        params.put("time", time);
        params.put("createType", createType);
        params.put("lxrId", lxrId);

        HttpRequest request = RequestBuilder.buildPostRequest(meetingApi.getSchoolUrl("createMeeting"),
                JsonUtils.objectToJsonString(params));
        // Returns at once; the outcome reaches handler through sendRequest.
        sendRequest(request, handler);
    }

    /**
     * 扫描签到
     * 
     * @param hyid
     * @param handler
     * @return void
     */
    public <T> void sign(String hyid, ObjectResponseHandler<T> handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("hyid", hyid);

        // Posts hyid alone to the sign endpoint, whereas signFor below adds yhid and posts to
        // toSign.
        HttpRequest request = RequestBuilder.buildPostRequest(meetingApi.getSchoolUrl("sign"),
                JsonUtils.objectToJsonString(params));
        sendRequest(request, handler);
    }

    /**
     * 代签
     * 
     * @param hyid
     * @param yhid
     * @param handler
     * @return void
     */
    public <T> void signFor(String hyid, String yhid, ObjectResponseHandler<T> handler) {
        // Uses the same body shape as markNotSigned, hyid plus yhid, but posts to toSign instead
        // of noSign.
        Map<String, String> params = new HashMap<String, String>();
        params.put("hyid", hyid);
        params.put("yhid", yhid);

        HttpRequest request = RequestBuilder.buildPostRequest(meetingApi.getSchoolUrl("toSign"),
                JsonUtils.objectToJsonString(params));
        sendRequest(request, handler);

    }

    /**
     * 获取已签到人员
     * 
     * @param hyid
     * @param handler
     * @return void
     */
    public <T> void getSignUsers(String hyid, ListResponseHandler<T> handler) {
        // The GET carries hyid as a header, not as a query parameter or body. getNotSignedUsers
        // uses the same shape against getNoSignUser.
        HttpRequest request = RequestBuilder.buildGetRequest(meetingApi.getSchoolUrl("getSignUser"));
        request.headers.put("hyid", hyid);
        sendRequest(request, handler);
    }

    /**
     * 取消人员周计划
     * 
     * @param xlh
     * @param handler
     * @return void
     */
    public <T> void cancelWeekPlan(String xlh, ObjectResponseHandler<T> handler) {
        // cancelWeekPlan and addWeekPlan send the same one-key body and differ only in the
        // endpoint; the add call posts to addMyWeekPlan.
        Map<String, String> params = new HashMap<String, String>();
        params.put("xlh", xlh);

        HttpRequest request = RequestBuilder.buildPostRequest(meetingApi.getSchoolUrl("cancelWeekPlan"),
                JsonUtils.objectToJsonString(params));

        sendRequest(request, handler);
    }

    /**
     * 添加人员周计划
     * 
     * @param xlh
     * @param handler
     * @return void
     */
    public <T> void addWeekPlan(String xlh, ObjectResponseHandler<T> handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("xlh", xlh);

        HttpRequest request = RequestBuilder.buildPostRequest(meetingApi.getSchoolUrl("addMyWeekPlan"),
                JsonUtils.objectToJsonString(params));
        sendRequest(request, handler);
    }

    /**
     * 获取人员周计划详情
     * 
     * @param xlh
     * @param handler
     * @return void
     */
    public <T> void getWeekPlanDetails(String xlh, ObjectResponseHandler<T> handler) {
        // The plan's xlh goes out as a header, the same way getMeetingDetail sends its xlh.
        HttpRequest request = RequestBuilder.buildGetRequest(meetingApi.getSchoolUrl("getWeekPlanDetails"));
        request.headers.put("xlh", xlh);
        sendRequest(request, handler);
    }

    /**
     * 获取人员本周计划
     * 
     * @param week
     * @param handler
     * @return void
     */
    public <T> void getWeekPlan(String week, ListResponseHandler<T> handler) {
        HttpRequest request = RequestBuilder.buildGetRequest(meetingApi.getSchoolUrl("getWeekPlan"));
        // week is passed through as given, as a string header, and the list result arrives through
        // a ListResponseHandler.
        request.headers.put("week", week);
        sendRequest(request, handler);
    }
    
    /**
     * 取消/参加会议
     * 
     * @param xlh
     * @param zt
     * @param reason
     * @param handler
     * @return void
     */
    public <T> void updateJoinStatus(String xlh, String zt, String reason, ObjectResponseHandler<T> handler) {
        // zt and reason go to upJoin unchanged under their own names. This method does not check
        // zt or require reason.
        Map<String, String> params = new HashMap<String, String>();
        params.put("xlh", xlh);
        params.put("zt", zt);
        params.put("reason", reason);

        HttpRequest request = RequestBuilder.buildPostRequest(meetingApi.getSchoolUrl("upJoin"),
                JsonUtils.objectToJsonString(params));

        sendRequest(request, handler);
    }

    /**
     * 获取会议详情
     * 
     * @param xlh
     * @param handler
     * @return void
     */
    public <T> void getMeetingDetail(String xlh, ObjectResponseHandler<T> handler) {
        HttpRequest request = RequestBuilder.buildGetRequest(meetingApi.getSchoolUrl("getMeetingObj"));
        request.headers.put("xlh", xlh);
        sendRequest(request, handler);
    }
    
    /**
     * 获取以往会议
     * 
     * @param currentPage
     * @param pageSize
     * @param handler
     * @return void
     */
    public <T> void getPastMeetings(String currentPage, String pageSize, ListResponseHandler<T> handler) {
        HttpRequest request = RequestBuilder.buildGetRequest(meetingApi.getSchoolUrl("getPastList"));
        // Paging values are strings sent as two headers, with no range checking, so page numbering
        // is whatever the server expects.
        request.headers.put("currentPage", currentPage);
        request.headers.put("pageSize", pageSize);
        sendRequest(request, handler);
    }

    /**
     * 获取参加会议
     * 
     * @param handler void
     */
    public <T> void getJoinedMeetings(ListResponseHandler<T> handler) {
        // The only meeting list call without arguments; getJoinList is requested with no extra
        // headers.
        HttpRequest request = RequestBuilder.buildGetRequest(meetingApi.getSchoolUrl("getJoinList"));
        sendRequest(request, handler);
    }

    /**
     * 保存会议纪要
     * 
     * @param meetingXLH
     * @param content
     * @param images
     * @param handler
     * @return void
     */
    public <T> void saveMeetingReport(String meetingXLH, String content, ArrayList<SubmitFileBean> images,
            ObjectResponseHandler<T> handler) {
        // images become the multipart parts, while meetingXLH and content are sent as headers, so
        // content travels outside the body.
        HttpRequest request = RequestBuilder.buildMultipartRequest(meetingApi.getSchoolUrl("saveMeetingReport"),
                images);
        request.headers.put("meetingXLH", meetingXLH);
        request.headers.put("content", content);
        sendRequest(request, handler);
    }
    
    /**
     * 修改会议纪要
     * 
     * @param meetingXLH
     * @param content
     * @param images
     * @param oldPicXLH
     * @param telPicXLH
     * @param handler
     * @return void
     */
    public <T> void updateMeetingReport(String meetingXLH, String content, ArrayList<SubmitFileBean> images,
            String oldPicXLH, String telPicXLH, ObjectResponseHandler<T> handler) {
        HttpRequest request = RequestBuilder.buildMultipartRequest(meetingApi.getSchoolUrl("updateMeetingReport"),
                images);
        // telPicXLH is sent under the header name detelePicXLH, and oldPicXLH under its own name.
        // As in saveMeetingReport, the images list forms the multipart body.
        request.headers.put("detelePicXLH", telPicXLH);
        request.headers.put("meetingXLH", meetingXLH);
        request.headers.put("content", content);
        request.headers.put("oldPicXLH", oldPicXLH);
        sendRequest(request, handler);
    }

    /**
     * 获取会议纪要
     * 
     * @param meetingXLH
     * @param handler
     * @return void
     */
    public <T> void getMeetingReport(String meetingXLH, ObjectResponseHandler<T> handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("meetingXLH", meetingXLH);

        // Unlike the other lookups, this one POSTs a JSON body with meetingXLH in the map to
        // showMeetingReport.
        HttpRequest request = RequestBuilder.buildPostRequest(meetingApi.getSchoolUrl("showMeetingReport"),
                JsonUtils.objectToJsonString(params));

        sendRequest(request, handler);
    }

    /**
     * 删除会议纪要
     * 
     * @param meetingXLH
     * @param handler
     * @return void
     */
    public <T> void deleteMeetingReport(String meetingXLH, ObjectResponseHandler<T> handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("meetingXLH", meetingXLH);

        // Sends the same body as getMeetingReport but posts it to delMeetingReport.
        HttpRequest request = RequestBuilder.buildPostRequest(meetingApi.getSchoolUrl("delMeetingReport"),
                JsonUtils.objectToJsonString(params));
        sendRequest(request, handler);
    }

    /**
     * 标记未签的到人员
     * 
     * @param hyid
     * @param yhid
     * @param handler
     * @return void
     */
    public <T> void markNotSigned(String hyid, String yhid, ObjectResponseHandler<T> handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("hyid", hyid);
        params.put("yhid", yhid);

        // noSign receives hyid and yhid in the JSON body.
        HttpRequest request = RequestBuilder.buildPostRequest(meetingApi.getSchoolUrl("noSign"),
                JsonUtils.objectToJsonString(params));
        sendRequest(request, handler);
    }

    /**
     * 获取未签到人员
     * 
     * @param hyid
     * @param handler
     * @return void
     */
    public <T> void getNotSignedUsers(String hyid, ListResponseHandler<T> handler) {
        HttpRequest request = RequestBuilder.buildGetRequest(meetingApi.getSchoolUrl("getNoSignUser"));
        request.headers.put("hyid", hyid);
        sendRequest(request, handler);
    }

    /**
     * 取消会议
     * 
     * @param meetingXLH
     * @param cancelRemark
     * @param handler
     * @return void
     */
    public <T> void cancelMeeting(String meetingXLH, String cancelRemark, ObjectResponseHandler<T> handler) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("meetingXLH", meetingXLH);
        // cancelRemark is sent under the key cancel_remark, the only snake-case key in this class.
        params.put("cancel_remark", cancelRemark);
        HttpRequest request = RequestBuilder.buildPostRequest(meetingApi.getSchoolUrl("cancelMeeting"),
                JsonUtils.objectToJsonString(params));

        sendRequest(request, handler);
    }

    /**
     * 获取会议tab
     * 
     * @param handler
     * @return void
     */
    public void getMeetingTabs(ObjectResponseHandler<MeetingTab> handler) {
        // Unlike the generic methods, this one fixes the handler type to MeetingTab for the
        // getMeetTab response.
        HttpRequest request = RequestBuilder.buildGetRequest(meetingApi.getSchoolUrl("getMeetTab"));
        sendRequest(request, handler);
    }

}
