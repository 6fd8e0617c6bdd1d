/*
 * Declares two course-detail lookups keyed by a course id. They differ in whether one entity or a
 * list reaches the handler.
 */
package com.pelnevel.android.lyyd.timetable.service;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;

/**
 * CourseDetailRequest implements this interface and uses a different header name for the id in
 * each method.
 */
public interface CourseDetailService {

    /**
     * <br> ============================================================
     * <br> Description: <li> 查看课程详情</>
     * <br> ============================================================
     */
    void getCourseDetail(String courseId, ObjectResponseHandler<CourseDetailEntity> responseHandler);


    /**
     * <br> ============================================================
     * <br> Description: <li>查看空闲课程详情</>
     * <br> ============================================================
     */
    void getFreeCourseParticulars(String courseId, ListResponseHandler<CourseDetailEntity> responseHandler);

}
