/*
 * Callback contract a timetable screen implements on top of StateMultiView, receiving messages,
 * course details and the success or failure of saving a custom course.
 */
package com.pelnevel.android.lyyd.timetable.view;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;

public interface TimeTableView extends StateMultiView {
    /**
     * 展示消息
     *
     * @param msg 消息内容
     */
    void showMessage(String msg);

    /**
     * 展示课程的详细信息
     *
     * @param courseDetail 课程详情
     */
    void showCourseDetail(CourseDetailEntity courseDetail);

    /**
     * 自定义课程保存成功
     */
    void onCustomCourseSaved();

    void onSaveCourseFailed(Object object);
}
