/*
 * Sends the reading-rank page's term lookup and its praise and cancel-praise requests through a
 * remote data source, and reports each outcome back to the view. Each public method builds an
 * ObjectResponseHandler for one call and routes onSuccess and onFailure to a view method, while
 * onFinish does nothing. The view is fixed at construction, so every callback reaches that same
 * view object.
 */
package com.pelnevel.android.lyyd.student_report.libraryReport.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_report.TypeInfo;
import com.pelnevel.android.lyyd.student_report.libraryReport.data.LibraryReportDataSource;
import com.pelnevel.android.lyyd.student_report.libraryReport.data.LibraryReportRemoteDataSource;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.student_report.libraryReport.view.contract.LibraryReportView;

/*
 * 借书排行业务处理类
 */
public class LibraryReportPresenter {

    private LibraryReportView view;
    /**
     * Built in the constructor as LibraryReportRemoteDataSource, and every request in this class
     * goes through it.
     */
    private LibraryReportDataSource model;

    public LibraryReportPresenter(LibraryReportView view) {
        this.view = view;
        this.model = new LibraryReportRemoteDataSource();
    }

    /**
     * The result reaches the view through showTermInfo: the parsed TermParamsEntity on success and
     * null on failure. The view uses null to choose its error or empty state.
     */
    public void loadTermInfo(){
        model.queryTermInfo(new ObjectResponseHandler<TermParamsEntity>(TermParamsEntity.class) {
            @Override
            public void onFinish(Object o) {
            }

            @Override
            public void onFailure(String msgType, String msg, String currentTime, Object o) {
                view.showTermInfo(null);
            }

            @Override
            public void onSuccess(String msgType, String msg, String currentTime, TermParamsEntity termInfo, Object o) {
                view.showTermInfo(termInfo);
            }
        });
    }

    /**
     * xn and xq are passed through unchanged, and both outcomes call showPraiseResult with null.
     */
    public void praise(String id, String xn, String xq) {
        model.praise(id, xn, xq, new ObjectResponseHandler<TypeInfo>(TypeInfo.class) {
            @Override
            public void onFinish(Object o) {
            }

            @Override
            public void onFailure(String msgType, String msg, String currentTime, Object o) {
                view.showPraiseResult(null);
            }

            @Override
            public void onSuccess(String msgType, String msg, String currentTime, TypeInfo typeInfo, Object o) {
                view.showPraiseResult(null);
            }
        });
    }

    /**
     * Same shape as praise, but sends the cancel request through the data source.
     */
    public void cancelPraise(String id, String xn, String xq) {
        model.cancelPraise(id, xn, xq, new ObjectResponseHandler<TypeInfo>(TypeInfo.class) {
            @Override
            public void onFinish(Object o) {
            }

            @Override
            public void onFailure(String msgType, String msg, String currentTime, Object o) {
                view.showPraiseResult(null);
            }

            @Override
            public void onSuccess(String msgType, String msg, String currentTime, TypeInfo typeInfo, Object o) {
                view.showPraiseResult(null);
            }
        });
    }
}
