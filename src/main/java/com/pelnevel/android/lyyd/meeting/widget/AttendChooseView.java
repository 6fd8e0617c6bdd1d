/*
 * Builds a two-button row with an attend and a not-attend label, inflated from a meeting layout
 * and bound once through the BaseWidget createView and bindViews hooks. Callers register one click
 * listener that both labels share.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.MeetingResources;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseWidget;

/**
 * Description：周计划可参加按钮样式
 */
public class AttendChooseView extends BaseWidget {
    private TextView noAttendView;
    private TextView attendView;

    public AttendChooseView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Passing false only borrows the parent's layout params; the inflated view is not attached
        // to the parent here.
        return layoutInflater.inflate(MeetingResources.Layout.mobile_campus_meeting_view_attend_choose_btn, viewGroup, false);
    }

    @Override
    protected void bindViews(View convertView) {
        super.bindViews(convertView);
        this.noAttendView = convertView.findViewById(MeetingResources.Id.tvNoAttend);
        this.attendView = convertView.findViewById(MeetingResources.Id.tvAttend);
    }

    /**
     * Both labels get the same listener, so it must tell them apart by view id; the fields are
     * only set once bindViews has run.
     */
    public void setClickListener(View.OnClickListener listener) {
        this.noAttendView.setOnClickListener(listener);
        this.attendView.setOnClickListener(listener);
    }
}
