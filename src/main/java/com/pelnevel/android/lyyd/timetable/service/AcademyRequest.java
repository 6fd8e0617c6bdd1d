/*
 * Sends parameterless GET requests for the academy list, the check-control flag and the latest
 * schedule. Each request is built from a TimetableApi method name and handed to
 * NetRequestSender.sendRequest together with the caller's handler. Results arrive only through the
 * handler, because the methods return nothing.
 */
package com.pelnevel.android.lyyd.timetable.service;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.timetable.TimetableApi;
import com.pelnevel.android.lyyd.timetable.entity.AcademyEntity;

public class AcademyRequest extends NetRequestSender implements AcademyService {

    /**
     * A single URL builder per instance, shared by all three methods.
     */
    private TimetableApi api = new TimetableApi();


    @Override
    public void listAcademies(ListResponseHandler<AcademyEntity> responseHandler) {
        // No headers are added, so the URL is the whole request.
        HttpRequest request = RequestBuilder.buildGetRequest(api.buildSchoolUrl(TimetableApi.ckCollegesMethod));
        sendRequest(request, responseHandler);
    }

    @Override
    public void getCkControl(ObjectResponseHandler<String> responseHandler) {
        HttpRequest request = RequestBuilder.buildGetRequest(api.buildSchoolUrl(TimetableApi.ckControlMethod));
        sendRequest(request, responseHandler);
    }

    @Override
    public void searchSchedule(ObjectResponseHandler<String> responseHandler) {
        // Calls the same searchSchedule endpoint as ScheduleRequest.searchSchedule.
        HttpRequest request = RequestBuilder.buildGetRequest(api.buildSchoolUrl(TimetableApi.searchScheduleMethod));
        sendRequest(request, responseHandler);
    }

}
