/*
 * Fetches term information over the network. It builds a GET request for the recent-term path on
 * the school server through StudyReportApi, then hands that request and the caller's handler to
 * the inherited sendRequest.
 */
package com.pelnevel.android.lyyd.student_report.studyReport.model;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.NetRequestSender;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.RequestBuilder;
import com.pelnevel.android.lyyd.student_report.studyReport.StudyReportApi;
import com.pelnevel.android.lyyd.student_report.studyReport.entity.TermInfo;

public class TermInfoModelImpl extends NetRequestSender implements TermInfoModel {
    /**
     * One URL builder per model instance, reused by every load.
     */
    private StudyReportApi api = new StudyReportApi();

    @Override
    public void loadTermInfo(ObjectResponseHandler<TermInfo> responseHandler) {
        sendRequest(RequestBuilder.buildGetRequest(api.buildSchoolUrl(StudyReportApi.recentTermInfoPath)), responseHandler);
    }
}
