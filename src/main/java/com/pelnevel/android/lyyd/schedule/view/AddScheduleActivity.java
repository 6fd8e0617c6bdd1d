/*
 * Lets the user compose a custom schedule entry and submit it through SchedulePresenter. initView
 * looks up the input view and three selector views, fills the selectors from string-array
 * resources and sets their starting choices. initData then attaches listeners that keep the index
 * fields in step with each selector. The submit button validates the form, collects the values and
 * calls submitSchedule, which registers a callback on the presenter and then asks it to add the
 * schedule. On a success response the entry can also be written to the system calendar, after
 * which the activity returns RESULT_OK and closes.
 */
package com.pelnevel.android.lyyd.schedule.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.PermissionCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.calendar.CalendarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureCancelDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;
import com.pelnevel.android.lyyd.schedule.ScheduleResources;
import com.pelnevel.android.lyyd.schedule.presenter.SchedulePresenter;
import com.pelnevel.android.lyyd.schedule.widget.AddScheduleInputView;
import com.pelnevel.android.lyyd.schedule.widget.AddScheduleSelectView;

import java.util.Arrays;
import java.util.List;

/**
 * 类描述:添加自定义日程
 */
public class AddScheduleActivity extends BaseActivityEx {
    private TextView submitButton;
    private AddScheduleInputView inputView;
    private AddScheduleSelectView notifySelectView;
    private List<String> notifyOptions;
    private AddScheduleSelectView importanceSelectView;
    private List<String> importanceOptions;
    private AddScheduleSelectView systemSelectView;
    private List<String> systemOptions;
    /**
     * True while the last notify option is chosen and its time picker is shown; submit then
     * requires a time to be entered.
     */
    private boolean timeSelectionVisible;
    private String notifyIndex;
    private String importanceIndex;
    /**
     * A value of 0 means the entry should also be written to the system calendar, which is checked
     * when the server call succeeds; any other value skips that step.
     */
    int systemIndex;
    /**
     * Holds the notify time read from the selector at submit; it stays empty until the first valid
     * submit.
     */
    private String notifyTime;
    /**
     * Created at the end of initView; onDestroy clears its callbacks.
     */
    private SchedulePresenter scheduleRepository;


    /**
     * Field defaults, which initView then overrides for importanceIndex and systemIndex to match
     * the selectors' starting choices.
     */
    public AddScheduleActivity() {
        timeSelectionVisible = false;
        notifyIndex = "0";
        importanceIndex = "0";
        systemIndex = 0;
        notifyTime = "";
    }

    @Override
    public void initView() {
        inputView = (AddScheduleInputView) findView(ScheduleResources.IdRes2.addScheduleInputView);
        notifySelectView = (AddScheduleSelectView) findView(ScheduleResources.IdRes2.selectNotifyView);
        importanceSelectView = (AddScheduleSelectView) findView(ScheduleResources.IdRes2.selectImportanceView);
        systemSelectView = (AddScheduleSelectView) findView(ScheduleResources.IdRes2.systemSchedule);
        submitButton = (TextView) findView(ScheduleResources.IdRes2.tvSubmit);
        // The option lists come from array resources, so the listeners' index checks, such as the
        // test for the last notify option, depend on the array lengths.
        notifyOptions = Arrays.asList(getResources().getStringArray(ScheduleResources.ArrayRes.mobile_campus_schedule_notify_arrays));
        importanceOptions = Arrays.asList(getResources().getStringArray(ScheduleResources.ArrayRes.mobile_campus_schedule_importance_arrays));
        systemOptions = Arrays.asList(getResources().getStringArray(ScheduleResources.ArrayRes.mobile_campus_schedule_system_arrays));


        notifySelectView.setData("日程提醒", notifyOptions, 0);
        importanceSelectView.setData("重要程度", importanceOptions, 1);
        systemSelectView.setData("日程同步", systemOptions, 1);
        // Notify starts on the first option, matching the default notifyIndex of "0" and
        // timeSelectionVisible false.
        notifySelectView.setSelect(0);
        // Importance starts on the last option. setSelect here is called before initListener
        // registers the listeners, so importanceIndex is set to match it directly.
        importanceSelectView.setSelect(importanceOptions.size() - 1);
        importanceIndex = String.valueOf(importanceOptions.size());

        // Calendar sync is preselected (index 0) only when calendar permission is already held.
        // Otherwise the option starts on 1, and systemIndex is set to match the visible choice.
        boolean havePermission = hasPermissions(PermissionCallback.CALENDAR);
        int index = havePermission ? 0 : 1;
        systemSelectView.setSelect(index);
        systemIndex = index;
        scheduleRepository = new SchedulePresenter();
    }

    /**
     * 网络请求:用户通过界面编辑添加日程
     */
    private void submitSchedule(
            String startDate,
            String endDate,
            String title,
            String memo,
            String important,
            String urgent,
            String location,
            String notifyHour) {
        // The callback is set before addSchedule is called so that this request reports to it;
        // onStart shows the loading dialog and the one-argument onSuccess dismisses it.
        scheduleRepository
                .setStringCallback(new SimpleDataCallback<String>(String.class) {
                    @Override
                    public void onStart(Object extra) {
                        UiHelper.showLoading(context, false);
                    }

                    @Override
                    public void onSuccess(String code, String msg, String msgType, String obj, Object extra) {
                        // Calendar sync runs only for systemIndex 0. The event is added from the
                        // permission-granted callback with the same values that were sent to the
                        // server, while a missing permission only shows a toast. In both cases the
                        // activity still returns RESULT_OK and closes.
                        if (systemIndex == 0) {
                            if (hasPermissions(PermissionCallback.CALENDAR)) {
                                requestCalendarPermission(new PermissionCallback() {
                                    @Override
                                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                                        CalendarHelper.addEvent(context, title, memo, location, startDate, endDate, notifyHour);
                                    }
                                });
                            } else {
                                ToastUtil.showIfTopActivity(context, "同步系统日历失败，缺少日历访问权限");
                            }
                        }
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onSuccess(String code, String msg, String msgType, Object extra) {
                        // The overload without a result object shows the server message as a
                        // negative toast and does not finish, so the form stays open for another
                        // try.
                        showNegativeToast(msg);
                    }

                    @Override
                    public void onSuccess(Object extra) {
                        UiHelper.dismissLoading();
                    }
                })
                .addSchedule(startDate, endDate, title, memo, important, urgent, location, notifyHour);


    }


    @Override
    public void initData() {
        notifySelectView.setOnSelectedListener(new AddScheduleSelectView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String selectedOption, int index) {
                // Choosing the last notify option reveals the custom time picker. For example,
                // with four options index 3 shows it and indices 0 to 2 hide it.
                if (index == notifyOptions.size() - 1) {
                    timeSelectionVisible = true;
                    notifySelectView.showTimeView();
                } else {
                    timeSelectionVisible = false;
                    notifySelectView.hideTimeView();
                }
                notifyIndex = String.valueOf(index);
            }
        });
        importanceSelectView.setOnSelectedListener(new AddScheduleSelectView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String selectedOption, int index) {
                // Stored one-based: picking the first option sends "1".
                importanceIndex = String.valueOf(index + 1);
            }
        });
        systemSelectView.setOnSelectedListener(new AddScheduleSelectView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String selectedOption, int index) {
                // Choosing sync without calendar permission snaps the selector back to 1 and asks
                // for permission. Only a grant moves it to 0 and sets systemIndex, so systemIndex
                // is left unchanged if permission is not granted.
                if (index == 0 && !hasPermissions(PermissionCallback.CALENDAR)) {
                    systemSelectView.setSelect(1);
                    requestCalendarPermission(new PermissionCallback() {
                        @Override
                        public void onPermissionsGranted(int requestCode, List<String> perms) {
                            systemSelectView.setSelect(0);
                            systemIndex = 0;
                        }
                    });
                } else {
                    systemIndex = index;
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selector's time is copied into the input view before isFill runs; isFill
                // returns an error message, and empty text means the form passed.
                inputView.setNotifyTime(notifySelectView.getTime());
                String errorText = inputView.isFill();
                if (!TextUtils.isEmpty(errorText)) {
                    showNegativeToast(errorText);
                } else if (timeSelectionVisible && notifySelectView.isTimeEmpty()) {
                    showNegativeToast("请输入指定时间");
                } else {
                    String title = inputView.getTitle();
                    String location = inputView.getLocation();
                    String startDate = inputView.getStartTime();
                    String endDate = inputView.getEndTime();
                    String memo = inputView.getDetail();
                    // The important argument is taken from the notify selector's selection, while
                    // urgent carries the one-based importanceIndex, for example "1" for the first
                    // importance option.
                    String important = String.valueOf(notifySelectView.getSelection());
                    String urgent = importanceIndex;
                    // The time is read again at submit and sent as the notify hour.
                    notifyTime = notifySelectView.getTime();
                    submitSchedule(startDate, endDate, title, memo, important, urgent, location, notifyTime);
                }
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    //已填写标题时,返回前先确认是否放弃
    @Override
    public void onBackPressed() {
        if (hasTitleInput()) {
            confirmDiscard();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Whitespace-only titles count as empty, so such a form closes without the discard dialog.
     */
    private boolean hasTitleInput() {
        String title = inputView.getTitle().trim();
        return !TextUtils.isEmpty(title);
    }

    /**
     * 对话框:确认是否放弃添加的日程
     */
    private void confirmDiscard() {
        // Confirming finishes the activity without setting a result; no other action is registered
        // on the dialog here.
        new SureCancelDialog(this, "是否取消自定义日程？",
                new SureListener() {
                    @Override
                    public void onSure() {
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected int getLayoutId() {
        return ScheduleResources.LayoutRes.mobile_campus_schedule_activity_add_schedule;
    }

    @Override
    public boolean checkIntent(Intent intent) {
        // The screen needs no extras, so any intent is accepted.
        return true;
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle(getString(ScheduleResources.StringRes.mobile_campus_schedule_add_schedule_title));

    }

    @Override
    protected void onDestroy() {
        // Clears the presenter callbacks before teardown; the null check covers a destroy that
        // happens before initView created the presenter.
        if (scheduleRepository != null) {
            scheduleRepository.clearCallbacks();
        }
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
