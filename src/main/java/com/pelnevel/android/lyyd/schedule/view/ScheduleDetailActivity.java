/*
 * Shows one schedule fetched by id, lets the user switch it into an editable form and save it,
 * deletes it from the submit button, and keeps a matching system calendar event in step.
 * checkIntent sets the id first, initView binds the widgets and starts loadDetail, whose success
 * path fills them through showDetail, and initData wires the selection listeners and the submit
 * button. The toolbar text button toggles isEditing: entering edit mode unlocks the widgets, and
 * leaving it validates the input and calls saveSchedule. Chosen values pass between these methods
 * through the select views' tags and the scheduleColor, scheduleTitle and startDate fields.
 */
package com.pelnevel.android.lyyd.schedule.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.base.statecontroller.CampusPage;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ObjectResponseHandler;
import com.pelnevel.android.lyyd.report.baseapp.work.module.main.apps.entity.AppInfo;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.PermissionCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.UiHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.calendar.CalendarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.schedule.ScheduleResources;
import com.pelnevel.android.lyyd.schedule.presenter.SchedulePresenter;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleDetail;
import com.pelnevel.android.lyyd.schedule.widget.AddScheduleInputView;
import com.pelnevel.android.lyyd.schedule.widget.AddScheduleSelectView;

import java.util.Arrays;
import java.util.List;

public class ScheduleDetailActivity extends BaseActivityEx {

    /**
     * Id sent with the load, update and delete requests; set in checkIntent, where an appInfo
     * serial number overrides the intent extra.
     */
    private String scheduleId;
    /**
     * Set only by showDetail from the loaded response.
     */
    private ScheduleDetail detail;
    private AddScheduleInputView scheduleInputView;
    /**
     * The notify view's tag holds an Integer remind index, while the importance view's tag holds a
     * String.
     */
    private AddScheduleSelectView notifySelectView, importanceSelectView;
    /**
     * Option 0 means the schedule should be kept in the system calendar; the Integer tag holds the
     * confirmed choice that saveSchedule reads.
     */
    AddScheduleSelectView systemSelectView;
    private TextView submitView;

    /**
     * True while the toolbar button acts as save; only the toolbar click handler flips it.
     */
    boolean isEditing = false;

    private List<String> notifyOptions;
    private List<String> importanceOptions;

    private MultiStateView stateView;

    /**
     * Set when the last notify option is picked, so the save check insists on a time.
     */
    private boolean timeRequired = false;

    /**
     * Remind time sent with the latest save; empty when the notify view holds no time.
     */
    private String remindTime = "";

    /**
     * One-based level as sent to the server, so the selector index is this value minus one;
     * showDetail defaults it to "2" when the detail has no numeric value.
     */
    private String scheduleColor;//重要程度

    private SchedulePresenter presenter;

    private TextView titleView;
    private TextView tagView;

    /**
     * When present, its XLH replaces the id extra.
     */
    private AppInfo appInfo;

    String scheduleTitle = "";//用于删除日历事件
    String startDate = "";//用于删除日历事件

    @Override
    protected int getLayoutId() {
        return ScheduleResources.LayoutRes.mobile_campus_schedule_activity_schedule_detail;
    }

    @Override
    public void initView() {
        stateView = (MultiStateView) findView(ScheduleResources.IdRes.common_multi_state_view);

        scheduleInputView = (AddScheduleInputView) findView(ScheduleResources.IdRes.addScheduleInputView);
        notifySelectView = (AddScheduleSelectView) findView(ScheduleResources.IdRes.selectNotifyView);
        importanceSelectView = (AddScheduleSelectView) findView(ScheduleResources.IdRes.selectImportanceView);
        submitView = (TextView) findView(ScheduleResources.IdRes.tvSubmit);
        titleView = (TextView) findView(ScheduleResources.IdRes.tvTitle);
        tagView = (TextView) findView(ScheduleResources.IdRes.schedule_item_tag);
        systemSelectView = (AddScheduleSelectView) findView(ScheduleResources.IdRes.systemSchedule);
        // Both option lists are kept because the listeners and edit mode compare positions against
        // their sizes.
        notifyOptions = Arrays.asList(getResources().getStringArray(ScheduleResources.ArrayRes.mobile_campus_schedule_notify_arrays));
        importanceOptions = Arrays.asList(getResources().getStringArray(ScheduleResources.ArrayRes.mobile_campus_schedule_importance_arrays));
        notifySelectView.setData("", notifyOptions, 0);
        importanceSelectView.setData("", importanceOptions, 1);
        systemSelectView.setData("", Arrays.asList(getResources().getStringArray(ScheduleResources.ArrayRes.mobile_campus_schedule_system_arrays)), 1);
        // Every input stays read-only until the toolbar button enters edit mode.
        scheduleInputView.setEditeable(false);
        notifySelectView.setSelect(0);
        // The last importance option is the default until the detail arrives.
        importanceSelectView.setSelect(importanceOptions.size() - 1);

        // The presenter must exist before loadDetail, which issues its request through it.
        presenter = new SchedulePresenter();
        loadDetail();
    }

    /**
     * Registers a detail handler on the presenter and fetches scheduleId; the loading page stays
     * until success or failure swaps the state view.
     */
    private void loadDetail() {
        presenter.setScheduleDetailCallback(new ObjectResponseHandler<ScheduleDetail>(ScheduleDetail.class) {

            @Override
            public void onStart(Object strings) {
                showLoadingView(stateView);
            }

            @Override
            public void onFailure(String code, String mess, String data, Object tag) {
                showToast(mess);
                // Code "-3010" shows the network-error page; any other failure code shows the
                // empty page, after the server message is toasted.
                if (code.equals(String.valueOf(-3010))) {
                    attachStateView(stateView, CampusPage.ERROR_NETWORK);
                } else {
                    attachStateView(stateView, CampusPage.EMPTY);
                }
            }

            @Override
            public void onSuccess(String code, String mess, String data, ScheduleDetail detail, Object tag) {
                if (detail == null) {
                    showEmptyView(stateView);
                } else {
                    // Title and start date are remembered so a later delete or save can find the
                    // calendar event stored under them.
                    scheduleTitle = detail.TITLE;
                    startDate = detail.KSRQ;
                    // The state view switches to content before showDetail fills the widgets.
                    bindStateView(stateView);
                    showDetail(detail);
                }
            }
        }).loadScheduleDetails(scheduleId);
    }

    /**
     * Deletes scheduleId on the server; a "true" result removes the calendar event stored under
     * scheduleTitle and startDate, returns RESULT_OK and closes the page, and any other result
     * only shows a toast.
     */
    public void deleteSchedule() {
        presenter.setStringCallback(new ObjectResponseHandler<String>(String.class) {

            @Override
            public void onStart(Object strings) {
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onFinish(Object strings) {
                UiHelper.dismissLoading();
            }

            @Override
            public void onSuccess(String code, String mess, String data, String isSuccess, Object tag) {
                UiHelper.dismissLoading();
                if ("true".equals(isSuccess)) {
                    //删除日程提醒
                    if (hasPermissions(PermissionCallback.CALENDAR)) {
                        requestCalendarPermission(new PermissionCallback() {
                            @Override
                            public void onPermissionsGranted(int requestCode, List<String> perms) {
                                CalendarHelper.deleteEvent(context, scheduleTitle, startDate);
                            }
                        });
                    }
                    showToast("");
                    // The result intent carries the deleted id alongside RESULT_OK.
                    Intent intent = new Intent();
                    intent.putExtra("", scheduleId);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showToast("");
                }
            }

            @Override
            public void onFailure(String code, String mess, String data, Object tag) {
                showToast(mess);
            }
        }).deleteSchedule(scheduleId);
    }

    /**
     * Sends the edited values through updateSchedule; the handler captures these parameters, so
     * the event added on success uses the new values, while the removal reads the fields that
     * still hold the previous title and start date. The startDate parameter hides the field, hence
     * ScheduleDetailActivity.this.startDate.
     */
    public void saveSchedule(String scheduleId, String startDate, String endDate, String title, String detail, String scheduleRemind, String scheduleColor, String location, final String remindTime) {
        presenter.setStringCallback(new ObjectResponseHandler<String>(String.class) {

            @Override
            public void onStart(Object strings) {
                UiHelper.showLoading(context, false);
            }

            @Override
            public void onFinish(Object strings) {
                UiHelper.dismissLoading();
            }

            @Override
            public void onSuccess(String code, String mess, String data, String isSuccess, Object tag) {
                if ("true".equals(isSuccess)) {
                    // remove the calendar event recorded for the previous title and start date
                    if (hasPermissions(PermissionCallback.CALENDAR)) {
                        requestCalendarPermission(new PermissionCallback() {
                            @Override
                            public void onPermissionsGranted(int requestCode, List<String> perms) {
                                CalendarHelper.deleteEvent(context, scheduleTitle, ScheduleDetailActivity.this.startDate);
                            }
                        });
                    }
                    // A tag of Integer 0 means syncing was chosen; any other or missing tag skips
                    // adding an event, and without permission the user is told syncing failed.
                    Object systemTag = systemSelectView.getTag();
                    if (systemTag instanceof Integer && (((Integer) systemTag).intValue() == 0)) {
                        if (hasPermissions(PermissionCallback.CALENDAR)) {
                            requestCalendarPermission(new PermissionCallback() {
                                @Override
                                public void onPermissionsGranted(int requestCode, List<String> perms) {
                                    CalendarHelper.addEvent(context, title, detail, location, startDate, endDate, remindTime);
                                }
                            });
                        } else {
                            ToastUtil.showIfTopActivity(context, "同步系统日历失败，缺少日历访问权限");
                        }
                    }
                    // The fields move to the new title and start date only after the calendar
                    // requests are issued, so the next delete or save targets the event just
                    // added.
                    scheduleTitle = title;
                    ScheduleDetailActivity.this.startDate = startDate;
                    showToast("");
                    // RESULT_OK is set without finishing, so the page stays open in view mode.
                    setResult(RESULT_OK);
                } else {
                    showToast("");
                }
            }

            @Override
            public void onFailure(String code, String mess, String data, Object tag) {
                showToast(mess);
            }
        }).updateSchedule(scheduleId, startDate, endDate, title, detail, scheduleRemind, scheduleColor, location, remindTime);
    }

    /**
     * Copies a loaded detail into the widgets and leaves all of them read-only; an empty or
     * non-numeric remind value falls back to tag 0.
     */
    private void showDetail(ScheduleDetail scheduleDetail) {
        detail = scheduleDetail;
        titleView.setText(detail.TITLE);
        if (TextUtils.isEmpty(detail.SCHEDULE_REMIND) || !TextUtils.isDigitsOnly(detail.SCHEDULE_REMIND)) {
            notifySelectView.setTag(0);
        } else {
            int scheduleRemind = Integer.parseInt(detail.SCHEDULE_REMIND);
            notifySelectView.setTag(scheduleRemind);//便于编辑记录提醒状态
            // A remind value of 2 with a stored REMIND_TIME also puts that time into the notify
            // view.
            if (scheduleRemind == 2 && !TextUtils.isEmpty(detail.REMIND_TIME)) {
                notifySelectView.setTime(detail.REMIND_TIME);
            }
        }
        // Example: SCHEDULE_COLOR "3" gives scheduleColor "3" and tag "2"; an empty or non-numeric
        // value gives "2" for both.
        if (TextUtils.isEmpty(detail.SCHEDULE_COLOR) || !TextUtils.isDigitsOnly(detail.SCHEDULE_COLOR)) {
            scheduleColor = "2";
            importanceSelectView.setTag("2");
        } else {
            importanceSelectView.setTag(String.valueOf(Integer.parseInt(detail.SCHEDULE_COLOR) - 1));
            scheduleColor = detail.SCHEDULE_COLOR;
        }

        // 1 when the schedule already exists in the system calendar
        int systemSchedule = 0;
        if (hasPermissions(PermissionCallback.CALENDAR)) {
            systemSchedule = CalendarHelper.hasEvent(context, detail.TITLE, detail.KSRQ) ? 1 : 0;
        }

        // XOR turns the flag into an option index: a found event gives 1 ^ 1 = 0, selecting option
        // 0 (sync), while no event gives 0 ^ 1 = 1; the tag gets the same index, so an unchanged
        // save keeps the choice.
        systemSelectView.setSelect(systemSchedule ^ 1);
        systemSelectView.setTag(systemSchedule ^ 1);
        systemSelectView.showData();
        setNotifyEditMode(false);
        setImportanceEditMode(false);
        scheduleInputView.setEdTitleVisible(View.GONE);
        scheduleInputView.setData(detail);
        scheduleInputView.setEditeable(false);
        notifySelectView.setEditeable(false);
        importanceSelectView.setEditeable(false);
    }

    /**
     * Switches the notify view between its editable and display rendering.
     */
    private void setNotifyEditMode(boolean isEdit) {
        if (isEdit) {
            notifySelectView.showEditData();
        } else {
            notifySelectView.showData();
        }
    }

    /**
     * Switches the system-calendar view between its editable and display rendering.
     */
    private void setSystemEditMode(boolean isEdit) {
        if (isEdit) {
            systemSelectView.showEditData();
        } else {
            systemSelectView.showData();
        }
    }

    /**
     * In edit mode it selects scheduleColor minus one (for example "2" selects index 1), falling
     * back to the tag and then to the last option; out of edit mode it hides the selector and
     * shows tagView only for levels "1" and "2".
     */
    private void setImportanceEditMode(boolean isEdit) {
        if (isEdit) {//编辑模式下，选择项置为服务器记录的项
            importanceSelectView.setVisibility(View.VISIBLE);
            String selectPosition;
            if (!TextUtils.isEmpty(scheduleColor)) {
                selectPosition = String.valueOf(Integer.parseInt(scheduleColor) - 1);
            } else {
                selectPosition = (String) importanceSelectView.getTag();
            }
            if (TextUtils.isEmpty(selectPosition) || !TextUtils.isDigitsOnly(selectPosition)) {
                importanceSelectView.setSelect(importanceOptions.size() - 1);
            } else {
                importanceSelectView.setSelect(Integer.parseInt(selectPosition));
            }
        } else {
            // Display mode reads the level from scheduleColor first and parses the tag only when
            // scheduleColor is empty.
            String color = (String) importanceSelectView.getTag();
            String selectPosition;
            if (!TextUtils.isEmpty(scheduleColor)) {
                selectPosition = scheduleColor;
            } else {
                selectPosition = String.valueOf(Integer.parseInt(color) + 1);
            }
            if ("1".equals(selectPosition)) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText("");
            } else if ("2".equals(selectPosition)) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText("");
            } else {
                tagView.setVisibility(View.GONE);
            }
            importanceSelectView.setVisibility(View.GONE);
        }
    }

    /**
     * The listeners only record choices in tags and fields; nothing is sent until the toolbar
     * save.
     */
    @Override
    public void initData() {
        notifySelectView.setOnSelectedListener(new AddScheduleSelectView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String value, int position) {
                notifySelectView.setTag(position);
                // Picking the last notify option shows the time input and makes the save check for
                // a time; any other option hides it.
                if (position == notifyOptions.size() - 1) {
                    timeRequired = true;//指定时间
                    notifySelectView.showTimeView();
                } else {
                    timeRequired = false;
                    notifySelectView.hideTimeView();
                }
            }
        });

        importanceSelectView.setOnSelectedListener(new AddScheduleSelectView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String value, int position) {
                // Stores the one-based level, so position 0 becomes "1".
                importanceSelectView.setTag(String.valueOf(position + 1));
                scheduleColor = String.valueOf(position + 1);
            }
        });

        systemSelectView.setOnSelectedListener(new AddScheduleSelectView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String s, final int i) {
                // Choosing option 0 without permission reverts the visible choice to 1 and asks
                // for permission; only a grant restores option 0 and records it in the tag. Option
                // 1, or option 0 with permission already held, is recorded at once.
                if (i == 0) {
                    if (!hasPermissions(PermissionCallback.CALENDAR)) {
                        systemSelectView.setSelect(1);
                        requestCalendarPermission(new PermissionCallback() {
                            @Override
                            public void onPermissionsGranted(int requestCode, List<String> perms) {
                                systemSelectView.setSelect(0);
                                systemSelectView.setTag(i);
                            }
                        });
                    } else {
                        systemSelectView.setTag(i);
                    }
                } else {
                    systemSelectView.setTag(i);
                }
            }
        });

        // The submit button deletes the schedule straight away, with no confirmation step.
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteSchedule();
            }
        });
    }

    /**
     * Always accepts the intent; an appInfo extra's XLH replaces the id read from the string
     * extra.
     */
    @Override
    public boolean checkIntent(Intent intent) {
        scheduleId = intent.getStringExtra("");
        appInfo = (AppInfo) intent.getSerializableExtra("appInfo");
        if (appInfo != null) {
            scheduleId = appInfo.getXLH();
        }
        return true;
    }

    /**
     * The toolbar text button toggles between view and edit modes: entering edit mode unlocks
     * every input, and leaving it validates and saves.
     */
    @Override
    public void onToolbarInit(final ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        toolbarHelper.setTitle("");
        toolbarHelper.setTextButton("");
        TextView textButton = (TextView) toolbarHelper.getToolbar().findViewById(ScheduleResources.IdRes.toolBar_text_but);
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEditing) {
                    // A non-empty result from isFill is toasted and editing continues.
                    String inputTip = scheduleInputView.isFill();
                    if (!TextUtils.isEmpty(inputTip)) {
                        showToast(inputTip);
                    } else {
                        // A time is demanded only when the last notify option was picked and no
                        // time was entered.
                        if (timeRequired && notifySelectView.isTimeEmpty()) {
                            showToast("请输入指定时间");
                        } else {
                            // The widgets are locked and redrawn in display mode before the
                            // request is sent, using the values read right after.
                            toolbarHelper.setTextButton("");
                            isEditing = false;
                            scheduleInputView.setEditeable(false);
                            notifySelectView.setEditeable(false);
                            importanceSelectView.setEditeable(false);
                            systemSelectView.setEditeable(false);
                            setNotifyEditMode(false);
                            setImportanceEditMode(false);
                            setSystemEditMode(false);
                            String title = scheduleInputView.getTitle();
                            String location = scheduleInputView.getLocation();
                            String startDate = scheduleInputView.getStartTime();
                            String endDate = scheduleInputView.getEndTime();
                            String detail = scheduleInputView.getDetail();
                            // Remind is sent as the notify selection index and colour as the
                            // one-based level held in scheduleColor.
                            String scheduleRemind = String.valueOf(notifySelectView.getSelection());
                            String scheduleColor = String.valueOf(ScheduleDetailActivity.this.scheduleColor);
                            remindTime = TextUtils.isEmpty(notifySelectView.getTime()) ? "" : notifySelectView.getTime();
                            saveSchedule(scheduleId, startDate, endDate, title, detail, scheduleRemind, scheduleColor, location, remindTime);
                        }
                    }
                } else {
                    isEditing = true;
                    toolbarHelper.setTextButton("");
                    setNotifyEditMode(true);
                    setImportanceEditMode(true);
                    setSystemEditMode(true);
                    scheduleInputView.setEditeable(true);
                    notifySelectView.setEditeable(true);
                    importanceSelectView.setEditeable(true);
                    systemSelectView.setEditeable(true);
                }
            }
        });
    }

    /**
     * Clears the presenter handlers, each of which touches this activity's views, before the
     * activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.clearCallbacks();
        }
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
