/*
 * Connects a TermInfoView to the network-backed term model. start() requests the recent term and
 * forwards the outcome to the view: success passes the parsed TermInfo along, and failure passes
 * null, which the view treats as the empty case.
 */
package com.pelnevel.android.lyyd.student_report.studyReport.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_report.studyReport.model.TermInfoModel;
import com.pelnevel.android.lyyd.student_report.studyReport.model.TermInfoModelImpl;
import com.pelnevel.android.lyyd.student_report.studyReport.entity.TermInfo;
import com.pelnevel.android.lyyd.student_report.studyReport.view.contract.TermInfoView;

public class StudyReportPresenter {
    private TermInfoModel model;
    private TermInfoView view;

    public StudyReportPresenter(TermInfoView termInfoView) {
        this.view = termInfoView;
        // The model is always the network implementation; the constructor offers no way to supply
        // another.
        this.model = new TermInfoModelImpl();
    }

    public void start(){
        model.loadTermInfo(new ObjectResponseHandler<TermInfo>(TermInfo.class) {
            @Override
            public void onSuccess(String url, String code, String msg, TermInfo data, Object obj) {
                view.showTermInfo(data);
            }

            @Override
            public void onFailure(String url, String code, String msg, Object obj) {
                view.showTermInfo(null);
            }

            // No work is done when the request finishes; the view is updated only in onSuccess or
            // onFailure.
            @Override
            public void onFinish(Object obj) {

            }
        });
    }

}
