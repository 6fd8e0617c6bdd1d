/*
 * Reads timetable data locally and hands it to a TimetableCallback: loadTermData fetches term
 * params and course sections, and the two course loaders query TimetableSource, then pass the
 * caller's term and section objects back alongside the results. Every method calls the view
 * synchronously before returning. The two course loaders dereference their TermParamsEntity, so
 * they need a non-null one, such as the entity loadTermData delivers.
 */
package com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.presenter;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.model.TimetableSource;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.model.TimetableSourceImpl;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.callback.TimetableCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.CourseSectionsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.ScheduleOfTermEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.SingleDayCourseEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.timetable.GetTimeTableUtil;

import java.util.ArrayList;

public class TimetableLoader {
    private TimetableSource source;
    private TimetableCallback view;
    public TimetableLoader(TimetableCallback view) {
        this.view = view;
        this.source = new TimetableSourceImpl();
    }

    public void loadTermData(String xn, String xq) {
        TermParamsEntity termParamsEntity = GetTimeTableUtil.getTermParams(xn, xq);
        ArrayList<CourseSectionsEntity> courseSectionsEntities = GetTimeTableUtil.getLocalCourseSections();
        view.onTermParamsLoaded(termParamsEntity, courseSectionsEntities);
    }

    public void loadWeekCourses(TermParamsEntity termParamsEntity, ArrayList<CourseSectionsEntity> courseSectionsEntities, int zt) {
        // zt is turned into a string by concatenation, so zt 3 becomes "3", and it is passed as
        // the xqj argument of loadDayCourses.
        ArrayList<SingleDayCourseEntity> results = source.loadDayCourses(termParamsEntity.getXn(), termParamsEntity.getXq(), "" + zt);
        view.onSingleDayCoursesLoaded(termParamsEntity, courseSectionsEntities, zt, results);
    }

    public void loadDayCourses(TermParamsEntity termParamsEntity, ArrayList<CourseSectionsEntity> courseSectionsEntities, int zt, int dsz) {
        // Asks the source for loadTermSchedule, passing zt as a string and dsz unchanged, and
        // reports the list through onScheduleOfTermLoaded.
        ArrayList<ScheduleOfTermEntity> results = source.loadTermSchedule(termParamsEntity.getXn(), termParamsEntity.getXq(), "" + zt, dsz);
        view.onScheduleOfTermLoaded(termParamsEntity, courseSectionsEntities, zt, results);
    }
}
