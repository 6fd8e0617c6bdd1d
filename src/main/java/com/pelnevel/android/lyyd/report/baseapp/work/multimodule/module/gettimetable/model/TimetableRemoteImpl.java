/*
 * Implements the remote timetable calls on top of NetRequestSender. Each method builds a GET
 * request for a path constant from TimetableConfig, copies its string arguments into request
 * headers rather than the query string, and hands the request and the caller's handler to
 * sendRequest, which reports the outcome through that handler. One TimetableConfig built in the
 * constructor supplies every URL.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.model;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.TimetableConfig;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CheckUpdateEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.Classes;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfWeekEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;

public class TimetableRemoteImpl extends NetRequestSender
        implements TimetableRemoteApi{
    /**
     * Created once per instance and reused for all calls; only its buildUrl(path) overload is
     * used, so every request here targets the SCHOOL server type.
     */
    private TimetableConfig config;

    public TimetableRemoteImpl(){
        config = new TimetableConfig();
    }

    @Override
    public void getTermParams(final ObjectResponseHandler<String> objectResponseHandler) {
        // No headers are added for term params, course sections, term info or the class list;
        // those requests carry only the URL.
        final HttpRequest request = RequestBuilder.buildGetRequest(config.buildUrl(TimetableConfig.termParams));
        sendRequest(request, objectResponseHandler);
    }

    @Override
    public void getCourseSections(final ObjectResponseHandler<String> objectResponseHandler) {
        final HttpRequest request = RequestBuilder.buildGetRequest(config.buildUrl(TimetableConfig.courseSections));
        sendRequest(request, objectResponseHandler);
    }

    @Override
    public void checkUpdate(String xn, String getXq, String updateTime, final ObjectResponseHandler<CheckUpdateEntity> objectResponseHandler) {
        // The cached time goes under the header name cacheTime and getXq under xq, so the server
        // receives the headers xn, xq and cacheTime.
        final HttpRequest request = RequestBuilder.buildGetRequest(config.buildUrl(TimetableConfig.checkUpdate));
        request.headers.put("xn", xn);
        request.headers.put("xq", getXq);
        request.headers.put("cacheTime", updateTime);
        sendRequest(request, objectResponseHandler);
    }

    @Override
    public void getScheduleOfTerm(String getXn, String getXq, final ListResponseHandler<ScheduleOfTermEntity> listResponseHandler) {
        // Same xn and xq headers as checkUpdate but without cacheTime; the list handler receives
        // the body as ScheduleOfTermEntity items.
        final HttpRequest request = RequestBuilder.buildGetRequest(config.buildUrl(TimetableConfig.scheduleOfTerm));
        request.headers.put("xn", getXn);
        request.headers.put("xq", getXq);
        sendRequest(request, listResponseHandler);
    }

    @Override
    public void getTermInfo(final ObjectResponseHandler<String> objectResponseHandler) {
        final HttpRequest request = RequestBuilder.buildGetRequest(config.buildUrl(TimetableConfig.termInfo));
        sendRequest(request, objectResponseHandler);
    }

    @Override
    public void getClassList(final ListResponseHandler<Classes> listResponseHandler) {
        final HttpRequest request = RequestBuilder.buildGetRequest(config.buildUrl(TimetableConfig.classList));
        sendRequest(request, listResponseHandler);
    }

    @Override
    public void getScheduleList(final String xn, final String xq, final String bjmc, final String mustLesson, final ListResponseHandler<ScheduleOfWeekEntity> listResponseHandler) {
        // The constant scheduleList holds the value getScheduleList, so the URL path differs from
        // the field name.
        final HttpRequest request = RequestBuilder.buildGetRequest(config.buildUrl(TimetableConfig.scheduleList));
        request.headers.put("xn", xn);
        request.headers.put("xq", xq);
        request.headers.put("bjmc", bjmc);
        // mustLesson is sent under the header name djz; the arguments go into the header map as
        // given, with no null check in this method.
        request.headers.put("djz", mustLesson);
        sendRequest(request, listResponseHandler);
    }
 }
