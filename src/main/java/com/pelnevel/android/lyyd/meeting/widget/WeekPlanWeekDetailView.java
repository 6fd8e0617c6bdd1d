/*
 * Renders a weekly-plan entry as a title and a column of icon-and-label rows built from a
 * MeetingWeekDetail. It inflates the same detail layout as the single-meeting view but binds only
 * the title and the row container, and setData clears and rebuilds the rows on every call.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.MeetingResources;
import com.pelnevel.android.lyyd.meeting.entity.MeetingWeekDetail;
import com.pelnevel.android.lyyd.meeting.util.DateFormatUtil;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

/**
 * Description：周计划详情界面
 */
public class WeekPlanWeekDetailView extends FrameLayout {
    private TextView tvTitle;
    private LinearLayout layoutContainer;

    public WeekPlanWeekDetailView(@NonNull Context context) {
        super(context);
        this.init();
    }

    public WeekPlanWeekDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    /**
     * Only the title and container are looked up; the other views in this layout keep whatever
     * state the layout gives them.
     */
    private void init() {
        LayoutInflater.from(this.getContext()).inflate(MeetingResources.Layout.mobile_campus_meeting_view_weekplan_detail, this, true);
        this.tvTitle = this.findViewById(MeetingResources.Id.tvTitle);
        this.layoutContainer = this.findViewById(MeetingResources.Id.layoutContainer);
    }

    public void setData(MeetingWeekDetail data) {
        this.layoutContainer.removeAllViews();

        Context context = this.getContext();

        this.tvTitle.setText(data.ZT);
        // Rows other than time appear only when their field is non-empty, in the order of these
        // checks.
        if (!TextUtils.isEmpty(data.DD)) {
            WeekPlanDetailItemView itemView = new WeekPlanDetailItemView(context);
            itemView.setData(MeetingResources.Drawable.mobile_campus_meeting_local_2, "会议地点", data.DD);
            this.layoutContainer.addView(itemView);
        }

        // The time row is always shown: start and end give a formatted range, start alone is shown
        // as is, and with no start the row reads "-" even if an end is present.
        WeekPlanDetailItemView itemView = new WeekPlanDetailItemView(context);
        String timeStr = "-";
        if (!TextUtils.isEmpty(data.KSSJ) && !TextUtils.isEmpty(data.JSSJ)) {
            timeStr = DateFormatUtil.formatRange(data.KSSJ, data.JSSJ);
        } else if (!TextUtils.isEmpty(data.KSSJ)) {
            timeStr = data.KSSJ;
        }
        itemView.setData(MeetingResources.Drawable.mobile_campus_meeting_time_2, "会议时间", timeStr);
        this.layoutContainer.addView(itemView);

        // itemView is reused as the variable for each later row; every branch assigns a new view
        // before adding it, so no row is added twice.
        if (!TextUtils.isEmpty(data.ZBDW)) {
            itemView = new WeekPlanDetailItemView(context);
            itemView.setData(MeetingResources.Drawable.mobile_campus_meeting_class, "举办单位", data.ZBDW);
            this.layoutContainer.addView(itemView);
        }
        if (!TextUtils.isEmpty(data.ZCR)) {
            itemView = new WeekPlanDetailItemView(context);
            itemView.setData(MeetingResources.Drawable.mobile_campus_meeting_staff, "主持人", data.ZCR);
            // Only the host row gets a 12dp top margin; the others use the container's default
            // params.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DensityUtil2.dpToPx(this.getContext(), 12f);
            itemView.setLayoutParams(layoutParams);
            this.layoutContainer.addView(itemView);
        }
        if (!TextUtils.isEmpty(data.LXDH)) {
            itemView = new WeekPlanDetailItemView(context);
            itemView.setData(MeetingResources.Drawable.mobile_campus_meeting_contact_number, "联系电话", data.LXDH);
            this.layoutContainer.addView(itemView);
        }
        // Participants are shown as given, line breaks included, unlike the single-meeting view.
        if (!TextUtils.isEmpty(data.CYRY)) {
            itemView = new WeekPlanDetailItemView(context);
            itemView.setData(MeetingResources.Drawable.mobile_campus_meeting_staff, "参与人员", data.CYRY);
            this.layoutContainer.addView(itemView);
        }
        if (!TextUtils.isEmpty(data.BZ)) {
            itemView = new WeekPlanDetailItemView(context);
            itemView.setData(MeetingResources.Drawable.mobile_campus_meeting_edit, "备注", data.BZ);
            this.layoutContainer.addView(itemView);
        }
    }
}
