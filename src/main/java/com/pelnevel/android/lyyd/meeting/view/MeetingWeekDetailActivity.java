/*
 * Shows the detail of one week-plan meeting and lets the user add it to or remove it from their
 * personal meetings, or scan a sign code for it. loadDetail fetches the detail by meetingId and
 * drives the MultiStateView. When data arrives it fills detailView, keeps weekDetail, attaches the
 * bottom bar with a label chosen from IS_MY_WEEK_PLAN and reveals the scan button. The bottom bar
 * calls addToMyMeetings or removeFromMyMeetings, and each flips IS_MY_WEEK_PLAN locally on success
 * so the next tap takes the other branch. A scan result (request 415) is forwarded to the
 * scan-sign page (request 414), and a successful sign hides the scan button.
 */
package com.pelnevel.android.lyyd.meeting.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.meeting.MeetingResources;
import com.pelnevel.android.lyyd.meeting.api2.MeetingApi;
import com.pelnevel.android.lyyd.meeting.entity.MeetingWeekDetail;
import com.pelnevel.android.lyyd.meeting.widget.DetailButtonView;
import com.pelnevel.android.lyyd.meeting.widget.MeetingToast;
import com.pelnevel.android.lyyd.meeting.widget.WeekPlanWeekDetailView;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.zxing.ScanBookQRActivity;

public class MeetingWeekDetailActivity extends BaseActivityEx {
    private FrameLayout bottomLayout;
    private MultiStateView stateView;
    private WeekPlanWeekDetailView detailView;
    private DetailButtonView bottomBar;
    private ImageView scanButton;
    private MeetingApi api;
    private String meetingId;
    /**
     * Null until loadDetail succeeds with data; while it is null, both click handlers do nothing.
     */
    private MeetingWeekDetail weekDetail;
    private int isJoin;
    private AppInfo appInfo;

    @Override
    public void initView() {
        bottomLayout = (FrameLayout) findView(MeetingResources.Id.layoutBottom);
        stateView = (MultiStateView) findView(MeetingResources.Id.common_multi_state_view);
        detailView = (WeekPlanWeekDetailView) findView(MeetingResources.Id.detailView);

        // The bar is created here but is added to bottomLayout only once detail data arrives.
        bottomBar = new DetailButtonView(context, bottomLayout);
        bottomBar.setIconRes(0);

        api = new MeetingApi();

        loadDetail();
    }

    private void loadDetail() {
        api.setWeekDetailCallback(new SimpleDataCallback<MeetingWeekDetail>(MeetingWeekDetail.class) {
            @Override
            public void onSuccess(String code, String message, String param, MeetingWeekDetail data, Object tag) {
                // A null body shows the empty view and leaves weekDetail null; the bar stays
                // unattached and the scan button is not made visible here.
                if (data == null) {
                    showEmptyView(stateView);
                } else {
                    bindStateView(stateView);

                    detailView.setData(data);
                    weekDetail = data;

                    // Removing before adding keeps the bar attached exactly once:
                    // ViewGroup.addView throws if the view already has a parent, and removeView on
                    // a view that is not a child does nothing.
                    bottomLayout.removeView(bottomBar.getView());
                    bottomLayout.addView(bottomBar.getView());
                    // A value of "0" selects the add label and any other value the cancel label,
                    // matching the branch the bar's click takes.
                    if (weekDetail.IS_MY_WEEK_PLAN.equals("0")) {
                        bottomBar.setSituation("添加到个人会议");
                    } else {
                        bottomBar.setSituation("取消添加到个人会议");
                    }
                    scanButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String code, String message, String param, Object tag) {
                showToast(message);
                showErrorView(stateView);
            }

            @Override
            public void onStart(Object tag) {
                showLoadingView(stateView);
            }
        }).loadWeekDetail(meetingId);
    }

    @Override
    public void initData() {
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(weekDetail != null){
                    openActivityForResult(new Intent(context, ScanBookQRActivity.class), 415);
                }
            }
        });

        bottomBar.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (weekDetail != null) {
                    if (weekDetail.IS_MY_WEEK_PLAN.equals("0")) {
                        addToMyMeetings();
                    } else {
                        removeFromMyMeetings();
                    }
                }
            }

        });
    }

    private void removeFromMyMeetings() {
        api.setStringCallback(new SimpleDataCallback<String>(String.class) {

            @Override
            public void onSuccess(String code, String message, String param, String data, Object tag) {
                // The reply code is not checked; any success callback resets the flag to "0" so
                // the next bar tap adds again, and the bar is re-attached and relabelled.
                weekDetail.IS_MY_WEEK_PLAN = "0";
                bottomLayout.removeView(bottomBar.getView());
                bottomLayout.addView(bottomBar.getView());
                bottomBar.setSituation("添加到个人会议");
                MeetingToast.show2(context,"已将该会议取消添加到个人会议",Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(String code, String message, String param, Object tag) {
                showToast(message);
            }

            @Override
            public void onStart(Object tag) {
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onFinish(Object tag) {
                UiHelper.dismissLoading();
            }
        }).cancelWeekPlan(meetingId);
    }

    private void addToMyMeetings() {

        api.setStringCallback(new SimpleDataCallback<String>(String.class) {

            @Override
            public void onSuccess(String code, String message, String param, String data, Object tag) {
                bottomLayout.removeView(bottomBar.getView());
                bottomLayout.addView(bottomBar.getView());

                // Setting the flag to "1" sends the next bar tap to removeFromMyMeetings.
                weekDetail.IS_MY_WEEK_PLAN = "1";
                bottomBar.setSituation("取消添加到个人会议");
                MeetingToast.show2(context,"已将该会议添加到首页【我的会议】",Toast.LENGTH_SHORT);
            }

            @Override
            public void onFailure(String code, String message, String param, Object tag) {
                showToast(message);
            }

            @Override
            public void onStart(Object tag) {
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onFinish(Object tag) {
                UiHelper.dismissLoading();
            }
        }).addWeekPlan(meetingId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanned text goes on to the sign page, which reads the meeting from it.
        if(requestCode == 415 && resultCode == RESULT_OK){
            Bundle bundle = new Bundle();
            // Only the scanner's "result" string is passed on, under the same key; request code
            // 414 tags the sign page's reply.
            bundle.putString("result", data.getStringExtra("result"));
            openPageForResult((Activity) context, RouteConstants.MEETING_SCAN_SIGN, bundle, 414);
        }else if(requestCode == 414 && resultCode == RESULT_OK){
            // After a successful sign the scan button is hidden; any other result code leaves it
            // visible.
            scanButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean checkIntent(Intent intent) {
        isJoin = intent.getIntExtra("IS_JOIN",0);
        appInfo = (AppInfo) intent.getSerializableExtra("appInfo");
        // An AppInfo with a non-empty XLH takes priority; otherwise the plain "xlh" extra supplies
        // the meeting id.
        if (appInfo != null && !TextUtils.isEmpty(appInfo.getXLH())) {
            meetingId = appInfo.getXLH();
        } else {
            meetingId = intent.getStringExtra("xlh");
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return MeetingResources.Layout.mobile_campus_meeting_activity_week_detail;
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);

        toolbarHelper.setTitle("会议详情");

        toolbarHelper.setImageButton(MeetingResources.DrawableRes2.mobile_campus_meeting_scan);
        // scanButton is assigned only here, and initData sets its listener while loadDetail shows
        // it, so the toolbar must be initialised before either runs.
        scanButton = toolbarHelper.getImageButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        api.clearCallbacks();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
