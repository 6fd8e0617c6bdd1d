/*
 * Sends consumption-rank praise and cancel requests as JSON POST bodies to school-server URLs.
 * NetRequestSender delivers each response to the caller's handler.
 */
package com.pelnevel.android.lyyd.student_report.onecardReport.data;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.student_report.TypeInfo;
import com.pelnevel.android.lyyd.student_report.onecardReport.OnecardReportApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 一卡通接口实现类
 */
public class OnecardReportServiceImpl extends NetRequestSender implements OnecardReportService {

    /**
     * Shared URL builder, through whose buildSchoolUrl both methods resolve their endpoint.
     */
    private OnecardReportApi api = new OnecardReportApi();

    @Override
    public void praise(String id, String xn, ObjectResponseHandler<TypeInfo> handler) {
        Map<String, String> params = new HashMap<>();
        // The "" + prefix turns a null id or xn into the text "null", so the map never holds null
        // values; for example, id "7" goes out as "broder":"7".
        params.put("broder", "" + id);
        params.put("time", "" + xn);
        String jsonString = JsonUtils.objectToJsonString(params);
        sendRequest(RequestBuilder.buildPostRequest(api.buildSchoolUrl(OnecardReportApi.praiseUrl), jsonString), handler);
    }

    @Override
    public void cancelPraise(String id, String xn, ObjectResponseHandler<TypeInfo> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("broder", "" + id);
        params.put("time", "" + xn);
        String jsonString = JsonUtils.objectToJsonString(params);
        // The body is built exactly as in praise, and only the endpoint differs.
        sendRequest(RequestBuilder.buildPostRequest(api.buildSchoolUrl(OnecardReportApi.cancelPraiseUrl), jsonString), handler);
    }
}
