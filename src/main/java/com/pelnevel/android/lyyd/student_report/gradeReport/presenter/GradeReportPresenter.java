/*
 * Connects the grade report view to the remote data source for praise and cancel-praise actions.
 * Each action forwards its two strings to the data source with an anonymous ObjectResponseHandler
 * typed to TypeInfo; both detailed success callbacks call view.showError(null), and the
 * single-argument success callback does nothing.
 */
package com.pelnevel.android.lyyd.student_report.gradeReport.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_report.TypeInfo;
import com.pelnevel.android.lyyd.student_report.gradeReport.data.GradeReportDataSource;
import com.pelnevel.android.lyyd.student_report.gradeReport.data.GradeReportRemoteDataSource;
import com.pelnevel.android.lyyd.student_report.gradeReport.view.contract.GradeReportView;

public class GradeReportPresenter {

    private GradeReportView view;
    private GradeReportDataSource dataSource;

    public GradeReportPresenter(GradeReportView view){
        this.view=view;
        // The data source is always the remote implementation; this constructor offers no way to
        // supply another.
        this.dataSource=new GradeReportRemoteDataSource();
    }

    public void praise(String broder, String phb){

        dataSource.praise(broder, phb, new ObjectResponseHandler<TypeInfo>(TypeInfo.class) {
            @Override
            public void onSuccess(String id, String pageCode, String encodeType, TypeInfo response, Object obj) {
                // The parsed TypeInfo response is not read; success is reported only by passing
                // null to showError.
                view.showError(null);
            }

            @Override
            public void onSuccess(String id, String pageCode, String encodeType, Object obj) {
                view.showError(null);
            }

            @Override
            public void onSuccess(Object obj) {

            }
        });
    };

    public void cancelPraise(String broder, String phb){
        // Same handling as praise, sent to the cancel-praise endpoint.
        dataSource.cancelPraise(broder, phb, new ObjectResponseHandler<TypeInfo>(TypeInfo.class) {
            @Override
            public void onSuccess(String id, String pageCode, String encodeType, TypeInfo response, Object obj) {
                view.showError(null);
            }

            @Override
            public void onSuccess(String id, String pageCode, String encodeType, Object obj) {
                view.showError(null);
            }

            @Override
            public void onSuccess(Object obj) {

            }
        });
    };

}
