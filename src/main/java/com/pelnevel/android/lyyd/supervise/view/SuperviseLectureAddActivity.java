/*
 * Shows one course's details, loaded by xlh, and lets the user choose a listening date and a
 * reminder before adding the course. initView calls loadCourseDetails; on success it stores the
 * course, fills the date dialog from course.itemList and fills LectureDetailView. The listeners
 * set in initData all work through notifyView, and the submit and date listeners do nothing until
 * course is set, so clicks made before the response arrives are ignored. submitLecture sends
 * course.XLH, the chosen date text, the notify type and the specific time through addListenCourse.
 */
package com.pelnevel.android.lyyd.supervise.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.ChooseCourseExamDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.LogUtil;
import com.pelnevel.android.lyyd.supervise.SuperviseResource;
import com.pelnevel.android.lyyd.supervise.c.SuperviseCallbacks;
import com.pelnevel.android.lyyd.supervise.entity.DetailsCourse;
import com.pelnevel.android.lyyd.supervise.widget.LectureDetailView;
import com.pelnevel.android.lyyd.supervise.widget.LectureNotifyView;
import com.pelnevel.android.lyyd.supervise.widget.SuperviseDateDialog;

import java.util.ArrayList;

/**
 * desc   : 听课添加详情
 */

public class SuperviseLectureAddActivity extends BaseActivityEx {

    private LectureDetailView lectureDetailView;
    private LectureNotifyView notifyView;

    private SuperviseCallbacks repository;
    private SuperviseDateDialog dateDialog;

    private String xlh;
    private DetailsCourse course;


    @Override
    public boolean checkIntent(Intent intent) {
        // xlh comes only from the intent and is used once, for the details request.
        xlh = intent.getStringExtra("xlh");
        return true;
    }

    @Override
    protected int getLayoutId() {
        return SuperviseResource.Layout.mobile_campus_supervise_activity_supervise_add;
    }

    @Override
    public void initView() {

        lectureDetailView = (LectureDetailView) findView(SuperviseResource.Id.supervise_add_detail);
        notifyView = (LectureNotifyView) findView(SuperviseResource.Id.supervise_add_notify);
        repository = new SuperviseCallbacks();
        dateDialog = new SuperviseDateDialog(context);

        loadCourseDetails();
    }

    /**
     * 提交表单
     *
     * @param xlh      课序号
     * @param electime 听课时间
     * @param remind   提醒方式
     * @param remindtime 听课提醒
     */
    private void submitLecture(String xlh, String electime, String remind, String remindtime) {
        LogUtil.log(SuperviseLectureAddActivity.class, "");
        repository.setListenCourseCallback(new SimpleDataCallback<String>(String.class) {

            @Override
            public void onSuccess(String errorCode, String message, String status, String strArg, Object origin) {
                // The outcome is read from strArg rather than status: "true" shows a toast, and
                // anything else opens the SUPERVISE_ADD_FAILED page; either way this screen
                // finishes. A failed call goes to onFailure instead, which leaves the screen open.
                if (strArg.equals("true")) {
                    showToast("添加成功");
                } else {
                    openPage(context, RouteConstants.SUPERVISE_ADD_FAILED, null);
                }
                finish();
            }

            @Override
            public void onFailure(String errorCode, String message, String status, Object origin) {
                super.onFailure(errorCode, message, status, origin);
                showNegativeToast(message);
            }
        }).addListenCourse(xlh, electime, remind, remindtime);
    }

    /**
     * 查询课程详情
     */
    private void loadCourseDetails() {

        repository.setDetailsCourseCallback(new SimpleDataCallback<DetailsCourse>(DetailsCourse.class) {
            @Override
            public void onSuccess(String errorCode, String message, String state, DetailsCourse course, Object origin) {

                // Stored so the click handlers can tell the details have arrived; submit uses
                // course.XLH rather than the intent's xlh.
                SuperviseLectureAddActivity.this.course = course;
                //日期
                ArrayList<String> arrayList = new ArrayList<>();
                // itemList is copied into a new list before it goes to the dialog, so the dialog
                // and course do not share one list object.
                arrayList.addAll(course.itemList);
                dateDialog.setDates(arrayList);
                // Example: with QSJSZ "1-16", XQJ "3" and DJJ "1-2", the two labels become "1-16周"
                // and "周3 第1-2节次".
                lectureDetailView.setLectureData(course.KCMC, course.SKLSXM, course.GH, course.SKBJ, course.QSJSZ + "周",
                        "周" + course.XQJ + " 第" + course.DJJ + "节次", course.SKDD);
            }

            @Override
            public void onFailure(String errorCode, String message, String state, Object origin) {
                super.onFailure(errorCode, message, state, origin);
                showNegativeToast(message);
            }
        }).getCourseDetails(xlh);
    }

    @Override
    public void initData() {

        notifyView.setButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The date is read back from the time text view, trimmed, so the value sent is
                // whatever the date dialog last wrote there.
                if (course != null) {
                    //听课
                    submitLecture(course.XLH, notifyView.getTimeTextView().getText().toString().trim(), String.valueOf(notifyView.getNotifyType())
                            , notifyView.getSpecificTime());
                }
            }
        });
        notifyView.setTimeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (course != null) {
                    dateDialog.show();
                }
            }
        });
        notifyView.setNotifyTimeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is bound to the reminder text view and writes its result there.
                showTimePicker(v.getContext(), notifyView.getNotifySpecificTextView());
            }
        });
        dateDialog.setOnDateSelectListener(new SuperviseDateDialog.OnDateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                // The text view is the only place the chosen date is kept; submit reads it back
                // from there.
                notifyView.getTimeTextView().setText(date);
            }
        });
    }

    /**
     * 时间选择器
     */
    private void showTimePicker(Context context, final TextView textView) {
        // An empty field starts the picker at the current time in minute format; otherwise it
        // reopens at the text already shown.
        String targetText = TextUtils.isEmpty(textView.getText().toString()) ? DateTimeUtil.getCurTime(DateTimeUtil.formatMinute) : textView.getText().toString();
        ChooseCourseExamDialog chooseCourseExamDialog = new ChooseCourseExamDialog(context, targetText,
                new ChooseCourseExamDialog.OnExamTimeChosenListener() {
                    @Override
                    public void onExamTimeChosen(String result, String tag) {
                        // Both text and tag receive the tag value, not result, and notifyView is
                        // then told through setSubmitButtonEnable.
                        textView.setText(tag);
                        textView.setTag(tag);
                        notifyView.setSubmitButtonEnable();
                    }
                });
        chooseCourseExamDialog.show();
    }


    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("课程详情");
    }

    @Override
    public String getPageName() {
        return null;
    }
}
