/*
 * Declares the two classmate lookups. Both are scoped by school year and term, and both return a
 * list of ClassmateEntity through the handler.
 */
package com.pelnevel.android.lyyd.timetable.service;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.timetable.entity.ClassmateEntity;

/**
 * ClassmateRequest implements this interface and passes every String argument on unchanged as a
 * request header.
 */
public interface ClassmateService {

    /**
     * <br> ============================================================
     * <br> Description: <li> 查看最高分同学</>
     * <br> ============================================================
     */
    void listClassmatesByScore(String schoolTerm, String termSerial,
                               String courseName, String score,
                               ListResponseHandler<ClassmateEntity> responseHandler);

    /**
     * <br> ============================================================
     * <br> Description: <li> 查看同课同学</>
     * <br> ============================================================
     */
    void listClassmates(String schoolTerm, String termSerial, String courseNumber,
                        ListResponseHandler<ClassmateEntity> responseHandler);

}
