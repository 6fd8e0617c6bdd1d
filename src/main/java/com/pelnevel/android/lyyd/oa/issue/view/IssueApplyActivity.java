/*
 * Shows a form for applying for a meeting issue and sends it to the server through IssuePresenter.
 * initView binds the form widgets, sets their labels and hints, and creates the presenter.
 * initData then wires three actions: the date picker, the multi-user picker and the submit button.
 * The chosen time is kept in the extras map, which showTimePicker writes and the submit click
 * reads. People chosen in the picker return through onActivityResult and are appended to
 * peopleView.
 */
package com.pelnevel.android.lyyd.oa.issue.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.issue.adapter.SelectorCallback;
import com.pelnevel.android.lyyd.oa.issue.presenter.IssuePresenter;
import com.pelnevel.android.lyyd.oa.issue.widget.IssueSelectorView;
import com.pelnevel.android.lyyd.oa.issue.widget.IssueSingleTextView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.ChooseCourseExamDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

public class IssueApplyActivity extends BaseActivityEx {


    private IssuePresenter issueService;
    private IssueSingleTextView titleView;
    private IssueSingleTextView departmentView;
    private IssueSingleTextView applyTimeView;
    private IssueSingleTextView costTimeView;
    private IssueSingleTextView leaderView;
    private IssueSelectorView peopleView;
    private TextView submitView;
    /**
     * Holds the picked time under two keys: "showTime" is the text shown and used to reopen the
     * picker, and "setExamTime" is the value sent on submit. If no time was picked,
     * extras.get("setExamTime") yields null and null is passed as the time.
     */
    private HashMap<String,String> extras = new HashMap<>();

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("议题申请");
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // Any intent is accepted; this screen reads no extras.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_oa_issue_activity_apply;
    }

    @Override
    public void initView() {
        titleView = (IssueSingleTextView) findViewById(R.id.issueTittle);
        departmentView = (IssueSingleTextView) findViewById(R.id.issueDepartment);
        applyTimeView = (IssueSingleTextView) findViewById(R.id.issueApplyTime);
        costTimeView = (IssueSingleTextView) findViewById(R.id.issueCostTime);
        leaderView = (IssueSingleTextView) findViewById(R.id.issueLeader);
        peopleView = (IssueSelectorView) findViewById(R.id.issuePeople);
        submitView = (TextView) findViewById(R.id.apply_submit);

        titleView.setInputTextView("标题","请输入标题");
        departmentView.setInputTextView("申报单位","请输入申报单位");
        // Unlike the other rows this one is display-only, and in this class its text is set only
        // from the picker callback.
        applyTimeView.setShowTextView("申报时间","请输入申报时间");
        costTimeView.setInputTextView("所需时间","请输入所需时间");
        leaderView.setInputTextView("汇报人","请输入汇报人");

        issueService = new IssuePresenter();
    }

    @Override
    public void initData() {
        applyTimeView.setShowTextViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePicker(v.getContext());
            }
        });
        peopleView.setOnAddClickListener(new SelectorCallback.AddClickListener() {
            @Override
            public void onAddClick() {
                Bundle bundle = new Bundle();
                bundle.putString("bmdm","");
                bundle.putString("mode","multiUserPicker");
                bundle.putString("routeName", RouteConstants.ISSUE_ROUTE);
                // The picker is told how many people are already listed, so it can take that count
                // into account.
                bundle.putInt("currentSize",peopleView.getDataCount());
                // Request code 121 must match the check in onActivityResult, or the picked users
                // are never added.
                openPageForResult((Activity) context, RouteConstants.USER_PICKER, bundle,121);
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // generateUuid() is called on every click, so each tap submits with a new id. The
                // attachment argument is always empty here.
                submitApply(generateUuid(), titleView.getInputText(), departmentView.getInputText(),
                        extras.get("setExamTime"), costTimeView.getInputText(), leaderView.getInputText(),
                        peopleView.getUserNameList(),"");
            }
        });
    }

    private void showTimePicker(Context context) {
        // With no earlier choice the picker opens at the current time formatted to the minute;
        // otherwise it reopens at the last chosen time.
        String curExamTimeText = TextUtils.isEmpty(extras.get("showTime")) ? DateTimeUtil.getCurTime(DateTimeUtil.formatMinute) : extras.get("showTime");
        ChooseCourseExamDialog chooseCourseExamDialog = new ChooseCourseExamDialog(context, curExamTimeText, new ChooseCourseExamDialog.OnExamTimeChosenListener() {
            @Override
            public void onExamTimeChosen(String time, String submitText) {
                // The dialog returns two strings: time is displayed, submitText is what gets
                // submitted.
                extras.put("showTime", time);
                extras.put("setExamTime", submitText);
                applyTimeView.setShowTextViewContent(time);
            }
        });
        chooseCourseExamDialog.show();
    }

    private void submitApply(String appId, String title, String bm, String time, String cost, String hbr, String uids, String file){
        // The callback is registered first and submitIssue is then called on the object
        // setStringCallback returns, so the response reaches this callback.
        issueService.setStringCallback(new SimpleDataCallback<String>(String.class){
            @Override
            public void onStart(Object tag) {
                super.onStart(tag);
                // The loading dialog opens when the request starts and is dismissed in the
                // single-argument onSuccess below.
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onSuccess(Object tag) {
                super.onSuccess(tag);
                UiHelper.dismissLoading();
            }

            @Override
            public void onSuccess(String headerStatus, String headerMsg, String code, Object tag) {
                super.onSuccess(headerStatus, headerMsg, code, tag);
                // The four-argument overload shows headerMsg as an error toast.
                showNegativeToast(headerMsg);

            }

            @Override
            public void onSuccess(String status, String msg, String returnType, String data, Object tag) {
                // Status "0" counts as saved, so the screen closes; any other status keeps the
                // form open and shows msg.
                if (status.equals("0")){
                    showToast("保存成功");
                    finish();
                }else {
                    showNegativeToast(msg);
                }
            }
        }).submitIssue(appId,title,bm,time,cost,hbr,uids,file);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a RESULT_OK and request code 121 are required; the picker returns its users under
        // the "list" extra, which are added to those already shown.
        if (resultCode == RESULT_OK && requestCode == 121){
            ArrayList parcelableArrayListExtra = data.getParcelableArrayListExtra("list");
            peopleView.addData(parcelableArrayListExtra);
        }
    }

    @Override
    public String getPageName() {
        // No page name is reported for this screen.
        return null;
    }

    // Random UUID with the hyphens removed
    public String generateUuid(){
       String uuId = UUID.randomUUID().toString();
       // UUID.toString() is 36 characters in 8-4-4-4-12 groups with hyphens at indexes 8, 13, 18
       // and 23; the substrings skip exactly those, leaving 32 hex digits. For example
       // "123e4567-e89b-12d3-a456-426614174000" becomes "123e4567e89b12d3a456426614174000".
       uuId =  uuId.substring(0,8)+uuId.substring(9,13)+uuId.substring(14,18)+uuId.substring(19,23)+uuId.substring(24);
       return uuId;
    }
}
