/*
 * Builds the two schedule requests against school URLs from ScheduleServer and hands them to the
 * inherited sendRequest, so results arrive only through the caller's handler.
 */
package com.pelnevel.android.lyyd.meeting.api;

import com.pelnevel.android.lyyd.meeting.ScheduleServer;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 日程API数据获取
 */
public class ScheduleRequest extends NetRequestSender {

    ScheduleServer scheduleApi = new ScheduleServer();
    
    /**
     * 获取学期信息和周次
     * 
     * @param handler
     * @return void
     */
    public <T> void getTermInfo(ObjectResponseHandler<T> handler) {
        // A GET with no headers or body; the term and week data come back through handler.
        HttpRequest request = RequestBuilder.buildGetRequest(scheduleApi.getSchoolUrl("termInfo"));
        sendRequest(request, handler);
    }

    /**
     * 获取当前周的日期
     * 
     * @param handler void
     */
    public <T> void getCurrentWeek(ObjectResponseHandler<T> handler) {
        // The map stays empty, so the POST body is just the JSON form of an empty map, sent to
        // getCurrentOrWeek.
        Map<String, String> params = new HashMap<String, String>();
        
        HttpRequest request = RequestBuilder.buildPostRequest(scheduleApi.getSchoolUrl("getCurrentOrWeek"), 
                JsonUtils.objectToJsonString(params));
        sendRequest(request, handler);
    }
}
