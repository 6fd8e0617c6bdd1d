/*
 * Lets the user confirm attendance at one meeting. checkIntent reads the meeting id from a JSON
 * "result" extra, initView creates the repository and finds the button, and initData makes a
 * button tap call signIn. signIn sends the id through sign, shows the outcome as a toast and
 * closes the screen. It reports RESULT_OK to the caller only when no bh message came back.
 */
package com.pelnevel.android.lyyd.meeting.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.api2.MeetingApi;
import com.pelnevel.android.lyyd.meeting.entity.Sign;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;

public class MeetingAttendActivity extends BaseActivityEx {

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_meeting_activity_attend;
    }

    /**
     * Raw JSON taken from the launching intent. Only its meetingId field is used.
     */
    private String resultJson;            //  传入的签到结果 JSON

    /**
     * Stays null when the extra is missing or empty. In that case signIn passes null to sign.
     */
    private String meetingId;                // 获取的MeetingID

    private TextView attendButton;

    private MeetingApi repository;

    @Override
    public void initView() {
        repository = new MeetingApi();
        attendButton = findView(R.id.tvAttend);
    }

    /**
     * Posts the check-in for meetingId through sign and
     * closes the screen afterwards.
     */
    private void signIn() {
        // In the data overload, a non-empty bh is shown as the message and counts as no success.
        // An empty bh shows the success toast and sets RESULT_OK.
        SimpleDataCallback<String> callback = new SimpleDataCallback<String>(String.class) {
            @Override
            public void onSuccess(String jsonStr, String tag, String bh, Object extra) {
                setTitle(bh);
            }

            @Override
            public void onSuccess(String jsonStr, String tag, String bh, String data, Object extra) {
                if (!TextUtils.isEmpty(bh)) {
                    showToast(bh);
                } else {
                    showToast("签到成功");
                    setResult(RESULT_OK);
                }
            }

            @Override
            public void onFinish(Object extra) {
                UiHelper.dismissLoading();
                // Nothing here checks the outcome, so the loading dialog is dismissed and the
                // screen closes after a success and after a bh message alike.
                finish();
            }

            @Override
            public void onStart(Object extra) {
                UiHelper.showLoading(context, false);
            }
        };

        repository.setStringCallback(callback).sign(meetingId);
    }


    @Override
    public void initData() {
        attendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
    }

    @Override
    public boolean checkIntent(Intent intent) {
        resultJson = intent.getStringExtra("result");
        if (!TextUtils.isEmpty(resultJson)) {
            // Gson maps the extra onto Sign and keeps only meetingId. Returning true accepts the
            // intent even when no id was found.
            meetingId = new Gson().fromJson(resultJson, Sign.class).meetingId;
        }
        return true;
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("会议签到");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        repository.clearCallbacks();
    }

    @Override
    public String getPageName() {
        return null;
    }

}
