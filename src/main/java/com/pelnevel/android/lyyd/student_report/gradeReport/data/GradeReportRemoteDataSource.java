/*
 * Sends the grade ranking praise and cancel-praise requests over the network. Each call builds a
 * two-key map, serializes it to JSON with JsonUtils, and posts it to the school-server URL from
 * GradeReportUrls, leaving the response entirely to the caller's handler.
 */
package com.pelnevel.android.lyyd.student_report.gradeReport.data;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.student_report.TypeInfo;
import com.pelnevel.android.lyyd.student_report.gradeReport.GradeReportUrls;

import java.util.HashMap;

public class GradeReportRemoteDataSource extends NetRequestSender implements  GradeReportDataSource{

    private GradeReportUrls urls=new GradeReportUrls();

    @Override
    public void praise(String broder, String phb, ObjectResponseHandler<TypeInfo> unzipResponseHandler) {
        HashMap<String,String> parami=new HashMap<>();
        // String concatenation turns a null argument into the text "null"; for example broder "7"
        // and phb null yield a body holding "broder":"7" and "phb":"null".
        parami.put("broder",""+broder);
        parami.put("phb",""+phb);

        sendRequest(RequestBuilder.buildPostRequest(urls.buildUrl(GradeReportUrls.praiseUrl), JsonUtils.objectToJsonString(parami)),unzipResponseHandler);
    }

    @Override
    public void cancelPraise(String broder, String phb, ObjectResponseHandler<TypeInfo> unzipResponseHandler) {
        HashMap<String,String> parami=new HashMap<>();
        parami.put("broder",""+broder);
        parami.put("phb",""+phb);

        sendRequest(RequestBuilder.buildPostRequest(urls.buildUrl(GradeReportUrls.cancelPraiseUrl), JsonUtils.objectToJsonString(parami)),unzipResponseHandler);
    }
}
