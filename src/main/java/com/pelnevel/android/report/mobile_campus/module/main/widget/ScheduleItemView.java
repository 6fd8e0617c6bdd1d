/*
 * Shows one schedule entry from a MainMessageItem.DataScheduleBean in an inflated item layout.
 * createView supplies the layout and bindViews caches its six child views, so bindData and
 * hideDivider work only after bindViews has run. bindData first sets or hides the time line from
 * KSSJ and JSSJ. It then compares TASK_TYPE against ScheduleType values to choose which bean
 * fields fill the title and location, which icon to show, and whether the tag appears.
 */
package com.pelnevel.android.report.mobile_campus.module.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseWidget;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleType;
import com.pelnevel.android.lyyd.schedule.util.ScheduleTimeUtil;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainMessageItem;

/**
 * 文件名: ScheduleItemView
 * 说明:日程item
 */
@Deprecated
public class ScheduleItemView extends BaseWidget {

    private TextView titleView;

    private TextView tagView;

    private TextView timeView;

    private TextView locationView;

    private ImageView iconView;

    private View dividerView;

    public ScheduleItemView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the row is returned unattached and parent only supplies its
        // layout parameters.
        return inflater.inflate(AppResources.LayoutRes.mobile_campus_view_item_schedule, parent, false);
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        // These fields stay null until this method runs, and every later call dereferences them.
        titleView = rootView.findViewById(AppResources.IdRes2.tvTitle);
        tagView = rootView.findViewById(AppResources.IdRes2.title_tag);
        timeView = rootView.findViewById(AppResources.IdRes2.tvTime);
        locationView = rootView.findViewById(AppResources.IdRes2.tvLocation);
        iconView = rootView.findViewById(AppResources.IdRes2.imgIcon);
        dividerView = rootView.findViewById(AppResources.IdRes2.schedule_divider);
    }

    public void hideDivider() {
        // GONE also frees the divider's space. Nothing here makes it visible again, so a reused
        // view keeps it hidden.
        dividerView.setVisibility(View.GONE);
    }

    public void bindData(MainMessageItem.DataScheduleBean dataBean) {
        // The time line shows only when KSSJ is non-empty and the formatted range is non-empty.
        // JSSJ is passed on unchecked, and every other case hides the line.
        if (!TextUtils.isEmpty(dataBean.KSSJ)) {
            String result = ScheduleTimeUtil.formatTimeRange(dataBean.KSSJ, dataBean.JSSJ);
            if (TextUtils.isEmpty(result)) {
                timeView.setVisibility(View.GONE);
            } else {
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(result);
            }
        } else {
            timeView.setVisibility(View.GONE);
        }

        // Meetings, week plans and activities share TITLE, ADDRESS and the meeting icon. Of the
        // three, only a week plan shows the tag, and its text is not set here.
        if (ScheduleType.MY_MEETING.getType().equals(dataBean.TASK_TYPE)||ScheduleType.WEEK_PLAN.getType().equals(dataBean.TASK_TYPE)||ScheduleType.MY_ACTIVITY.getType().equals(dataBean.TASK_TYPE)) {
            titleView.setText(nullToEmpty(dataBean.TITLE));
            locationView.setText(nullToEmpty(dataBean.ADDRESS));
            iconView.setImageResource(AppResources.DrawableRes2.mobile_campus_meeting);
            if (ScheduleType.MY_MEETING.getType().equals(dataBean.TASK_TYPE)) {
                tagView.setVisibility(View.GONE);
            } else if(ScheduleType.MY_ACTIVITY.getType().equals(dataBean.TASK_TYPE)){
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setVisibility(View.VISIBLE);
            }
        } else if (ScheduleType.CUSTOM_SCHEDULE.getType().equals(dataBean.TASK_TYPE)) {
            // SCHEDULE_COLOR "1" shows the tag as 紧急 and "2" shows it as 重要; "3", any other value
            // and null all hide it. For example, "2" gives a visible tag reading 重要.
            if ("1".equals(dataBean.SCHEDULE_COLOR)) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText("紧急");
            } else if ("2".equals(dataBean.SCHEDULE_COLOR)) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText("重要");
            } else if ("3".equals(dataBean.SCHEDULE_COLOR)) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setVisibility(View.GONE);
            }
            titleView.setText(nullToEmpty(dataBean.TITLE));
            // Custom schedules take their location from LOCATE rather than ADDRESS.
            locationView.setText(nullToEmpty(dataBean.LOCATE));
            iconView.setImageResource(AppResources.DrawableRes2.mobile_campus_plan);
        } else if (ScheduleType.COURSE.getType().equals(dataBean.TASK_TYPE)) {
            // Course entries leave the tag untouched, so it keeps whatever visibility the layout
            // or a previous binding gave it. A TASK_TYPE that matches no branch changes none of
            // the four views.
            titleView.setText(nullToEmpty(dataBean.KCMC));
            locationView.setText(nullToEmpty(dataBean.SKDD));
            iconView.setImageResource(AppResources.DrawableRes2.mobile_campus_schedule);
        } else if (ScheduleType.CUSTOM_COURSE.getType().equals(dataBean.TASK_TYPE)) {
            titleView.setText(nullToEmpty(dataBean.KCMC));
            locationView.setText(nullToEmpty(dataBean.SKDD));
            iconView.setImageResource(AppResources.DrawableRes2.mobile_campus_schedule);
        }
    }

    /**
     * Null and empty both map to "", so setText never receives null.
     */
    private String nullToEmpty(String string) {
        return TextUtils.isEmpty(string) ? "" : string;
    }
}
