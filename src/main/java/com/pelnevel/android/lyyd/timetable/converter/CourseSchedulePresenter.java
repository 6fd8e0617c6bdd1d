/*
 * Loads one week's timetable from local sources, with every callback invoked directly on the
 * calling thread. loadCourseSchedule reads term parameters and course sections, asks the caller's
 * WeekResolver for a week number, and then deliverSchedule fetches that week's per-day courses
 * from TimetableSourceImpl and hands them to the ScheduleCallback. partition is a separate helper
 * that splits a list into fixed-size chunks.
 */
package com.pelnevel.android.lyyd.timetable.converter;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.model.TimetableSourceImpl;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;

import java.util.ArrayList;
import java.util.List;

public class CourseSchedulePresenter {

    private TimetableSourceImpl courseRepository;
    public CourseSchedulePresenter() {
        courseRepository = new TimetableSourceImpl();
    }

    public interface ScheduleCallback {
        void onSchedule(int week, ArrayList<SingleDayCourseEntity> weekCourses);
    }

    public interface WeekResolver {
        int resolveWeek(TermParamsEntity termParams);
    }

    public interface TermParamsCallback {
        void onTermParams(TermParamsEntity termParams, ArrayList<CourseSectionsEntity> sections);
    }

    public void loadCourseSchedule(final WeekResolver resolver, final ScheduleCallback callback) {
        // The empty year and term strings go to GetTimeTableUtil.getTermParams as they are, and
        // the anonymous callback runs before loadTermParams returns.
        loadTermParams("", "", new TermParamsCallback() {
            @Override
            public void onTermParams(TermParamsEntity termParams, ArrayList<CourseSectionsEntity> sections) {
                final int week = resolver.resolveWeek(termParams);
                deliverSchedule(termParams, sections, week, callback);
            }
        });
    }

    public void deliverSchedule(TermParamsEntity termParams, ArrayList<CourseSectionsEntity> sections, int week, final ScheduleCallback callback) {
        // With null term parameters nothing is loaded and the callback is never invoked, so the
        // caller gets no signal at all.
        if(termParams != null) {
            String xnd = termParams.getXn();
            String xnq = termParams.getXq();
            // The week is passed as its decimal string, e.g. week 5 becomes "5".
            ArrayList<SingleDayCourseEntity> weekCourses = courseRepository.loadDayCourses(xnd, xnq, String.valueOf(week));
            if(callback != null) {
                callback.onSchedule(week, weekCourses);
            }
        }
    }

    public void loadTermParams(String xn, String xq, final TermParamsCallback callback) {
        TermParamsEntity termParamsEntity = GetTimeTableUtil.getTermParams(xn, xq);
        ArrayList<CourseSectionsEntity> courseSectionsEntities = GetTimeTableUtil.getLocalCourseSections();
        if(callback != null) {
            callback.onTermParams(termParamsEntity, courseSectionsEntities);
        }
    }

    // Splits the list into consecutive chunks of the given length
    public <T> List<List<T>> partition(List<T> courses, int length) {
        // The chunk count is the ceiling of size / length: 5 items with length 2 give (5 + 1) / 2
        // = 3. length must be positive, because 0 throws ArithmeticException here; an empty list
        // yields an empty result.
        int innerSize = (courses.size() + length - 1) / length;
        List<List<T>> result = new ArrayList<>();
        for (int i = 0; i < innerSize; i++) {
            List<T> cache = new ArrayList<>();
            for (int j = 0; j < courses.size(); j++) {
                // Item j belongs to chunk ceil((j + 1) / length) - 1. With length 2, j = 4 gives
                // (4 + 2) / 2 = 3, i.e. chunk index 2, so five items become [[a, b], [c, d], [e]].
                if ((j + 1 + length - 1) / length == i + 1) {
                    cache.add(courses.get(j));
                }
                // Stops as soon as the chunk's last slot is filled. Each chunk rescans from index
                // 0, so the work grows with chunks times items.
                if (j + 1 == (i + 1) * length) break;
            }
            result.add(cache);
        }
        return result;
    }
}
