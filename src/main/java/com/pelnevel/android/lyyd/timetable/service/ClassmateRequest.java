/*
 * Looks up classmates for a course in a given term through two ScheduleApi endpoints: one for the
 * top scorers and one for students taking the same course. Both methods build a GET request, send
 * every argument as a request header rather than in the URL, and pass the request to sendRequest.
 */
package com.pelnevel.android.lyyd.timetable.service;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.timetable.ScheduleApi;
import com.pelnevel.android.lyyd.timetable.entity.ClassmateEntity;

public class ClassmateRequest extends NetRequestSender implements ClassmateService {

    private ScheduleApi scheduleApi = new ScheduleApi();


    @Override
    public void listClassmatesByScore(String schoolTerm, String termSerial, String courseName,
                                      String score, ListResponseHandler<ClassmateEntity> responseHandler) {
        // The endpoint name is a literal here rather than a ScheduleApi field, so renaming it
        // means editing this line.
        HttpRequest request = RequestBuilder.buildGetRequest(scheduleApi.buildSchoolUrl("highestScoreMsg"));
        request.headers.put("xn", schoolTerm);
        request.headers.put("xq", termSerial);
        request.headers.put("kcmc", courseName);
        request.headers.put("zgfzscj", score);
        sendRequest(request, responseHandler);
    }

    @Override
    public void listClassmates(String schoolTerm, String termSerial, String courseNumber,
                               ListResponseHandler<ClassmateEntity> responseHandler) {
        HttpRequest request = RequestBuilder.buildGetRequest(scheduleApi.buildSchoolUrl("matchGateMsg"));
        request.headers.put("xn", schoolTerm);
        request.headers.put("xq", termSerial);
        // The course is identified by its number under dm here, while listClassmatesByScore sends
        // a course name under kcmc.
        request.headers.put("dm", courseNumber);
        sendRequest(request, responseHandler);
    }

}
