/*
 * Shows how a meeting's attendees stand, as an expandable list built from an EXTRABean list passed
 * in the intent; the page fetches nothing itself. Tapping the minus control on an entry opens a
 * dialog for a reason, which is sent through updateJoinStatus for the page's xlh with status "0".
 * A success reply sets RESULT_OK and closes the page. The title bar closes the page, and the
 * toolbar QR button opens the sign QR page for the HYID meeting. checkIntent supplies xlh,
 * meetingId and extraBeans, and onToolbarInit supplies qrCodeButton, before initView and initData
 * use them.
 */
package com.pelnevel.android.lyyd.meeting.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.meeting.MeetingResources;
import com.pelnevel.android.lyyd.meeting.adapter.MeetingStaffHorizontalAdapter;
import com.pelnevel.android.lyyd.meeting.adapter.StaffSituationAdapter;
import com.pelnevel.android.lyyd.meeting.api2.MeetingApi;
import com.pelnevel.android.lyyd.meeting.entity.MeetingObj;
import com.pelnevel.android.lyyd.meeting.widget.DetailButtonView;
import com.pelnevel.android.lyyd.meeting.widget.MeetingEditeDialog;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;

import java.util.ArrayList;

public class MeetingStaffSituationActivity extends BaseActivityEx {

    private ExpandableListView expandableListView;
    private FrameLayout containerLayout;
    private MultiStateView stateView;
    private DetailButtonView titleBar;
    private StaffSituationAdapter staffAdapter;

    /**
     * Taken as-is from the "extra" parcelable list and handed to the adapter; it may be null when
     * the extra is absent.
     */
    private ArrayList<MeetingObj.EXTRABean> extraBeans;
    private MeetingApi api;
    private String xlh;
    private ImageView qrCodeButton;
    private String meetingId;

    @Override
    protected int getLayoutId() {
        return MeetingResources.Layout.mobile_campus_meeting_activity_staff_situation;
    }

    @Override
    public void initView() {
        expandableListView = (ExpandableListView) findView(MeetingResources.Id.exListView);
        containerLayout = (FrameLayout) findView(MeetingResources.Id.layoutContainer);
        stateView = (MultiStateView) findView(MeetingResources.Id.common_multi_state_view);

        // The DetailButtonView is placed inside containerLayout as a back bar labelled to return
        // to the meeting detail; its click only finishes this activity.
        titleBar = new DetailButtonView(context, containerLayout);
        titleBar.setSituation("回到会议详情");
        titleBar.setIconRes(MeetingResources.DrawableRes2.arrow_down);
        containerLayout.addView(titleBar.getView());

        api = new MeetingApi();

        staffAdapter = new StaffSituationAdapter();

        staffAdapter.setItems(extraBeans);

        expandableListView.setAdapter(staffAdapter);
    }

    @Override
    public void initData() {
        staffAdapter.setMinusListener(new MeetingStaffHorizontalAdapter.OnClickMinusListener() {
            @Override
            public void onMinusClick(MeetingObj.EXTRABean.DATABean data) {
                final MeetingEditeDialog dialog = new MeetingEditeDialog(context);
                dialog.setListener(new MeetingEditeDialog.OnEditListener() {
                    @Override
                    public void onConfirm(String s) {
                        // validate always returns true, so an empty reason reaches onConfirm; this
                        // check is what stops a request going out without a reason.
                        if (TextUtils.isEmpty(s)) {
                            showToast("理由不能为空");
                        } else {
                            submitReason(s);
                        }
                    }

                    @Override
                    public boolean validate(String s) {
                        return true;
                    }
                });
                dialog.show();
            }
        });

        titleBar.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        qrCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("HYID", meetingId);
                // The meeting id is passed under the HYID key, and request code 100 tags the sign
                // QR page.
                openPageForResult((Activity) context, RouteConstants.MEETING_SIGN_QRCODE, bundle, 100);
            }
        });
    }

    private void submitReason(String s) {
        api.setStringCallback(new SimpleDataCallback<String>(String.class) {
            @Override
            public void onSuccess(String code, String message, String param, String data, Object tag) {
                // The reply code is not checked: any success callback returns RESULT_OK to the
                // caller and closes this page.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onStart(Object tag) {
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onFailure(String code, String message, String param, Object tag) {
                showToast(message);
            }

            @Override
            public void onFinish(Object tag) {
                UiHelper.dismissLoading();
            }
        }).updateJoinStatus(xlh, "0", s);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears api's callbacks when the activity is destroyed.
        api.clearCallbacks();
    }

    @Override
    public boolean checkIntent(Intent intent) {
        xlh = intent.getStringExtra("xlh");
        meetingId = intent.getStringExtra("HYID");
        extraBeans = intent.getParcelableArrayListExtra("extra");
        return true;
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("参会人员情况");
        toolbarHelper.setImageButton(MeetingResources.DrawableRes2.mobile_campus_meeting_qrcode);
        // qrCodeButton is assigned only here, so initData depends on the toolbar being initialised
        // first.
        qrCodeButton = toolbarHelper.getImageButton();
    }

    @Override
    public String getPageName() {
        return null;
    }

}
