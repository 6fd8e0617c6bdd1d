/*
 * One detail row: an icon and a title on the left, and a value text. setData fills all three.
 * enablePhoneLink turns phone numbers in the value into links and colours them through a
 * ColorStateList built here.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.MeetingResources;

public class WeekPlanDetailItemView extends FrameLayout {

    private TextView tvTitle;

    private TextView tvValue;

    public WeekPlanDetailItemView(@NonNull Context context) {
        super(context);
        init();
    }

    public WeekPlanDetailItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(MeetingResources.Layout.mobile_campus_meeting_view_weekplan_detail_item,this,true);
        tvTitle = (TextView) findViewById(MeetingResources.Id.tvTitle);
        tvValue = (TextView) findViewById(MeetingResources.Id.tvValue);
    }

    /**
     * The drawable is placed left of the title at its intrinsic size.
     */
    public void setData(int drawableRes,String title,String value) {
        Drawable drawable = getResources().getDrawable(drawableRes);
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        tvTitle.setText(title);
        tvValue.setText(value);
    }

    /**
     * TextView applies the autolink mask when text is set, so this must run before setData for
     * numbers in the value to become links. The link colour is the third colour normally and the
     * shared first colour while pressed or selected.
     */
    public void enablePhoneLink(){
        tvValue.setAutoLinkMask(Linkify.PHONE_NUMBERS);
        tvValue.setLinkTextColor(createColorStateList(Color.parseColor("#77899C"),
                Color.parseColor("#77899C"),
                Color.parseColor("#1b68b7")));
    }

    /**
     * ColorStateList takes the first entry whose states match, so the empty state set must come
     * last as the fallback. With pressed first, a view that is both pressed and selected shows the
     * pressed colour.
     */
    private ColorStateList createColorStateList(int pressed, int selected, int normal) {
        int[] colors = new int[] {pressed, selected, normal};
        int[][] states = new int[3][];
        states[0] = new int[] {android.R.attr.state_pressed};
        states[1] = new int[] {android.R.attr.state_selected};
        states[2] = new int[] {};
        return new ColorStateList(states, colors);
    }

}
