/*
 * Saves an edited course or a custom course through CourseEditService and reports each outcome to
 * a TimeTableView. For a course edit, a non-empty class id in the server's reply is copied back
 * into the caller's own CourseDetailEntity, together with fields taken from the WeekPattern, and
 * that same mutated object is then shown. In both handlers, the overload with a result drives the
 * success path, the four-argument overload without a result shows the server message, and the
 * tag-only overload dismisses the loading indicator.
 */
package com.pelnevel.android.lyyd.timetable.converter;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.OddEvenWeek;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.PageRanges;
import com.pelnevel.android.lyyd.timetable.service.CourseEditRequest;
import com.pelnevel.android.lyyd.timetable.service.CourseEditService;
import com.pelnevel.android.lyyd.timetable.entity.CourseDetailEntity;
import com.pelnevel.android.lyyd.timetable.entity.WeekPattern;
import com.pelnevel.android.lyyd.timetable.view.TimeTableView;

public class CourseDetailPresenter2 {
    private TimeTableView view;
    private CourseEditService model;

    public CourseDetailPresenter2(TimeTableView view) {
        this.view = view;
        // The service is built here, not passed in, so each presenter owns its own
        // CourseEditRequest.
        model = new CourseEditRequest();
    }

    public void saveCourseDetail(final CourseDetailEntity course, final WeekPattern pattern, boolean dirty) {
        model.saveCourse(course, pattern, dirty, new ObjectResponseHandler<CourseDetailEntity>(CourseDetailEntity.class) {
            @Override
            public void onSuccess(String errorCode, String message, String extra, CourseDetailEntity responseResult, Object tag) {
                String classId = responseResult.getClassId();
                // TextUtils.isEmpty is true for null as well as "", so a reply without a class id
                // leaves course untouched and skips showCourseDetail.
                if (!TextUtils.isEmpty(classId)) {
                    course.setClassId(classId);
                    course.setXlh(classId);
                    course.setSkdd(pattern.getWeekText());
                    // Week set and start/end string are copied only when the pattern's flag is
                    // valid, and odd/even marking is then forced to the all-weeks id.
                    if (pattern.hasFlagValid()) {
                        course.setDsz(OddEvenWeek.ALL_WEEK.getWeekId());
                        course.setWeekSet(pattern.getWeekSet());
                        course.setQsjsz(pattern.toWeekString());
                    }
                    // Decided by pattern.isDirty(), not by the dirty argument sent to saveCourse.
                    // djj joins end week and week count, so end week 16 with count 8 gives "16-8".
                    if (pattern.isDirty()) {
                        course.setXqj(pattern.getStartWeek() + "");
                        course.setDjj(pattern.getEndWeek() + "-" + pattern.getWeekCount());
                    }
                    view.showCourseDetail(course);
                }
            }

            @Override
            public void onSuccess(String errorCode, String message, String extra, Object tag) {
                view.onSaveCourseFailed(message);
            }

            @Override
            public void onSuccess(Object tag) {
                view.dismissLoading();
            }
        });
    }

    public void submitCourse(PageRanges pageRanges) {
        model.saveCustomCourse(pageRanges, new ObjectResponseHandler<String>(String.class) {
            @Override
            public void onSuccess(String errorCode, String message, String extra, String responseResult, Object tag) {
                // Only the exact, case-sensitive text "true" counts as saved; any other reply
                // calls showMessage with null text.
                if (responseResult.equals("true")) {
                    view.onCustomCourseSaved();
                } else {
                    view.showMessage(null);
                }
            }

            @Override
            public void onSuccess(String errorCode, String message, String extra, Object tag) {
                view.showMessage(message);
            }

            @Override
            public void onSuccess(Object tag) {
                view.dismissLoading();
            }
        });
    }
}
