/*
 * Fetches the latest schedule and the lookup lists used to filter courses: grades, the majors of
 * an academy, and course names in pages. Each method makes a GET request built from a TimetableApi
 * method name, sends its parameters as request headers and passes the result to the caller's
 * handler.
 */
package com.pelnevel.android.lyyd.timetable.service;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.timetable.CourseFilter;
import com.pelnevel.android.lyyd.timetable.TimetableApi;
import com.pelnevel.android.lyyd.timetable.entity.GradeEntity;
import com.pelnevel.android.lyyd.timetable.entity.MajorEntity;

public class ScheduleRequest extends NetRequestSender implements ScheduleService {

    private TimetableApi api = new TimetableApi();

    @Override
    public void searchSchedule(ObjectResponseHandler<String> responseHandler) {
        // Calls the same endpoint as AcademyRequest.searchSchedule.
        HttpRequest request = RequestBuilder.buildGetRequest(api.buildSchoolUrl(TimetableApi.searchScheduleMethod));
        sendRequest(request, responseHandler);
    }

    @Override
    public void listGrades(ListResponseHandler<GradeEntity> responseHandler) {
        HttpRequest request = RequestBuilder.buildGetRequest(api.buildSchoolUrl(TimetableApi.gradeListMethod));
        sendRequest(request, responseHandler);
    }

    @Override
    public void listMajors(String academyCode, ListResponseHandler<MajorEntity> responseHandler) {
        HttpRequest request = RequestBuilder.buildGetRequest(api.buildSchoolUrl(TimetableApi.ckMajorsMethod));
        // Majors are limited to one academy, identified by its code under xydm.
        request.headers.put("xydm", academyCode);
        sendRequest(request, responseHandler);
    }

    @Override
    public void listCollegeCourseNames(String academyCode, CourseFilter filter, int pageNumber,
                                       ObjectResponseHandler<String> responseHandler) {
        HttpRequest request = RequestBuilder.buildGetRequest(api.buildSchoolUrl(TimetableApi.collegeCourseNamesMethod));
        // Twenty names per page, while CourseRequest.listCourses asks for ten.
        request.headers.put("pageSize", "20");
        request.headers.put("pageNum", pageNumber + "");
        request.headers.put("xydm", academyCode);
        // Only the major and grade are read from the filter; its search key and time are not sent.
        // A null filter sends just the paging and academy headers.
        if (filter != null) {
            if (filter.getMajor() != null) {
                request.headers.put("zydm", filter.getMajor().getZydm());
            }
            if (filter.getGrade() != null) {
                request.headers.put("nj", filter.getGrade().getNj());
            }
        }
        sendRequest(request, responseHandler);
    }

}
