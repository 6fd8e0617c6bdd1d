/*
 * Implements the library ranking calls over the network using LibraryReportUrls on the school
 * server. The term lookup is a plain GET with no parameters. Praise and cancel-praise each post a
 * JSON object with the keys broder, xn and xq built from a HashMap. Every response goes straight
 * to the caller's handler without processing here.
 */
package com.pelnevel.android.lyyd.student_report.libraryReport.data;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.student_report.TypeInfo;
import com.pelnevel.android.lyyd.student_report.libraryReport.LibraryReportUrls;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;

import java.util.HashMap;

public class LibraryReportRemoteDataSource extends NetRequestSender implements LibraryReportDataSource{

    private LibraryReportUrls urls=new LibraryReportUrls();

    @Override
    public void queryTermInfo(ObjectResponseHandler<TermParamsEntity> handler) {
        // The request carries no parameters, so the caller cannot choose which term is returned.
        sendRequest(RequestBuilder.buildGetRequest(urls.buildUrl(LibraryReportUrls.termInfoUrl)),handler);
    }

    @Override
    public void praise(String broder, String xn, String xq, ObjectResponseHandler<TypeInfo> handler) {
        HashMap<String,String> parami=new HashMap<>();
        // String concatenation turns a null into the text "null"; broder "5", xn null and xq "2"
        // post "broder":"5", "xn":"null" and "xq":"2", in whatever key order the HashMap yields.
        parami.put("broder",""+broder);
        parami.put("xn",""+xn);
        parami.put("xq",""+xq);

        sendRequest(RequestBuilder.buildPostRequest(urls.buildUrl(LibraryReportUrls.praiseUrl), JsonUtils.objectToJsonString(parami)),handler);
    }

    @Override
    public void cancelPraise(String broder, String xn, String xq, ObjectResponseHandler<TypeInfo> unzipResponseHandler) {
        HashMap<String,String> parami=new HashMap<>();
        parami.put("broder",""+broder);
        parami.put("xn",""+xn);
        parami.put("xq",""+xq);

        sendRequest(RequestBuilder.buildPostRequest(urls.buildUrl(LibraryReportUrls.cancelPraiseUrl), JsonUtils.objectToJsonString(parami)),unzipResponseHandler);
    }
}
