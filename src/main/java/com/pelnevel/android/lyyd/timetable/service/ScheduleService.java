/*
 * Declares the schedule query and the lookups behind course filtering: grades, the majors of an
 * academy, and an academy's course names in pages. Grades and majors arrive as entity lists, while
 * the schedule and the course names come back as a String.
 */
package com.pelnevel.android.lyyd.timetable.service;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.timetable.CourseFilter;
import com.pelnevel.android.lyyd.timetable.entity.GradeEntity;
import com.pelnevel.android.lyyd.timetable.entity.MajorEntity;

/**
 * ScheduleRequest implements this interface. listCollegeCourseNames takes the same CourseFilter as
 * CourseService.listCourses but reads only its major and grade.
 */
public interface ScheduleService {

    /**
     * <br> ============================================================
     * <br> Description: <li> 获取课程表 </>
     * <br> ============================================================
     */
    void searchSchedule(ObjectResponseHandler<String> responseHandler);

    /**
     * <br> ============================================================
     * <br> Description: <li> 获取年级列表 </>
     * <br> ============================================================
     */
    void listGrades(ListResponseHandler<GradeEntity> responseHandler);

    /**
     * <br> ============================================================
     * <br> Description: <li> 获取专业列表 </>
     * <br> ============================================================
     */
    void listMajors(String academyCode, ListResponseHandler<MajorEntity> responseHandler);

    /**
     * <br> ============================================================
     * <br> Description: <li>查看全校课程课程名称 </>
     * <br> ============================================================
     */
    void listCollegeCourseNames(String academyCode, CourseFilter filter, int pageNumber,
                                ObjectResponseHandler<String> responseHandler);

}
