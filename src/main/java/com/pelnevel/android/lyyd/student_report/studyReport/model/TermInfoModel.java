/*
 * Declares the term information source: one load call that delivers a TermInfo result through the
 * given ObjectResponseHandler.
 */
package com.pelnevel.android.lyyd.student_report.studyReport.model;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_report.studyReport.entity.TermInfo;

public interface TermInfoModel {
    void loadTermInfo(ObjectResponseHandler<TermInfo> responseHandler);
}
