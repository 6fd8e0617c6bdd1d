/*
 * vlayout DelegateAdapter section that lists schedule entries vertically, one row per
 * ScheduleDetail. getItemViewType picks a cancel row for MY_MEETING entries whose STATUS is "0"
 * and a normal row for everything else, and createHolder inflates the matching layout. bindHolder
 * fills normal rows by TASK_TYPE, then styles the type badge and sets the urgency background from
 * SCHEDULE_COLOR. Cancel rows are inflated but not filled. Every row reports taps, with its
 * detail, to the optional ScheduleItemClickListener. The three type icons are loaded once and
 * shared by all rows.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.schedule.entity.EmergencyType;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleType;
import com.pelnevel.android.lyyd.schedule.util.ScheduleTimeUtil;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList.SCHEDULEBean.SCHEDULEDATABean.ScheduleDetail;

import java.util.List;

public class ScheduleItemAdapterV2 extends com.alibaba.android.vlayout.DelegateAdapter.Adapter {

    private Context context;
    private List<ScheduleDetail> details;
    /**
     * Returned from onCreateLayoutHelper, so vlayout lays this section out as a single-column
     * list.
     */
    private com.alibaba.android.vlayout.layout.LinearLayoutHelper layoutHelper = new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    /**
     * These icons are shared Drawable instances. applyTypeStyle sets the same bounds on them each
     * time, so every row that uses an icon sees the same size.
     */
    private Drawable scheduleIcon, classIcon, meetingIcon;
    private ScheduleItemClickListener itemClickListener;

    /**
     * Values returned by getItemViewType and tested in createHolder.
     */
    private final int normalViewType = 0;
    private final int cancelViewType = 1;

    public ScheduleItemAdapterV2(Context context) {
        this.context = context;
        loadIcons();
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Stores the list reference without notifying. The RecyclerView only redraws after the caller
     * triggers a data-change notification.
     */
    public void setData(List<ScheduleDetail> details) {
        this.details = details;
    }

    public void setItemClickListener(ScheduleItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindHolder((BaseScheduleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * Any view type other than the two known ones falls back to the normal layout.
     */
    public BaseScheduleViewHolder createHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == cancelViewType) {
            return new CancelViewHolder(LayoutInflater.from(context)
                    .inflate(AppResources.LayoutRes.mobile_campus_schedule_item_cancel, parent, false));
        } else if (viewType == normalViewType) {
            return new ScheduleViewHolder(LayoutInflater.from(context)
                    .inflate(AppResources.LayoutRes.mobile_campus_schedule_item, parent, false));
        }
        return new ScheduleViewHolder(LayoutInflater.from(context)
                .inflate(AppResources.LayoutRes.mobile_campus_schedule_item, parent, false));
    }

    /**
     * Dispatches on the holder's class. The click listener reads details.get(position) at tap
     * time, so it sees whatever list is current at that index.
     */
    public void bindHolder(BaseScheduleViewHolder holder, final int position) {
        if (holder instanceof CancelViewHolder) {
            skipBind(holder, details.get(position));
        } else if (holder instanceof ScheduleViewHolder) {
            bindDetail(holder, details.get(position));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, details.get(position));
                }
            }
        });
    }

    /**
     * resetIcon runs first because only meetings set the state icon. Without it, a recycled row
     * could keep the "mine" icon from an earlier meeting.
     */
    private void bindDetail(BaseScheduleViewHolder holder, ScheduleDetail detail) {
        ScheduleViewHolder viewHolder = (ScheduleViewHolder) holder;
        resetIcon(viewHolder);
        // Pairs of OA and non-OA types share a filler. A TASK_TYPE that matches none, null
        // included, is rendered as a custom schedule, since getType().equals(null) is false.
        if (ScheduleType.OA_MY_MEETING.getType().equals(detail.TASK_TYPE) ||
                ScheduleType.MY_MEETING.getType().equals(detail.TASK_TYPE)) {
            //会议
            fillScheduleItem(detail, viewHolder);
        } else if (ScheduleType.OA_CUSTOM_SCHEDULE.getType().equals(detail.TASK_TYPE) ||
                ScheduleType.CUSTOM_SCHEDULE.getType().equals(detail.TASK_TYPE)) {
            //日程
            fillLocalSchedule(detail, viewHolder);
        } else if (ScheduleType.COURSE.getType().equals(detail.TASK_TYPE) ||
                ScheduleType.CUSTOM_COURSE.getType().equals(detail.TASK_TYPE)) {
            //课表
            fillCourse(detail, viewHolder);
        } else if (ScheduleType.OA_WEEK_PLAN.getType().equals(detail.TASK_TYPE) ||
                ScheduleType.WEEK_PLAN.getType().equals(detail.TASK_TYPE)) {
            //周计划
            fillWeekPlan(detail, viewHolder);
        } else {
            //未分类，用日程显示
            fillLocalSchedule(detail, viewHolder);
        }

        // Empty and unknown colour codes are treated as NONE.
        if (!TextUtils.isEmpty(detail.SCHEDULE_COLOR)) {
            // Worked example: SCHEDULE_COLOR "2" maps to IMPORTANT, which gives the important
            // background and the tag text 重要. A value like "7" takes the last else and maps to
            // NONE.
            if ("1".equals(detail.SCHEDULE_COLOR)) {
                applyEmergencyTag(viewHolder, EmergencyType.EMERGENVY);
            } else if ("2".equals(detail.SCHEDULE_COLOR)) {
                applyEmergencyTag(viewHolder, EmergencyType.IMPORTANT);
            } else if ("3".equals(detail.SCHEDULE_COLOR)) {
                applyEmergencyTag(viewHolder, EmergencyType.NORMAL);
            } else if ("0".equals(detail.SCHEDULE_COLOR)) {
                applyEmergencyTag(viewHolder, EmergencyType.NONE);
            } else {
                applyEmergencyTag(viewHolder, EmergencyType.NONE);
            }
        } else {
            applyEmergencyTag(viewHolder, EmergencyType.NONE);
        }
    }

    @Override
    public int getItemCount() {
        return details == null ? 0 : details.size();
    }

    /**
     * Called from the constructor, so the Context passed in must be non-null.
     */
    private void loadIcons() {
        meetingIcon = context.getResources()
                .getDrawable(AppResources.DrawableRes2.mobile_campus_schedule_icon_meeting);
        scheduleIcon = context.getResources()
                .getDrawable(AppResources.DrawableRes2.mobile_campus_schedule_icon_schedule);
        classIcon = context.getResources()
                .getDrawable(AppResources.DrawableRes2.mobile_campus_schedule_icon_class);
    }

    @Override
    public int getItemViewType(int position) {
        // Only MY_MEETING is checked here, not OA_MY_MEETING. For example, TASK_TYPE MY_MEETING
        // with STATUS "0" gives cancelViewType, while the same STATUS on an OA meeting gives a
        // normal row.
        if(ScheduleType.MY_MEETING.getType().equals(details.get(position).TASK_TYPE) && "0".equals(details.get(position).STATUS)){
            return cancelViewType;
        }
        return normalViewType;
    }

    /**
     * Common base type so createHolder can return either row kind and bindHolder can tell them
     * apart with instanceof.
     */
    static class BaseScheduleViewHolder extends RecyclerView.ViewHolder {
        public BaseScheduleViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the child views of a normal row. They are looked up once when the holder is created.
     */
    static class ScheduleViewHolder extends BaseScheduleViewHolder {
        private TextView tagView;
        private TextView typeView;
        private TextView nameView;
        private ImageView stateView;
        private TextView timeView;
        private TextView localView;
        private FrameLayout container;

        public ScheduleViewHolder(@NonNull View itemView) {
            super(itemView);
            tagView = (TextView) itemView.findViewById(AppResources.IdRes2.schedule_item_tag);
            typeView = (TextView) itemView.findViewById(AppResources.IdRes2.schedule_item_type);
            nameView = (TextView) itemView.findViewById(AppResources.IdRes2.schedule_item_name);
            timeView = (TextView) itemView.findViewById(AppResources.IdRes2.schedule_item_time);
            localView = (TextView) itemView.findViewById(AppResources.IdRes2.schedule_item_local);
            container = (FrameLayout) itemView.findViewById(AppResources.IdRes2.schedule_item_container);
            stateView = (ImageView) itemView.findViewById(AppResources.IdRes2.schedule_item_state);
        }
    }

    static class CancelViewHolder extends BaseScheduleViewHolder {
        public CancelViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Maps the raw task string to a ScheduleType, with OA_CUSTOM_SCHEDULE as the fallback. For
     * example, "xyz" or null gives OA_CUSTOM_SCHEDULE, which applyTypeStyle renders as the yellow
     * 日程 badge.
     */
    private ScheduleType typeOf(String taskType) {
        // default value
        ScheduleType type = ScheduleType.OA_CUSTOM_SCHEDULE;
        if (ScheduleType.OA_MY_MEETING.getType().equals(taskType)) {
            type = ScheduleType.OA_MY_MEETING;
        } else if (ScheduleType.MY_MEETING.getType().equals(taskType)) {
            type = ScheduleType.MY_MEETING;
        } else if (ScheduleType.OA_CUSTOM_SCHEDULE.getType().equals(taskType)) {
            type = ScheduleType.OA_CUSTOM_SCHEDULE;
        } else if (ScheduleType.CUSTOM_SCHEDULE.getType().equals(taskType)) {
            type = ScheduleType.CUSTOM_SCHEDULE;
        } else if (ScheduleType.COURSE.getType().equals(taskType)) {
            type = ScheduleType.COURSE;
        } else if (ScheduleType.CUSTOM_COURSE.getType().equals(taskType)) {
            type = ScheduleType.CUSTOM_COURSE;
        } else if (ScheduleType.OA_WEEK_PLAN.getType().equals(taskType)) {
            type = ScheduleType.OA_WEEK_PLAN;
        } else if (ScheduleType.WEEK_PLAN.getType().equals(taskType)) {
            type = ScheduleType.WEEK_PLAN;
        }
        return type;
    }

    /**
     * Resource id 0 clears the image.
     */
    private void resetIcon(ScheduleViewHolder viewHolder) {
        viewHolder.stateView.setImageResource(0);
    }

    private void fillScheduleItem(ScheduleDetail detail, ScheduleViewHolder viewHolder) {
        viewHolder.nameView.setText(detail.TITLE);
        viewHolder.localView.setText(detail.ADDRESS);
        String time = ScheduleTimeUtil.formatTimeRange(detail.KSSJ, detail.JSSJ);
        viewHolder.timeView.setText(time);
        applyTypeStyle(viewHolder.typeView, typeOf(detail.TASK_TYPE));
        // Only meetings show the ownership icon, and only when IS_CURRENT_USER_PLAN is exactly
        // "1".
        if ("1".equals(detail.IS_CURRENT_USER_PLAN)) {
            //我创建的
            viewHolder.stateView.setImageResource(AppResources.DrawableRes2.mobile_campus_schedule_my);
        }
    }

    /**
     * Uses LOCATE for the location, where meetings and week plans use ADDRESS.
     */
    private void fillLocalSchedule(ScheduleDetail detail, ScheduleViewHolder viewHolder) {
        viewHolder.nameView.setText(detail.TITLE);
        viewHolder.localView.setText(detail.LOCATE);
        String time = ScheduleTimeUtil.formatTimeRange(detail.KSSJ, detail.JSSJ);
        viewHolder.timeView.setText(time);
        applyTypeStyle(viewHolder.typeView, typeOf(detail.TASK_TYPE));
    }

    /**
     * Courses read KCMC and SKDD and format the time with formatCourseTime instead of
     * formatTimeRange.
     */
    private void fillCourse(ScheduleDetail detail, ScheduleViewHolder viewHolder) {
        viewHolder.nameView.setText(detail.KCMC);
        viewHolder.localView.setText(detail.SKDD);
        String time = ScheduleTimeUtil.formatCourseTime(detail.KSSJ, detail.JSSJ);
        viewHolder.timeView.setText(time);
        applyTypeStyle(viewHolder.typeView, typeOf(detail.TASK_TYPE));
    }

    /**
     * Fills the same fields as fillScheduleItem but never sets the ownership icon.
     */
    private void fillWeekPlan(ScheduleDetail detail, ScheduleViewHolder viewHolder) {
        viewHolder.nameView.setText(detail.TITLE);
        viewHolder.localView.setText(detail.ADDRESS);
        String time = ScheduleTimeUtil.formatTimeRange(detail.KSSJ, detail.JSSJ);
        viewHolder.timeView.setText(time);
        applyTypeStyle(viewHolder.typeView, typeOf(detail.TASK_TYPE));
    }

    /**
     * EMERGENVY and IMPORTANT share one background and differ only in tag text. NORMAL and NONE
     * are identical. The tag visibility is set in every case so a recycled row cannot keep an old
     * tag. Each call loads a fresh background drawable from resources.
     */
    private void applyEmergencyTag(ScheduleViewHolder viewHolder, EmergencyType emergencyType) {
        Drawable containerDrawable = null;
        boolean set = true;
        switch (emergencyType) {
            case EMERGENVY:
                //紧急
                containerDrawable = context.getResources().
                        getDrawable(AppResources.DrawableRes.mobile_campus_schedule_shape_schedule_item_bg_important);
                viewHolder.tagView.setVisibility(View.VISIBLE);
                viewHolder.tagView.setText("紧急");
                break;
            case IMPORTANT:
                //重要
                containerDrawable = context.getResources().
                        getDrawable(AppResources.DrawableRes.mobile_campus_schedule_shape_schedule_item_bg_important);
                viewHolder.tagView.setVisibility(View.VISIBLE);
                viewHolder.tagView.setText("重要");
                break;
            case NORMAL:
                //一般
                containerDrawable = context.getResources().
                        getDrawable(AppResources.DrawableRes.mobile_campus_schedule_shape_schedule_item_bg_normal);
                viewHolder.tagView.setVisibility(View.GONE);
                break;
            case NONE:
                containerDrawable = context.getResources().
                        getDrawable(AppResources.DrawableRes.mobile_campus_schedule_shape_schedule_item_bg_normal);
                viewHolder.tagView.setVisibility(View.GONE);
                break;
            default:
                viewHolder.tagView.setVisibility(View.GONE);
                set = false;
                break;
        }
        // Only the default branch clears set, and it leaves the container's background unchanged.
        if (set) {
            viewHolder.container.setBackgroundDrawable(containerDrawable);
        }
    }

    /**
     * Week plans are labelled and coloured like meetings. typeOf only returns the eight types
     * handled by the explicit cases, so the default branch is not reached from this file's
     * callers.
     */
    private void applyTypeStyle(TextView view, ScheduleType scheduleType) {
        boolean set = true;
        Drawable icon = null;
        String label = "";
        int res = AppResources.DrawableRes.mobile_campus_schedule_rectangle_bgdeep2blue;
        switch (scheduleType) {
            case OA_MY_MEETING:
            case MY_MEETING:
            case WEEK_PLAN:
            case OA_WEEK_PLAN:
                res = AppResources.DrawableRes.mobile_campus_schedule_rectangle_bgdeep2blue;
                icon = meetingIcon;
                label = "会议";
                break;
            case CUSTOM_SCHEDULE:
            case OA_CUSTOM_SCHEDULE:
                res = AppResources.DrawableRes.mobile_campus_schedule_rectangle_bgdeep2yellow;
                icon = scheduleIcon;
                label = "日程";
                break;
            case COURSE:
            case CUSTOM_COURSE:
                res = AppResources.DrawableRes.mobile_campus_schedule_rectangle_bgdeep2orange;
                icon = classIcon;
                label = "课表";
                break;
            default:
                set = false;
                res = AppResources.DrawableRes.mobile_campus_schedule_rectangle_bgdeep2yellow;
                icon = scheduleIcon;
                label = "日程";
                break;
        }
        if (set && icon != null) {
            view.setText(label);
            view.setBackgroundResource(res);
            // setCompoundDrawables uses the drawable's current bounds, unlike the
            // WithIntrinsicBounds variant. The bounds are therefore set to the icon's minimum size
            // first. The padding of 6 is in pixels.
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            view.setCompoundDrawablePadding(6);
            view.setCompoundDrawables(icon, null, null, null);
        }
    }

    /**
     * Cancel rows show their layout as inflated, with no per-item data.
     */
    private void skipBind(BaseScheduleViewHolder holder, ScheduleDetail detail) {
    }

    /**
     * Receives the tapped row view and its ScheduleDetail.
     */
    public interface ScheduleItemClickListener {
        void onItemClick(View itemView, ScheduleDetail detail);
    }
}
