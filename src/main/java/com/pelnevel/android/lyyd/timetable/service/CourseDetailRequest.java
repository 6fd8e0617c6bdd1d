/*
 * Fetches course details from two ScheduleApi endpoints: one returns a single CourseDetailEntity,
 * and the other returns a list of them for a free course. Each method builds a GET request, puts
 * the course id in a header and sends it with the caller's handler.
 */
package com.pelnevel.android.lyyd.timetable.service;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.timetable.ScheduleApi;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;

public class CourseDetailRequest extends NetRequestSender implements CourseDetailService {

    private ScheduleApi scheduleApi = new ScheduleApi();


    @Override
    public void getCourseDetail(String courseId, ObjectResponseHandler<CourseDetailEntity> responseHandler) {
        HttpRequest request = RequestBuilder.buildGetRequest(scheduleApi.buildSchoolUrl(ScheduleApi.courseDetailMethod));
        // The same id goes under xlh for this endpoint but under courseid for
        // getFreeCourseParticulars.
        request.headers.put("xlh", courseId);
        sendRequest(request, responseHandler);
    }

    @Override
    public void getFreeCourseParticulars(String courseId, ListResponseHandler<CourseDetailEntity> responseHandler) {
        HttpRequest request = RequestBuilder.buildGetRequest(scheduleApi.buildSchoolUrl(ScheduleApi.freeCourseParticularsMethod));
        request.headers.put("courseid", courseId);
        sendRequest(request, responseHandler);
    }

}
