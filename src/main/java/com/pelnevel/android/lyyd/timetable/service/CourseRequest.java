/*
 * Lists school-wide courses a page at a time and adds courses to or removes them from the personal
 * timetable, all through TimetableApi endpoints. The listing is a GET request with every filter as
 * a header, while adding and removing POST a small JSON map. Each result reaches the caller's
 * handler as a String.
 */
package com.pelnevel.android.lyyd.timetable.service;

import com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net.HttpRequest;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.timetable.CourseFilter;
import com.pelnevel.android.lyyd.timetable.TimetableApi;

import java.util.HashMap;
import java.util.Map;

public class CourseRequest extends NetRequestSender implements CourseService {

    private TimetableApi api = new TimetableApi();


    @Override
    public void listCourses(String academyCode, CourseFilter filter, int pageNumber,
                            ObjectResponseHandler<String> responseHandler) {
        HttpRequest request = RequestBuilder.buildGetRequest(api.buildSchoolUrl(TimetableApi.searchCollegeCoursesMethod));
        // Page size is fixed at ten, against twenty in ScheduleRequest.listCollegeCourseNames.
        // pageNumber is sent exactly as given, with no range check.
        request.headers.put("pageSize", "10");
        request.headers.put("pageNum", pageNumber + "");
        request.headers.put("xydm", academyCode);
        // With a null filter, only the paging and academy headers are sent.
        if (filter != null) {
            // A custom key is sent as searchKey with search set to 1. Otherwise the same text goes
            // under kcmc and no search header is sent.
            if (filter.isCustomSearchKey()) {
                request.headers.put("search", "1");
                request.headers.put("searchKey", filter.getSearchKey());
            } else {
                request.headers.put("kcmc", filter.getSearchKey());
            }
            // timeFilter is sent whenever a filter exists, even when no major or grade is set.
            request.headers.put("timeFilter", filter.getTime() + "");
            if (filter.getMajor() != null) {
                request.headers.put("zydm", filter.getMajor().getZydm());
            }
            if (filter.getGrade() != null) {
                request.headers.put("nj", filter.getGrade().getNj());
            }
        }
        sendRequest(request, responseHandler);
    }

    @Override
    public void addPersonalCourse(String courseId, boolean force,
                                  ObjectResponseHandler<String> responseHandler) {
        Map<String, String> params = new HashMap<>();
        params.put("courseid", courseId);
        // The force key is always present, as 1 or 0.
        params.put("force", force ? "1" : "0");
        HttpRequest request = RequestBuilder.buildPostRequest(api.buildSchoolUrl(TimetableApi.addPersonalCourseMethod), JsonUtils.objectToJsonString(params));
        sendRequest(request, responseHandler);
    }

    @Override
    public void deletePersonalCourse(String courseId, boolean fromCourseDetail, ObjectResponseHandler<String> responseHandler) {
        Map<String, String> params = new HashMap<>();
        // Encodes fromCourseDetail as 1 or 0 under jumpFromDetail.
        params.put("jumpFromDetail", fromCourseDetail ? "1" : "0");
        params.put("courseid", courseId);
        HttpRequest request = RequestBuilder.buildPostRequest(api.buildSchoolUrl(TimetableApi.deletePersonalCourseMethod), JsonUtils.objectToJsonString(params));
        sendRequest(request, responseHandler);
    }

}
