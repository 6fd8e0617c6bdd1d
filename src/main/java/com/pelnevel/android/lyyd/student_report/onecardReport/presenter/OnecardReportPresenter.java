/*
 * Forwards praise and cancel-praise requests from the consumption-rank screen to
 * OnecardReportServiceImpl and tells the view when each one finishes. Both methods pass id and xn
 * through unchanged and create a fresh TypeInfo handler for each call. On that handler, success
 * and failure both call showText with null, while onFinish does nothing.
 */
package com.pelnevel.android.lyyd.student_report.onecardReport.presenter;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.student_report.TypeInfo;
import com.pelnevel.android.lyyd.student_report.onecardReport.data.OnecardReportService;
import com.pelnevel.android.lyyd.student_report.onecardReport.data.OnecardReportServiceImpl;
import com.pelnevel.android.lyyd.student_report.onecardReport.view.contract.OneCardView;

/**
 * 一卡通业务处理类
 */
public class OnecardReportPresenter {

    /**
     * Created in the constructor, and the presenter has no way to swap it for another
     * OnecardReportService.
     */
    private OnecardReportService model;
    private OneCardView view;

    public OnecardReportPresenter(OneCardView view) {
        this.view = view;
        this.model = new OnecardReportServiceImpl();
    }

    /**
     * The response body is parsed as TypeInfo but never read, so the view learns only that the
     * request ended, not how.
     */
    public void praise(String id, String xn) {
        model.praise(id, xn, new ObjectResponseHandler<TypeInfo>(TypeInfo.class) {
            @Override
            public void onFinish(Object o) {
            }

            @Override
            public void onFailure(String msgType, String msg, String currentTime, Object o) {
                view.showText(null);
            }

            @Override
            public void onSuccess(String msgType, String msg, String currentTime, TypeInfo typeInfo, Object o) {
                view.showText(null);
            }
        });
    }

    /**
     * Mirrors praise against the cancel endpoint.
     */
    public void cancelPraise(String id, String xn) {
        model.cancelPraise(id, xn, new ObjectResponseHandler<TypeInfo>(TypeInfo.class) {
            @Override
            public void onFinish(Object o) {
            }

            @Override
            public void onFailure(String msgType, String msg, String currentTime, Object o) {
                view.showText(null);
            }

            @Override
            public void onSuccess(String msgType, String msg, String currentTime, TypeInfo typeInfo, Object o) {
                view.showText(null);
            }
        });
    }

}
