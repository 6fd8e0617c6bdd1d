/*
 * Shows a finished lecture's details and its evaluation, and lets the user edit that evaluation or
 * delete the record. checkIntent stores the lecture id that getListenDetails later receives.
 * initView binds the two widgets, creates the SuperviseCallbacks service and starts the details
 * request. The request's success callback fills both widgets and keeps the DetailsListen in
 * lectureDetails. The toolbar text button switches the evaluation view between read-only and
 * editable, and the press that leaves editing submits the edited values together with the stored
 * listen and remind fields. The delete button in the evaluation view removes the record by
 * lectureDetails.XLH and closes the page with RESULT_OK.
 */
package com.pelnevel.android.lyyd.supervise.view;

import android.content.Intent;
import android.view.View;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.supervise.R;
import com.pelnevel.android.lyyd.supervise.c.SuperviseCallbacks;
import com.pelnevel.android.lyyd.supervise.entity.DetailsListen;
import com.pelnevel.android.lyyd.supervise.widget.LectureDetailView;
import com.pelnevel.android.lyyd.supervise.widget.LectureEvaluateEditView;

/**
 * 已结课课堂详情页
 */

public class SuperviseLectureFinishActivity extends BaseActivityEx {
    private LectureDetailView detailView;
    private LectureEvaluateEditView evaluateView;
    private String lectureId;
    private SuperviseCallbacks service;
    /**
     * Null until the details request succeeds. The toolbar handler ignores taps while it is null,
     * and deleteLecture and submitEvaluation read XLH and the listen and remind fields from it.
     */
    private DetailsListen lectureDetails;
    /**
     * False means read-only. Each toolbar button press flips it, and the new value goes straight
     * to evaluateView.setEditeable.
     */
    private boolean editing = false;

    @Override
    public void initView() {
        detailView   = (LectureDetailView) findView(R.id.supervise_detail_finished);
        evaluateView = (LectureEvaluateEditView) findView(R.id.supervise_evaluate_finished);
        // The evaluation starts read-only; only the toolbar button turns editing on.
        evaluateView.setEditeable(false);

        // The service must exist before loadDetails registers a callback on it; every request on
        // this page goes through this one instance.
        service = new SuperviseCallbacks();
        loadDetails();
    }

    private void loadDetails() {
        // The callback is registered first, and the request is then sent on the object that
        // setDetailsListenCallback returns.
        service.setDetailsListenCallback(new SimpleDataCallback<DetailsListen>(DetailsListen.class) {
            @Override
            public void onSuccess(String tag, String message, String code, DetailsListen detailsListen, Object extra) {
                lectureDetails = detailsListen;

                // XQJ and DJJ are joined with a single space into one text argument; the other
                // fields pass through unchanged.
                detailView.setLectureData(detailsListen.KCMC,detailsListen.SKLSXM,detailsListen.SKLS,
                        detailsListen.BMMC,detailsListen.QSJSZ,detailsListen.XQJ + " "+detailsListen.DJJ,detailsListen.SKDD);
                detailView.setSuperviseData(detailsListen.LISTENTIME);

                // The evaluate view receives YDRS, SDRS, DJ and NR in that order.
                evaluateView.setData(detailsListen.YDRS,detailsListen.SDRS,detailsListen.DJ,detailsListen.NR);
            }

            @Override
            public void onFailure(String tag, String message, String code, Object extra) {
                super.onFailure(tag, message, code, extra);
                showToast(message);
            }
        }).getListenDetails(lectureId);
    }

    @Override
    public void initData() {
        evaluateView.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteLecture();
            }
        });
    }

    private void deleteLecture() {
        // The record is deleted by the XLH of the loaded details, not by lectureId.
        service.setListenCourseCallback(new SimpleDataCallback<String>(String.class) {
            @Override
            public void onSuccess(String tag, String message, String code, String s, Object extra) {
                // Success is the result string "true". Any other value shows the server message
                // and leaves the page open.
                if(s.equals("true")) {
                    showToast("");
                    // RESULT_OK tells the launching page that the record is gone before this page
                    // closes.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToast(message);
                }
            }

            @Override
            public void onFailure(String tag, String message, String code, Object extra) {
                super.onFailure(tag, message, code, extra);
                showToast(message);
            }

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                // The loading dialog is shown in onStart and dismissed in onFinish, so it covers
                // the whole request.
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onFinish(Object extra) {
                super.onFinish(extra);
                UiHelper.dismissLoading();
            }
        }).deleteListen(lectureDetails.XLH);
    }

    @Override
    public void onToolbarInit(final ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("");
        toolbarHelper.setTextButton("");
        toolbarHelper.getToolbar().findViewById(R.id.toolBar_text_but).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until details have loaded, because submitting reads XLH and the
                // remind fields from lectureDetails.
                if (lectureDetails == null) return;
                if (editing) {
                    toolbarHelper.setTextButton("");
                    editing = false;
                    // The rating is turned into text with String.valueOf. LISTENTIME, REMIND and
                    // REMINDTIME are sent back exactly as loaded, so this request changes only the
                    // evaluation fields.
                    submitEvaluation(
                            lectureDetails.XLH,
                            String.valueOf(evaluateView.getRating()),
                            evaluateView.getExpectAttendance(),
                            evaluateView.getActualAttendance(),
                            evaluateView.getEvaluateContent(),
                            lectureDetails.LISTENTIME,
                            lectureDetails.REMIND,
                            lectureDetails.REMINDTIME);
                } else {
                    toolbarHelper.setTextButton("");
                    editing = true;
                }
                // This runs after both branches, so the widget always matches the new flag.
                evaluateView.setEditeable(editing);
            }
        });
    }

    /**
     * 评价课堂
     */
    private void submitEvaluation(String xlh, String dj, String ydrs, String sdrs, String nr, String listentime, String remind, String remindtime) {
        service.setListenCourseCallback(new SimpleDataCallback<String>(String.class) {
            @Override
            public void onSuccess(String tag, String message, String code, String s, Object extra) {
                // Only a "true" result gives feedback. Editing has already been switched off
                // before the request was sent.
                if (s.equals("true")) {
                    showToast("");
                }
            }

            @Override
            public void onFailure(String tag, String message, String code, Object extra) {
                super.onFailure(tag, message, code, extra);
                showToast(message);
            }

            @Override
            public void onStart(Object extra) {
                super.onStart(extra);
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onFinish(Object extra) {
                super.onFinish(extra);
                UiHelper.dismissLoading();
            }
        }).updateListenCourse(xlh, dj, ydrs, sdrs, nr, listentime, remind, remindtime);
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // checkIntent always returns true, so the page opens even when the extra is absent.
        lectureId = intent.getStringExtra("");
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_supervise_activity_supervise_finished;
    }

    @Override
    public String getPageName() {
        return null;
    }
}
