/*
 * Collects a new meeting's title, place, start and end time, compere, attendees, outside persons,
 * reminder mode and calendar-sync choice, then validates it and posts it through MeetingApi.
 * initView binds the views and creates the adapters and service, and initData then wires listeners
 * to them, so initView must run first. Every edit, time pick, radio change and person pick calls
 * updateSubmitButtons to keep both buttons in step with the required fields. The person pickers
 * report back through onActivityResult into handlePickedPersons. A button press runs
 * validateInput, submitMeeting, validateTimes and sendMeeting in that order, and a successful send
 * may add a calendar event before finishing with RESULT_OK.
 */
package com.pelnevel.android.lyyd.meeting.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.strings.RouteConstants;
import com.pelnevel.android.lyyd.base.base.BaseActivityEx;
import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.meeting.R;
import com.pelnevel.android.lyyd.meeting.adapter.ProcedureLeaderAdapter;
import com.pelnevel.android.lyyd.meeting.adapter.ProcedureLeaderAdapter2;
import com.pelnevel.android.lyyd.meeting.api2.MeetingApi;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.KeyValueEntity;
import com.pelnevel.android.lyyd.meeting.widget.AddScheduleSelectView;
import com.pelnevel.android.lyyd.meeting.widget.ExamTimeDialog;
import com.pelnevel.android.lyyd.meeting.widget.OutsidePersonLayout;
import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.SimpleDataCallback;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.session.UserSession;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.activity.ToolbarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.PermissionCallback;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.SimpleTextWatcher;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.JsonUtils;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ToastUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.calendar.CalendarHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.CancelSureDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.dialog.SureListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class AddMeetingActivity extends BaseActivityEx {

    private MeetingApi meetingService;
    private EditText titleInput;
    private EditText localInput;
    private TextView startTimeView;
    private TextView endTimeView;
    private AddScheduleSelectView scheduleSelectView;

    private ProcedureLeaderAdapter compereAdapter;
    private ProcedureLeaderAdapter2 attendAdapter;
    private RadioButton notifyNoRadio;
    private RadioButton notifyOneRadio;
    private RadioButton notifySpecificRadio;
    private OutsidePersonLayout outsidePersonLayout;
    private LinearLayout notifySpecificContainer;
    private TextView notifySpecificTimeView;
    /**
     * Written only by the three radio listeners and sent unchanged as the request's type; "2" is
     * the only value that makes the specific reminder time required and the only one that sends a
     * non-empty reminder time.
     */
    private String notifyType = "0"; // "0":不提醒 "1":meeting_notify_one "2":指定提醒时间

    @Override
    public boolean checkIntent(Intent intent) {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mobile_campus_meeting_activity_add_meeting;
    }

    @Override
    public void initView() {
        titleInput = (EditText) findView(R.id.meeting_title_input);
        localInput = (EditText) findView(R.id.meeting_local_input);
        startTimeView = (TextView) findView(R.id.meeting_start_time_input);
        endTimeView = (TextView) findView(R.id.meeting_end_time_input);
        scheduleSelectView = (AddScheduleSelectView) findView(R.id.systemScheduleView);

        RecyclerView compereList = (RecyclerView) findView(R.id.meeting_compere_list);
        RecyclerView attendList = (RecyclerView) findView(R.id.meeting_attend_person_list);
        notifyNoRadio = (RadioButton) findView(R.id.meeting_notify_no);
        notifyOneRadio = (RadioButton) findView(R.id.meeting_notify_one);
        notifySpecificRadio = (RadioButton) findView(R.id.meeting_notify_specific);
        addButton = (TextView) findView(R.id.meeting_add);
        submitButton = (TextView) findView(R.id.meeting_submit);
        outsidePersonLayout = (OutsidePersonLayout) findView(R.id.meeting_outside_person_list);

        notifySpecificContainer = (LinearLayout) findView(R.id.meeting_notify_specific_container);
        notifySpecificTimeView = (TextView) findView(R.id.meeting_notify_specific_time);

        // The list shown comes from a string array resource; the click listener later treats index
        // 0 as the choice that writes the meeting into the device calendar.
        scheduleSelectView.setData("日程同步", Arrays.asList(getResources().getStringArray(R.array.mobile_campus_meeting_system_arrays)), 1);
        boolean hasPermission = hasPermissions(PermissionCallback.CALENDAR);
        // Without calendar permission the view starts on index 1, so the calendar-writing option
        // is never preselected when it could not work.
        scheduleSelectView.setSelect(!hasPermission ? 1 : 0);

        // Each RecyclerView gets its own GridLayoutManager because a layout manager can be
        // attached to only one RecyclerView at a time; both lists show four cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 4);
        compereAdapter = new ProcedureLeaderAdapter();
        attendAdapter = new ProcedureLeaderAdapter2();

        compereList.setLayoutManager(layoutManager);
        compereList.setAdapter(compereAdapter);

        attendList.setLayoutManager(layoutManager2);
        attendList.setAdapter(attendAdapter);

        // Created here and released in onDestroy through clearCallbacks.
        meetingService = new MeetingApi();
    }

    /**
     * Only asks for confirmation before leaving; the activity finishes only
     * when the user confirms.
     */
    private void confirmExit() {
        CancelSureDialog cancelSureDialog = new CancelSureDialog(this, "是否退出编辑", new SureListener() {
            @Override
            public void onSure() {
                finish();
            }
        });
        cancelSureDialog.show();
    }

    @Override
    public void onBackPressed() {
        // The toolbar's navigation click also calls this, so every way of leaving goes through the
        // confirmation dialog.
        confirmExit();
    }

    /**
     * Trims each field, so text made only of spaces counts as empty; in reminder mode "2" the
     * picked reminder time is required as well. Compere and attendees are not checked here.
     */
    private boolean isInputComplete() {
        if (!"2".equals(notifyType)) {
            return !(TextUtils.isEmpty(titleInput.getText().toString().trim()) || TextUtils.isEmpty(localInput.getText().toString().trim())
                    || TextUtils.isEmpty(startTimeView.getText().toString().trim()) || TextUtils.isEmpty(endTimeView.getText().toString().trim()));
        } else {
            return !(TextUtils.isEmpty(titleInput.getText().toString().trim()) || TextUtils.isEmpty(localInput.getText().toString().trim())
                    || TextUtils.isEmpty(startTimeView.getText().toString().trim()) || TextUtils.isEmpty(endTimeView.getText().toString().trim())
                    || TextUtils.isEmpty(notifySpecificTimeView.getText().toString().trim()));
        }
    }

    TextView addButton;
    private TextView submitButton;


    /**
     * Both buttons are always enabled or disabled together, from the same isInputComplete result.
     */
    private void updateSubmitButtons() {
        if (isInputComplete()) {
            addButton.setEnabled(true);
            submitButton.setEnabled(true);
        } else {
            addButton.setEnabled(false);
            submitButton.setEnabled(false);
        }
    }

    /**
     * Seeds the dialog with the view's current text, or the current time in formatMinute when the
     * view is empty. On confirm, the chosen value goes to both the text and the tag: submitMeeting
     * reads start and end times from the tag and the reminder time from the text.
     */
    private void showDateTimePicker(final TextView textView) {
        String time = TextUtils.isEmpty(textView.getText().toString()) ? DateTimeUtil.getCurTime(DateTimeUtil.formatMinute) : textView.getText().toString();
        ExamTimeDialog dialog = new ExamTimeDialog(context, time, new ExamTimeDialog.OnTimeConfirmListener() {
            @Override
            public void onConfirm(String timestamp, String dateTime) {
                textView.setText(dateTime);
                textView.setTag(dateTime);
                updateSubmitButtons();
            }
        });
        dialog.show();
    }

    @Override
    public void initData() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Request code 4631 must match the compere case in onActivityResult; the picker opens in
        // single-user mode and receives the adapter's item count minus one as currentSize.
        compereAdapter.setOnAddClickListener(new ProcedureLeaderAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                Bundle bundle = new Bundle();
                bundle.putString("mode","singleUserPicker");
                bundle.putBoolean("isOpeanSubPeopleList",false);
                bundle.putInt("currentSize",compereAdapter.getItemCount()-1);
                AddMeetingActivity.this.openPageForResult(AddMeetingActivity.this, RouteConstants.USER_PICKER, bundle, 4631);
            }
        });
        // Request code 4632 must match the attendee case in onActivityResult; this picker opens in
        // multi-user mode, and the picked people are appended to the list rather than replacing
        // it.
        attendAdapter.setAddListener(new ProcedureLeaderAdapter2.OnAddListener() {
            @Override
            public void onAdd() {
                Bundle bundle = new Bundle();
                bundle.putString("mode","multiUserPicker");
                bundle.putBoolean("isOpeanSubPeopleList",false);
                bundle.putInt("currentSize",attendAdapter.getItemCount()-1);
                AddMeetingActivity.this.openPageForResult(AddMeetingActivity.this, RouteConstants.USER_PICKER, bundle, 4632);
            }
        });
        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimePicker(startTimeView);
            }
        });

        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimePicker(endTimeView);
            }
        });

        titleInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButtons();
            }
        });

        localInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButtons();
            }
        });

        // Check-change listeners fire on both check and uncheck; only the checked branch writes
        // notifyType, so it always holds the value of the newly checked button.
        notifyNoRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    notifyType = "0";
                    updateSubmitButtons();
                }
            }
        });

        notifyOneRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    notifyType = "1";
                    updateSubmitButtons();
                }
            }
        });

        // On uncheck the container is hidden and the picked reminder time is cleared from text and
        // tag, so choosing this mode again starts with an empty field and the buttons stay
        // disabled until a new time is picked.
        notifySpecificRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    notifyType = "2";
                    notifySpecificContainer.setVisibility(View.VISIBLE);
                    updateSubmitButtons();
                } else {
                    notifySpecificContainer.setVisibility(View.GONE);
                    notifySpecificTimeView.setText("");
                    notifySpecificTimeView.setTag(null);
                    updateSubmitButtons();
                }
            }
        });

        notifySpecificTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimePicker(notifySpecificTimeView);
            }
        });

        // The add button sends requestType "1" and the submit button sends "2"; onSuccess picks
        // its toast text by this value.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInput()) {
                    submitMeeting("1");
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInput()) {
                    submitMeeting("2");
                }
            }
        });
        // Picking index 0 without calendar permission puts the view back on 1 and asks for
        // permission. Only a grant selects 0 and records it; otherwise selectedScheduleIndex keeps
        // its previous value.
        scheduleSelectView.setOnSelectedListener(new AddScheduleSelectView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String scheduleType, int position) {
                if (position == 0 && !hasPermissions(PermissionCallback.CALENDAR)) {
                    scheduleSelectView.setSelect(1);
                    requestCalendarPermission(new PermissionCallback() {
                        @Override
                        public void onPermissionsGranted(int code, List<String> perms) {
                            scheduleSelectView.setSelect(0);
                            selectedScheduleIndex = 0;
                        }
                    });
                } else {
                    selectedScheduleIndex = position;
                }
            }
        });
    }

    /**
     * Written only by the schedule listener and read in onSuccess, where 0 triggers the calendar
     * event; as an int field it holds 0 until the listener first fires.
     */
    int selectedScheduleIndex;

    /**
     * Gathers the form into strings captured in final locals, which the network callback and
     * calendar callback later use. Start and end come from the views' tags, so a time never picked
     * becomes an empty string. Sending goes ahead only when validateTimes returns null or empty.
     */
    private void submitMeeting(final String requestType) {
        final String meetingTitle = titleInput.getText().toString();
        final String attendPerson = attendAdapter.joinKeys();
        final String attendPersonName = attendAdapter.joinValues();
        final String local = localInput.getText().toString();
        final String startTime = startTimeView.getTag() != null ? (String) startTimeView.getTag() : "";
        final String endTime = endTimeView.getTag() != null ? (String) endTimeView.getTag() : "";
        final String compere = compereAdapter.joinKeys();
        final String wbry = TextUtils.isEmpty(outsidePersonLayout.getFnbry()) ? "" : outsidePersonLayout.getFnbry();

        final String type = notifyType;
        // The reminder time is sent only in mode "2" and only if one was picked; in every other
        // case it is an empty string.
        final String time = "2".equals(notifyType) && !TextUtils.isEmpty(notifySpecificTimeView.getText().toString()) ? notifySpecificTimeView.getText().toString() : "";

        String msg = validateTimes(startTime, endTime, time);
        if (TextUtils.isEmpty(msg)) {
            sendMeeting(requestType, meetingTitle, attendPerson, attendPersonName, local, startTime, endTime, compere, wbry, type, time);
        } else {
            showNegativeToast(msg);
        }
    }

    /**
     * Checks run in a fixed order and the first failure's message is returned; null means all
     * passed. A start time in the past fails first. An end time before the start then fails,
     * though an equal end passes because isOnOrBefore is used. A ParseException is only printed,
     * and that check is skipped.
     */
    private String validateTimes(String startTime, String endTime, String time) {
        if (DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatMinute, startTime) < new Date().getTime()) {
            return "日程时间不得早于当前时间";
        }
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            try {
                if (!DateTimeUtil.isOnOrBefore(startTime, endTime, DateTimeUtil.formatMinute)) {
                    return "结束时间不能早于开始时间";
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The reminder must be strictly after now and strictly before the start. Example: with a
        // start of 10:00, a reminder of 09:30 passes while now is still before 09:30, and a
        // reminder of 10:00 fails because it is not earlier than the start.
        if (!TextUtils.isEmpty(time) &&
                (DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatMinute, time) <= new Date().getTime()
                        || DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatMinute, time) >= DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatMinute, startTime))) {
            return "会议提醒时间应当晚于当前时间并早于开始时间";
        }
        return null;
    }

    /**
     * Sets a callback on meetingService and calls submitMeetingForm on the object that
     * setStringCallback returns; the user id is read from the current session at send time.
     */
    private void sendMeeting(final String requestType, final String meetingTitle, final String attendPerson, final String attendPersonName, final String local, final String startTime,
                             final String endTime, final String compere, final String wbry, final String type, final String time) {
        final String userId = UserSession.getCurrentUser().getUserId();
        meetingService.setStringCallback(new SimpleDataCallback<String>(String.class) {
            @Override
            public void onStart(Object targetClass) {
                super.onStart(targetClass);
                // Disabling the add and submit buttons while the request runs helps prevent a second
                // request while the first is still pending.
                if (addButton != null) {
                    addButton.setEnabled(false);
                }
                if (submitButton != null) {
                    submitButton.setEnabled(false);
                }
            }

            @Override
            public void onSuccess(String extra, String content, String statusCode, String description, Object targetClass) {
                if ("1".equals(requestType)) {
                    showToast("创建成功");
                } else {
                    showToast("提交成功");
                }
                // Index 0 means the calendar option. The event is added only inside the granted
                // callback of requestCalendarPermission, using the values captured when the form
                // was sent. setResult and finish run right after and do not wait for that
                // callback.
                if (selectedScheduleIndex == 0) {
                    if (hasPermissions(PermissionCallback.CALENDAR)) {
                        requestCalendarPermission(new PermissionCallback() {
                            @Override
                            public void onPermissionsGranted(int code, List<String> perms) {
                                CalendarHelper.addEvent(context, meetingTitle, "", local, startTime, endTime, time);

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
            public void onFailure(String statusCode, String message, String description, Object params) {
                // Only shows the server's message; the form stays open, and onFinish re-enables
                // the buttons so the user can retry.
                showNegativeToast(message);
            }

            @Override
            public void onFinish(Object targetClass) {
                // Runs on success and on failure, so the add and submit buttons are enabled again
                // in both cases.
                dismissLoading();
                if (addButton != null) {
                    addButton.setEnabled(true);
                }
                if (submitButton != null) {
                    submitButton.setEnabled(true);
                }
            }
        }).submitMeetingForm(meetingTitle, attendPerson, attendPersonName, local, startTime, endTime, compere, wbry, type, time, requestType, userId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing, not even the button state.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // compere picker
            case 4631: {
                if (compereAdapter != null)
                    handlePickedPersons(compereAdapter, data);
                break;
            }
            // attendee picker
            case 4632: {
                if (attendAdapter != null)
                    handlePickedPersons(attendAdapter, data);
                break;
            }
        }

    }

    /**
     * Converts each picked bean into a KeyValueEntity, with GH as the key and XM as the value. The
     * attendee adapter appends the new entries, while the compere adapter replaces its entries
     * with them. Null data or an empty list leaves both adapters unchanged, but the button state
     * is still refreshed.
     */
    private void handlePickedPersons(RecyclerView.Adapter adapter, Intent data) {
        if (null != data) {
            ArrayList<SubDepartment.ResultDataBean> list = data.getParcelableArrayListExtra("list");
            Log.e("输出人员选择的数据",JsonUtils.objectToJsonString(list));
            List<KeyValueEntity> entries = new ArrayList<>();
            if (list != null && !list.isEmpty()) {
                for (SubDepartment.ResultDataBean resultDataBean : list) {
                    KeyValueEntity entry = new KeyValueEntity();
                    entry.key = resultDataBean.GH;
                    entry.value = resultDataBean.XM;
                    entries.add(entry);
                }
                if (adapter instanceof ProcedureLeaderAdapter2) {
                    ((ProcedureLeaderAdapter2) adapter).addItems(entries);
                } else if (adapter instanceof ProcedureLeaderAdapter) {
                    ((ProcedureLeaderAdapter) adapter).setEntries(entries);
                }
            }
        }
        updateSubmitButtons();
    }

    /**
     * Shows a toast for the first missing required field, in the same field order that
     * isInputComplete checks. It then compares start and end as display text, case-insensitively,
     * rather than as parsed times. This matches chronological order only when both strings share a
     * fixed-width, year-first layout. An equal start and end passes here.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(titleInput.getText().toString().trim())) {
            showNegativeToast("请填写会议主题");
            return false;
        }
        if (TextUtils.isEmpty(localInput.getText().toString().trim())) {
            showNegativeToast("请填写会议地点");
            return false;
        }
        if (TextUtils.isEmpty(startTimeView.getText().toString().trim())) {
            showNegativeToast("请选择会议开始时间");
            return false;
        }
        if (TextUtils.isEmpty(endTimeView.getText().toString().trim())) {
            showNegativeToast("请选择会议结束时间");
            return false;
        }
        // Unlike the other fields, the reminder text is not trimmed before the emptiness check.
        if ("2".equals(notifyType) && TextUtils.isEmpty(notifySpecificTimeView.getText().toString())) {
            showNegativeToast("请选择会议提醒时间");
            return false;
        }
        if (startTimeView.getText().toString().trim().compareToIgnoreCase(endTimeView.getText().toString().trim()) > 0) {
            showNegativeToast("会议开始时间大于结束时间");
            return false;
        }
        return true;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onToolbarInit(ToolbarHelper toolbarHelper) {
        super.onToolbarInit(toolbarHelper);
        // The title comes from a string resource rather than from the intent.
        toolbarHelper.setTitle(getString(R.string.mobile_campus_meeting_add_2));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the callback that sendMeeting sets, whose handlers touch this activity's views
        // and call finish.
        meetingService.clearCallbacks();
    }

}
