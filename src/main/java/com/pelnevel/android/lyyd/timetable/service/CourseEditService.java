/*
 * Declares the two write operations on a timetable: updating an existing course with a new week
 * pattern, and adding a custom course described by a PageRanges.
 */
package com.pelnevel.android.lyyd.timetable.service;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.PageRanges;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.entity.WeekPattern;

/**
 * CourseEditRequest implements this interface. When force is false, saveCourse leaves the force
 * key out rather than sending 0.
 */
public interface CourseEditService {

    /**
     * <br> ============================================================
     * <br> Description: <li>更新课程</>
     * <br> ============================================================
     */
    void saveCourse(CourseDetailEntity courseDetail, WeekPattern pattern, boolean force,
                    ObjectResponseHandler<CourseDetailEntity> responseHandler);

    /**
     * <br> ============================================================
     * <br> Description: <li>自定义课程</>
     * <br> ============================================================
     */
    void saveCustomCourse(PageRanges pageRanges, ObjectResponseHandler<String> responseHandler);

}
