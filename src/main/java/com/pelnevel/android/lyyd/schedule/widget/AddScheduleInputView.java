/*
 * Form widget holding title, location and detail text fields plus start and end time labels that
 * each open a date-time picker. init inflates the layout, wires up the pickers and caps the title
 * at three lines and the location at two. Callers fill the form with setData, lock or unlock it
 * with setEditeable, call isFill to validate, and then read values through the getters.
 * setNotifyTime supplies the remind time that isFill checks against the start.
 */
package com.pelnevel.android.lyyd.schedule.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.ChooseCourseExamDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.SimpleTextWatcher;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.schedule.ScheduleResources;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleDetail;

import java.text.ParseException;
import java.util.Date;

public class AddScheduleInputView extends FrameLayout {

    private EditText edTitle;
    private EditText edLocation;
    private EditText edDetail;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private LinearLayout layoutTitle;
    private TextView tvStart;
    private TextView tvEnd;
    /**
     * Remind time in formatMinute form; when it is null or empty, isFill skips the remind-time
     * rule.
     */
    private String notifyTime;

    public AddScheduleInputView(@NonNull Context context) {
        super(context);
        init();
    }

    public AddScheduleInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(ScheduleResources.LayoutRes.mobile_campus_schedule_view_add_schedule_input, this, true);
        edTitle = (EditText) findViewById(ScheduleResources.IdRes2.edTitle);
        edLocation = (EditText) findViewById(ScheduleResources.IdRes2.edLocation);
        edDetail = (EditText) findViewById(ScheduleResources.IdRes2.edDetail);
        tvStartTime = (TextView) findViewById(ScheduleResources.IdRes2.tvStartTime);
        tvEndTime = (TextView) findViewById(ScheduleResources.IdRes2.tvEndTime);
        layoutTitle = (LinearLayout) findViewById(ScheduleResources.IdRes2.layoutTitle);
        tvStart = (TextView) findViewById(ScheduleResources.IdRes2.tvStart);
        tvEnd = (TextView) findViewById(ScheduleResources.IdRes2.tvEnd);

        tvStartTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                showDateDialog(v.getContext(), tvStartTime);
            }
        });

        tvEndTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                showDateDialog(v.getContext(), tvEndTime);
            }
        });

        // Text that pushes the title past three lines is replaced by the last accepted text, with
        // the cursor at its end; setText re-enters this watcher, which then records the restored
        // text because it fits.
        edTitle.addTextChangedListener(new SimpleTextWatcher() {
            String lastText = "";

            @Override
            public void afterTextChanged(Editable s) {
                int lineCount = edTitle.getLineCount();
                if (lineCount > 3) {
                    edTitle.setText(lastText);
                    edTitle.setSelection(lastText.length());
                } else if (lineCount <= 3) {
                    lastText = s != null ? s.toString() : "";
                }
            }
        });

        // Same rule as the title, with a two-line limit for the location.
        edLocation.addTextChangedListener(new SimpleTextWatcher() {
            String lastText = "";

            @Override
            public void afterTextChanged(Editable s) {
                int lineCount = edLocation.getLineCount();
                if (lineCount > 2) {
                    edLocation.setText(lastText);
                    edLocation.setSelection(lastText.length());
                } else if (lineCount <= 2) {
                    lastText = s != null ? s.toString() : "";
                }
            }
        });
    }

    /**
     * The picker always starts at the current minute; the second time string from the dialog goes
     * into both the label text and its tag, and the getters read the tag first.
     */
    private void showDateDialog(Context context, final TextView target) {
        final String curTime = DateTimeUtil.getCurTime(DateTimeUtil.formatMinute);
        ChooseCourseExamDialog dialog = new ChooseCourseExamDialog(context, curTime, new ChooseCourseExamDialog.OnExamTimeChosenListener() {
            @Override
            public void onExamTimeChosen(String time2, String time3) {
                target.setText(time3);
                target.setTag(time3);
            }
        });
        dialog.show();
    }

    public void setNotifyTime(String notifyTime) {
        this.notifyTime = notifyTime;
    }

    /**
     * Checks run in order and the first failure's message is returned, with null meaning valid: an
     * empty title, a title of only spaces such as "   ", a missing start, a start earlier than
     * now, a remind time after the start or earlier than now, and then an end before the start.
     */
    public String isFill() {
        long startTimeLong = DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatMinute, tvStartTime.getText().toString());
        final long endTimeLong = DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatMinute, tvEndTime.getText().toString());

        if (TextUtils.isEmpty(edTitle.getText().toString())) {
            return "请输入标题";
        }
        if (TextUtils.isEmpty(edTitle.getText().toString().trim())) {
            return "请输入除空格以外的标题";
        }
        if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
            return "请输入日程开始时间";
        }
        if (DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatMinute, tvStartTime.getText().toString()) < new Date().getTime()) {
            return "日程时间不得小于当前时间";
        }
        if (!TextUtils.isEmpty(notifyTime)) {
            if (startTimeLong < DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatMinute, notifyTime)
                    || DateTimeUtil.getTimeBySpecialFormatTimeStr(DateTimeUtil.formatMinute, notifyTime) < new Date().getTime()) {
                return "提醒时间不能晚于开始时间或早于当前时间";
            }
        }
        // The end check runs only when both times are set; a parse failure is printed and treated
        // as passing.
        if (!TextUtils.isEmpty(tvEndTime.getText().toString()) && !TextUtils.isEmpty(tvStartTime.getText().toString())) {
            try {
                if (!DateTimeUtil.isOnOrBefore(tvStartTime.getText().toString(), tvEndTime.getText().toString(), DateTimeUtil.formatMinute)) {
                    return "结束时间不能早于开始时间";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String getTitle() {
        return TextUtils.isEmpty(edTitle.getText().toString()) ? "" : edTitle.getText().toString();
    }

    public String getLocation() {
        return TextUtils.isEmpty(edLocation.getText().toString()) ? "" : edLocation.getText().toString();
    }

    public String getDetail() {
        return TextUtils.isEmpty(edDetail.getText().toString()) ? "" : edDetail.getText().toString();
    }

    /**
     * setData fills only the text, so after loading the tag is null and the text is returned; a
     * time picked in the dialog is returned from the tag.
     */
    public String getStartTime() {
        return TextUtils.isEmpty((String) tvStartTime.getTag()) ? tvStartTime.getText().toString() : (String) tvStartTime.getTag();
    }

    public String getEndTime() {
        return TextUtils.isEmpty((String) tvEndTime.getTag()) ? tvEndTime.getText().toString() : (String) tvEndTime.getTag();
    }

    /**
     * Times are set as text only and any tag from an earlier picker choice stays in place, so
     * getStartTime keeps returning that picked value.
     */
    public void setData(ScheduleDetail result) {
        edTitle.setText(result.TITLE);
        edLocation.setText(result.LOCATE);
        edDetail.setText(result.SCHEDULE_CONTENT);
        tvStartTime.setText(result.KSRQ);
        tvEndTime.setText(result.END_TIME);
    }

    /**
     * Text fields are locked by removing focusability, while the time labels are disabled so their
     * click listeners, and with them the date dialog, do not fire.
     */
    public void setEditeable(boolean editeable) {
        edTitle.setFocusable(editeable);
        edTitle.setFocusableInTouchMode(editeable);
        edLocation.setFocusable(editeable);
        edLocation.setFocusableInTouchMode(editeable);
        edDetail.setFocusable(editeable);
        edDetail.setFocusableInTouchMode(editeable);
        tvStartTime.setEnabled(editeable);
        tvEndTime.setEnabled(editeable);
    }

    /**
     * Only the title row follows the argument; the start and end labels are always made visible.
     */
    public void setEdTitleVisible(int visibility) {
        layoutTitle.setVisibility(visibility);
        tvStart.setVisibility(View.VISIBLE);
        tvEnd.setVisibility(View.VISIBLE);
    }

}
