/*
 * Shows an upcoming lecture with its reminder settings. From here the user can change the listen
 * date and reminder time, cancel listening after confirming, or open the evaluation page. initView
 * binds the views, creates the service and the date dialog, and starts the details request. On
 * success that request stores the DetailsListen, fills the detail and notify views, gives itemList
 * to the date dialog, and shows the evaluate button only when SFKPL is "1". The toolbar text
 * button switches the notify view in and out of editing, and leaving editing submits the new time
 * and remind values. A RESULT_OK from the evaluation page (request 120) is passed to this page's
 * caller with lectureId, and this page then closes.
 */
package com.pelnevel.android.lyyd.supervise.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.widget.ConfirmDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.ChooseCourseExamDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;
import com.pelnevel.android.lyyd.supervise.R;
import com.pelnevel.android.lyyd.supervise.c.SuperviseCallbacks;
import com.pelnevel.android.lyyd.supervise.entity.DetailsListen;
import com.pelnevel.android.lyyd.supervise.widget.LectureDetailView;
import com.pelnevel.android.lyyd.supervise.widget.LectureNotifyView;
import com.pelnevel.android.lyyd.supervise.widget.SuperviseDateDialog;

/**
 * 即将进行的课堂详情页
 */

public class SuperviseLectureOngoingActivity extends BaseActivityEx {
    private LectureDetailView detailView;
    private LectureNotifyView notifyView;
    private TextView evaluateButton;
    private String lectureId;
    private SuperviseCallbacks service;
    /**
     * Set only by a successful details load. submitNotify reads DJ, YDRS, SDRS and NR from it, so
     * the toolbar submits only when it is non-null.
     */
    private DetailsListen lectureDetails;

    /**
     * Created once in initView and shared by the time field and the date-select listener.
     * onDestroy dismisses it if it is still showing.
     */
    private SuperviseDateDialog dateDialog;
    /**
     * A new dialog is created on each cancel tap. The field keeps the latest one so onDestroy can
     * dismiss it.
     */
    private ConfirmDialog confirmDialog;
    /**
     * Flipped by each toolbar button press and passed to notifyView.setEdite.
     */
    private boolean editing = false;

    @Override
    public void initView() {
        detailView   = (LectureDetailView) findView(R.id.supervise_ongoing_detail);
        notifyView   = (LectureNotifyView) findView(R.id.supervise_ongoing_notify);
        evaluateButton = (TextView) findView(R.id.supervise_evaluate);

        service = new SuperviseCallbacks();
        // The dialog must exist before loadDetails, because the success callback calls setDates on
        // it.
        dateDialog = new SuperviseDateDialog(context);
        // The notify view starts read-only.
        notifyView.setEdite(false);
        loadDetails();
    }

    private void loadDetails() {
        service.setDetailsListenCallback(new SimpleDataCallback<DetailsListen>(DetailsListen.class) {
            @Override
            public void onSuccess(String tag, String message, String code, DetailsListen detailsListen, Object extra) {
                lectureDetails = detailsListen;

                detailView.setLectureData(detailsListen.KCMC,detailsListen.SKLSXM,detailsListen.SKLS,
                        detailsListen.BMMC,detailsListen.QSJSZ,detailsListen.XQJ + " "+detailsListen.DJJ,detailsListen.SKDD);
                notifyView.setData(detailsListen.LISTENTIME,detailsListen.REMIND,detailsListen.REMINDTIME);
                // The selectable dates come from the server's itemList, not from a local calendar.
                dateDialog.setDates(detailsListen.itemList);
                // An empty or null SFKPL hides the evaluate button, as does any value other than
                // "1".
                if(!TextUtils.isEmpty(detailsListen.SFKPL)) {
                    if (detailsListen.SFKPL.equals("1")) {
                        evaluateButton.setVisibility(View.VISIBLE);
                    } else {
                        evaluateButton.setVisibility(View.GONE);
                    }
                } else {
                    evaluateButton.setVisibility(View.GONE);
                }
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
        notifyView.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only happens through the confirm dialog's onSure; dismissing the
                // dialog leaves the lecture as it was.
                confirmDialog = new ConfirmDialog(context, new SureListener() {
                    @Override
                    public void onSure() {
                        cancelLecture();
                    }
                });
                confirmDialog.addHtmlContent("");
                confirmDialog.show();
            }
        });

        evaluateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("",lectureId);
                // Request code 120 is the one onActivityResult checks for.
                openPageForResult((Activity) context, RouteConstants.SuperviseEvaluate, bundle, 120);
            }
        });

        notifyView.setNotifyTimeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen time is written into the notify view's specific-time text view.
                showNotifyPicker(v.getContext(), notifyView.getNotifySpecificTextView());
            }
        });

        dateDialog.setOnDateSelectListener(new SuperviseDateDialog.OnDateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                // The chosen date goes into the time text view, which the toolbar handler reads as
                // the listen time when submitting.
                notifyView.getTimeTextView().setText(date);
            }
        });
        notifyView.setTimeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog.show();
            }
        });
    }

    /**
     * The picker opens on the text already in the view. If the view is empty, it opens on the
     * current time formatted to the minute.
     */
    private void showNotifyPicker(Context context, final TextView textView) {
        String curTime;
        if (TextUtils.isEmpty(textView.getText().toString())) {
            curTime = DateTimeUtil.getCurTime(DateTimeUtil.formatMinute);
        } else {
            curTime = textView.getText().toString();
        }
        new ChooseCourseExamDialog(context,
                curTime, new ChooseCourseExamDialog.OnExamTimeChosenListener() {
            @Override
            public void onExamTimeChosen(String timeString, String timeKey) {
                textView.setText(timeString);
                // The displayed string and its key are kept separately: the key is stored as the
                // view's tag.
                textView.setTag(timeKey);
            }
        }).show();
    }

    /**
     * 提交提醒方式
     */
    private void submitNotify(String xlh,String listenTime,String remind,String remindtime) {
        service.setListenCourseCallback(new SimpleDataCallback<String>(String.class) {
            @Override
            public void onSuccess(String tag, String message, String code, String s, Object extra) {
                if (s.equals("true")) {
                    showToast("");
                    // On success the result is set but the page stays open, so the caller sees
                    // RESULT_OK once the user leaves.
                    setResult(RESULT_OK);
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
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onFinish(Object extra) {
                super.onFinish(extra);
                UiHelper.dismissLoading();
            }
        }).updateListenCourse(xlh, lectureDetails.DJ, lectureDetails.YDRS, lectureDetails.SDRS, lectureDetails.NR, listenTime, remind, remindtime);
    }

    /**
     * 取消听课
     */
    private void cancelLecture() {
        service.setListenCourseCallback(new SimpleDataCallback<String>(String.class) {
            @Override
            public void onSuccess(String tag, String message, String code, String s, Object extra) {
                // Here success is decided by the code argument being "true". Any other value shows
                // the server message.
                if(code.equals("true")) {
                    showToast("");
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
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onFinish(Object extra) {
                super.onFinish(extra);
                UiHelper.dismissLoading();
            }
        }).deleteListen(lectureId);
    }

    @Override
    public void onToolbarInit(final ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("");
        toolbarHelper.setTextButton("");
        toolbarHelper.getToolbar().findViewById(R.id.toolBar_text_but).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips even before details load. In that case leaving editing submits
                // nothing.
                if (editing) {
                    toolbarHelper.setTextButton("");
                    editing = false;
                    if (lectureDetails != null) {
                        // The time text is trimmed, the notify type is turned into text with
                        // String.valueOf, and the specific time comes from the notify view.
                        submitNotify(lectureDetails.XLH, notifyView.getTimeTextView().getText().toString().trim(), String.valueOf(notifyView.getNotifyType()), notifyView.getSpecificTime());
                    }
                } else {
                    toolbarHelper.setTextButton("");
                    editing = true;
                }
                notifyView.setEdite(editing);
            }
        });
    }

    @Override
    public boolean checkIntent(Intent intent) {
        lectureId = intent.getStringExtra("");
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_supervise_activity_supervise_coming;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the evaluation page is handled; other request codes and
        // cancelled results are ignored.
        if(resultCode == RESULT_OK && requestCode == 120) {
            Intent intent = new Intent();
            intent.putExtra("", lectureId);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs still showing are dismissed so none outlives the activity's window.
        if (dateDialog != null && dateDialog.isShowing()) {
            dateDialog.dismiss();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }
}
