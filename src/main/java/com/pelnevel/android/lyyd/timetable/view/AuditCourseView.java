/*
 * Callback contract a screen implements, extending StateMultiView, to receive audit-course
 * results: the term as xn/xq strings, query parameters, a list of academies, and error, message or
 * info text.
 */
package com.pelnevel.android.lyyd.timetable.view;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.contract.StateMultiView;
import com.pelnevel.android.lyyd.timetable.entity.AcademyEntity;
import com.pelnevel.android.lyyd.timetable.entity.AuditCourseParams;

import java.util.List;

public interface AuditCourseView extends StateMultiView {
    void showAuditTerm(String xn, String xq);

    void showAuditParams(AuditCourseParams params);

    void showAcademies(List<AcademyEntity> list);

    void showAuditError(String msg);

    void showAuditMessage(String msg);

    void showAuditInfo(String msg);
}
