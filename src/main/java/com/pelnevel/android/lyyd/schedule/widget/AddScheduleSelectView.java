/*
 * Labeled single-choice widget, used for options such as remind and importance, with a display
 * mode and an edit mode. setData builds one radio button per item; showEditData shows the buttons,
 * and showData replaces them with a text summary. The selected position is kept as the view's own
 * tag, an Integer that both modes unbox. A tag of 2 makes both modes use the custom time in
 * tvTime, whose tag holds the value that getTime returns.
 */
package com.pelnevel.android.lyyd.schedule.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.weiget.ChooseCourseExamDialog;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DateTimeUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.schedule.ScheduleResources;

import java.util.ArrayList;
import java.util.List;

public class AddScheduleSelectView extends FrameLayout {
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvShow;
    private RadioGroup rbGroup;
    private OnItemSelectedListener onSelectedListener;
    /**
     * Labels in radio-button order; showData indexes into this list with the tag.
     */
    private List<String> mItems = new ArrayList<>();


    public AddScheduleSelectView(@NonNull Context context) {
        super(context);
        init();
    }

    public AddScheduleSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(ScheduleResources.LayoutRes.mobile_campus_schedule_view_add_schedule_select, this, true);
        rbGroup = (RadioGroup) findViewById(ScheduleResources.IdRes2.rbGroup);
        tvTitle = (TextView) findViewById(ScheduleResources.IdRes2.tvTitle);
        tvTime = (TextView) findViewById(ScheduleResources.IdRes2.tvTime);
        tvShow = (TextView) findViewById(ScheduleResources.IdRes2.tvShow);


        tvTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                showDateDialog(v.getContext(), tvTime);
            }
        });
    }

    /**
     * The picker starts from the current label or, when that is empty, the current minute; the
     * chosen first time string becomes the label and the second becomes the tag, so getTime can
     * differ from the displayed text.
     */
    private void showDateDialog(Context context, final TextView target) {
        final String curTime;
        if (TextUtils.isEmpty(target.getText().toString())) {
            curTime = DateTimeUtil.getCurTime(DateTimeUtil.formatMinute);
        } else {
            curTime = target.getText().toString();
        }
        ChooseCourseExamDialog dialog = new ChooseCourseExamDialog(context, curTime, new ChooseCourseExamDialog.OnExamTimeChosenListener() {
            @Override
            public void onExamTimeChosen(String time2, String time3) {
                target.setText(time2);
                target.setTag(time3);
            }
        });
        dialog.show();
    }

    /**
     * 根据类型不同初始化数据
     */
    public void setData(String title, List<String> items, int type) {
        // Buttons are appended without clearing the group, so child indexes match items only on
        // the first call.
        this.mItems = items;
        tvTitle.setText(title);
        tvShow.setVisibility(View.GONE);
        rbGroup.setVisibility(VISIBLE);
        RadioButton radioButton;
        Context context = getContext();
        for (int i = 0; i < items.size(); i++) {
            final String item = items.get(i);
            radioButton = new RadioButton(context);
            // An empty StateListDrawable removes the stock radio circle, and the selector drawable
            // on the left shows the checked state instead.
            radioButton.setButtonDrawable(new StateListDrawable());
            Drawable drawable = context.getResources().getDrawable(ScheduleResources.DrawableRes.mobile_campus_schedule_selector_schedule_checked);
            radioButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            radioButton.setCompoundDrawablePadding(DensityUtil2.dpToPx(context,12));
            radioButton.setText(item);
            radioButton.setTextSize(16);
            radioButton.setTextColor(context.getResources().getColorStateList(ScheduleResources.ColorRes.mobile_campus_schedule_selector));
            final int index = i;
            radioButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (onSelectedListener != null) {
                        onSelectedListener.onItemSelected(item, index);
                    }
                }
            });
            // For type 0 the second option is hidden but still added, so later indexes stay
            // aligned with items.
            if (i == 1 && type == 0) {
                radioButton.setVisibility(View.GONE);
            }
            rbGroup.addView(radioButton);
        }

    }

    public void showData() {

        tvShow.setVisibility(VISIBLE);
        rbGroup.setVisibility(GONE);
        // Unboxing needs an Integer tag, so setTag with a number must come first; with tag 2 the
        // time is shown and the picker label hidden, otherwise the item label at that index is
        // shown.
        int select = (int) getTag();
        if (select == 2) {
            tvShow.setText(getTime());
            tvTime.setVisibility(GONE);
        } else {
            tvShow.setText(mItems.get(select));
        }
    }

    public void showEditData() {
        tvShow.setVisibility(GONE);
        rbGroup.setVisibility(VISIBLE);

        // The time tag is read before showTimeView clears the text and tag, then written back, so
        // an earlier custom time survives entering edit mode.
        String time = (String) tvTime.getTag();
        setSelect((int) getTag());
        if ((int) getTag() == 2) {
            showTimeView();
            tvTime.setText(time);
            tvTime.setTag(time);
        }
    }

    /**
     * select must be an existing child index; an index past the last button makes getChildAt
     * return null.
     */
    public void setSelect(int select) {
        RadioButton radioBtn = (RadioButton) rbGroup.getChildAt(select);
        radioBtn.setChecked(true);
    }

    public void showTimeView() {
        tvTime.setVisibility(VISIBLE);
        tvTime.setText("");
        tvTime.setTag(null);
    }

    /**
     * Unlike showTimeView, only the tag is cleared, so isTimeEmpty can report false while getTime
     * returns null.
     */
    public void hideTimeView() {
        tvTime.setVisibility(GONE);
        tvTime.setTag(null);
    }

    public boolean isTimeEmpty() {
        return TextUtils.isEmpty(tvTime.getText().toString().trim());
    }

    public String getTime() {
        return (String) tvTime.getTag();
    }

    public void setTime(String time) {
        tvTime.setText(time);
        tvTime.setTag(time);
    }

    /**
     * Returns the first checked index, or 0 when no button is checked.
     */
    public int getSelection() {
        int select = 0;
        RadioButton radioBtn;
        for (int i = 0; i < rbGroup.getChildCount(); i++) {
            radioBtn = (RadioButton) rbGroup.getChildAt(i);
            if (radioBtn.isChecked()) {
                select = i;
                break;
            }
        }
        return select;
    }

    public void setOnSelectedListener(OnItemSelectedListener listener) {
        this.onSelectedListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(String select, int position);
    }

    /**
     * Disabling covers the time label and every radio button, which blocks both the picker and
     * selection.
     */
    public void setEditeable(boolean editeable) {
        tvTime.setEnabled(editeable);

        RadioButton radioButton;
        for (int i = 0; i < rbGroup.getChildCount(); i++) {
            radioButton = (RadioButton) rbGroup.getChildAt(i);
            radioButton.setEnabled(editeable);
        }
    }

}
