/*
 * Declares browsing of school-wide courses, where pageNumber picks the page, and adding or
 * deleting personal courses; every result comes back through a String handler.
 */
package com.pelnevel.android.lyyd.timetable.service;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.timetable.CourseFilter;

/**
 * CourseRequest implements this interface. listCourses accepts a null filter, and both boolean
 * flags are sent as 1 or 0.
 */
public interface CourseService {

    /**
     * <br> ============================================================
     * <br> Description: <li> 查看全校课程 </>
     * <br> ============================================================
     */
    void listCourses(String academyCode, CourseFilter filter, int pageNumber,
                     ObjectResponseHandler<String> responseHandler);


    /**
     * <br> ============================================================
     * <br> Description: <li> 添加个人课程 </>
     * <br> ============================================================
     */
    void addPersonalCourse(String courseId, boolean force, ObjectResponseHandler<String> responseHandler);

    /**
     * <br> ============================================================
     * <br> Description: <li> 删除个人课程 </>
     * <br> ============================================================
     */
    void deletePersonalCourse(String courseId, boolean fromCourseDetail,
                              ObjectResponseHandler<String> responseHandler);

}
