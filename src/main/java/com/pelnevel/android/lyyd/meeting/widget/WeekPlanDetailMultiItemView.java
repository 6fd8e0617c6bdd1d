/*
 * A detail row with an icon and a title above a list of values. setData clears the container, sets
 * the title, and adds one TextView for each value. Calling it again replaces the earlier rows
 * instead of adding to them.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.MeetingResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

public class WeekPlanDetailMultiItemView extends FrameLayout {

    private TextView tvTitle;

    private LinearLayout multi_container;

    public WeekPlanDetailMultiItemView(@NonNull Context context) {
        super(context);
        init();
    }

    public WeekPlanDetailMultiItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).
                inflate(MeetingResources.Layout.mobile_campus_meeting_view_weekplan_detail_multi_item,
                this,true);
        tvTitle = (TextView) findViewById(MeetingResources.Id.tvTitle);
        multi_container = (LinearLayout) findViewById(MeetingResources.Id.multi_container);
    }

    public void setData(int drawableRes,String title,String... values) {
        // Clears the rows of any earlier call first, so repeated calls don't stack rows.
        multi_container.removeAllViews();

        Drawable drawable = getResources().getDrawable(drawableRes);
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        tvTitle.setText(title);

        // With no values one empty row is still added. It has the same padding as the normal rows
        // but no minimum height, so it is shorter than a real row.
        if(values == null || values.length == 0) {
            TextView textView = new TextView(getContext());
            textView.setText("");
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // 12 dp of top and bottom padding, converted for the screen density.
            int verticalPadding = DensityUtil2.dpToPx(WeekPlanDetailMultiItemView.this.getContext(), 12);
            textView.setPadding(0,verticalPadding,0,verticalPadding);
            textView.setTextColor(getResources().getColor(MeetingResources.Color2.common_color_1));
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            multi_container.addView(textView);
            return;
        }

        // Values are added in the order given, one row each: setData(icon, "Room", "A", "B") shows
        // rows "A" and "B" under "Room".
        for(String value : values) {
            TextView textView = new TextView(getContext());
            textView.setText(value);
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            int verticalPadding = DensityUtil2.dpToPx(WeekPlanDetailMultiItemView.this.getContext(), 12);
            textView.setPadding(0,verticalPadding,0,verticalPadding);
            // Each row is at least 47 dp high, even when its text and padding would fit in less.
            textView.setMinHeight(DensityUtil2.dpToPx(WeekPlanDetailMultiItemView.this.getContext(),47));
            textView.setTextColor(getResources().getColor(MeetingResources.Color2.common_color_1));
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            multi_container.addView(textView);
        }
    }
}
