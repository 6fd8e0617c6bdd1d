/*
 * A form row with a title, a group of radio options, a read-only summary text and a time field
 * that opens a date-time picker. setData adds one button per item and reports taps to
 * OnItemSelectedListener. The caller keeps the chosen index as an Integer tag on this view;
 * showData switches to the read-only summary and showEditData switches back. Index 2 stands for a
 * chosen time, whose query form is kept in tvTime's tag while tvTime's text holds the display
 * form.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.MeetingResources;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.ChooseCourseExamDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

import java.util.ArrayList;
import java.util.List;

public class AddScheduleSelectView extends FrameLayout {
    private RadioGroup rbGroup;
    private TextView tvShow;
    private TextView tvTitle;
    private TextView tvTime;
    /**
     * Items from the last setData; showData indexes into it with the stored selection.
     */
    private List<String> mItems = new ArrayList<>();
    private OnItemSelectedListener onSelectedListener;

    public AddScheduleSelectView(@NonNull Context context) {
        super(context);
        init();
    }

    public AddScheduleSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(MeetingResources.Layout.mobile_campus_meeting_view_add_schedule_select, this, true);
        rbGroup = (RadioGroup) findViewById(MeetingResources.Id.rbGroup);
        tvTitle = (TextView) findViewById(MeetingResources.Id.tvTitle);
        tvTime = (TextView) findViewById(MeetingResources.Id.tvTime);
        tvShow = (TextView) findViewById(MeetingResources.Id.tvShow);
        tvTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog(v.getContext(), tvTime);
            }
        });
    }

    /**
     * 弹出日期选择对话框
     */
    private void showDateDialog(Context context, final TextView textView) {
        // The picker starts from the text already shown, or from the current time formatted to the
        // minute when the field is empty.
        String curTime = TextUtils.isEmpty(textView.getText().toString()) ? DateTimeUtil.getCurTime(DateTimeUtil.formatMinute) : textView.getText().toString();

        new ChooseCourseExamDialog(context, curTime, new ChooseCourseExamDialog.OnExamTimeChosenListener() {
            @Override
            public void onExamTimeChosen(String displayTime, String queryTime) {
                // Display text and query value are kept apart: getTime returns the tag, not the
                // text.
                textView.setText(displayTime);
                textView.setTag(queryTime);
            }
        }).show();
    }

    /**
     * Buttons are added to rbGroup in item order, so each child index equals its item index, which
     * setSelect, getSelection and showData rely on.
     */
    public void setData(String title, final List<String> items, int type) {
        mItems = items;
        tvTitle.setText(title);
        tvShow.setVisibility(GONE);
        rbGroup.setVisibility(VISIBLE);

        final Context context = getContext();
        for (int i = 0; i < items.size(); i++) {
            final String item = items.get(i);
            final int index = i;
            RadioButton rb = new RadioButton(context);
            // An empty StateListDrawable removes the default radio mark; the checked state is
            // drawn by the left compound drawable selector instead.
            rb.setButtonDrawable(new StateListDrawable());
            rb.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(MeetingResources.Drawable2.mobile_campus_meeting_selector_schedule_checked), null, null, null);

            rb.setCompoundDrawablePadding(DensityUtil2.dpToPx(context, 12f));
            rb.setText(item);
            rb.setTextSize(16f);
            rb.setTextColor(context.getResources().getColorStateList(MeetingResources.Color2.mobile_campus_meeting_input_selector));
            rb.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional and gets both the item text and its index.
                    if (onSelectedListener != null) {
                        onSelectedListener.onItemSelected(item, index);
                    }
                }
            });
            // type 为 0 时隐藏第二项
            if (i == 1 && type == 0) {
                // The hidden button is still added so that later indices stay aligned with items.
                rb.setVisibility(GONE);
            }
            rbGroup.addView(rb);
        }
    }

    public void showData() {
        tvShow.setVisibility(VISIBLE);
        rbGroup.setVisibility(GONE);

        // The view's tag must hold an Integer, or the cast fails. Tag 2 shows getTime() and hides
        // the time field; tag 0 shows mItems.get(0).
        int selection = (int) getTag();
        if (selection == 2) {
            tvShow.setText(getTime());
            tvTime.setVisibility(GONE);
        } else {
            tvShow.setText(mItems.get(selection));
        }
    }

    public void showEditData() {
        tvShow.setVisibility(GONE);
        rbGroup.setVisibility(VISIBLE);

        int selection = (int) getTag();
        setSelect(selection);

        // The time is read before showTimeView clears the text and tag, then written back to both.
        String time = (String) tvTime.getTag();
        if ((int) getTag() == 2) {
            showTimeView();
            tvTime.setText(time);
            tvTime.setTag(time);
        }
    }

    /**
     * index must be below the child count, and that child must be a RadioButton.
     */
    public void setSelect(int index) {
        ((RadioButton) rbGroup.getChildAt(index)).setChecked(true);
    }

    public void showTimeView() {
        tvTime.setVisibility(VISIBLE);
        tvTime.setText("");
        // A null tag makes getTime return null until a time is picked or set.
        tvTime.setTag(null);
    }

    public void hideTimeView() {
        tvTime.setVisibility(GONE);
        tvTime.setTag(null);
    }

    /**
     * Checks the visible text, not the query tag.
     */
    public boolean isTimeEmpty() {
        boolean b = TextUtils.isEmpty(tvTime.getText().toString().trim());
        return b;
    }

    public String getTime() {
        return (String) tvTime.getTag();
    }

    public void setTime(String time) {
        tvTime.setText(time);
        tvTime.setTag(time);
    }

    /**
     * Returns 0 both when the first button is checked and when none is.
     */
    public int getSelection() {
        int index = 0;
        for (int i = 0; i < rbGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) rbGroup.getChildAt(i);
            if (radioButton.isChecked()) {
                index = i;
                break;
            }
        }
        return index;
    }

    public void setOnSelectedListener(OnItemSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * Turns editing on or off for the time field and for every option button together.
     */
    public void setEditeable(boolean editeable) {
        tvTime.setEnabled(editeable);
        for (int i = 0; i < rbGroup.getChildCount(); i++) {
            ((RadioButton) rbGroup.getChildAt(i)).setEnabled(editeable);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String text, int position);
    }
}
