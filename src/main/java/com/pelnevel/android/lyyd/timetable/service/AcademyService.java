/*
 * Declares the academy-level queries: listing academies, checking whether the timetable may be
 * viewed, and fetching the latest schedule. Every method returns nothing and delivers its result
 * to the handler it is given.
 */
package com.pelnevel.android.lyyd.timetable.service;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.timetable.entity.AcademyEntity;

/**
 * AcademyRequest implements this interface. Two of the three calls hand back a plain String rather
 * than an entity type.
 */
public interface AcademyService {

    /**
     * <br> ============================================================
     * <br> Description: <li> 获取学院 </>
     * <br> ============================================================
     */
    void listAcademies(ListResponseHandler<AcademyEntity> responseHandler);

    /**
     * <br> ============================================================
     * <br> Description: <li> 是否能查课表 </>
     * <br> ============================================================
     */
    void getCkControl(ObjectResponseHandler<String> responseHandler);

    /**
     * <br> ============================================================
     * <br> Description: <li> 获取课程表 </>
     * <br> ============================================================
     */
    void searchSchedule(ObjectResponseHandler<String> responseHandler);

}
