/*
 * Backs a list of schedule entries with two row layouts: meetings of type MY_MEETING whose status
 * is "0" get a static cancelled-notice row, and every other entry gets a detail row. Detail rows
 * are filled through a cached ViewHolder: task_type picks a handler that sets title, place and
 * formatted time and styles the type label via getScheduleType and setTextStyle. After that,
 * schedule_color picks the background and urgency tag through setContainerStyle. The adapter keeps
 * its own copy of the list passed to setData, and its icons are loaded once in the constructor.
 */
package com.pelnevel.android.lyyd.schedule.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.schedule.R;
import com.pelnevel.android.lyyd.schedule.entity.EmergencyType;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleItem;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleType;
import com.pelnevel.android.lyyd.schedule.util.ScheduleTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAdapter extends BaseAdapter {
    /**
     * The two view-type values must stay 0 and 1, because ListView requires getItemViewType to
     * return values below getViewTypeCount, which is 2 here.
     */
    private final int SCHEDULE_ITEM=0;//日程点
    private final int SCHEDULE_CANCEL_REMIND=1;//日程取消提醒

    /**
     * Holds references copied from the list given to setData, so later changes to the caller's
     * list do not show until setData is called again.
     */
    private List<ScheduleItem.DetailBean> mDataList = new ArrayList<ScheduleItem.DetailBean>();
    private Context mContext;

    /**
     * The three type-label icons are loaded once in init and shared by every row; setTextStyle
     * sets their bounds before attaching them.
     */
    private Drawable meetingIcon;
    private Drawable planIcon;
    private Drawable timetableIcon;


    public ScheduleAdapter(Context context) {
        this.mContext = context;
        init();
    }

    /**
     * 设置数据
     * @param datas
     */
    public void setData(List<ScheduleItem.DetailBean> datas){
        // A null list clears the rows instead of failing; in both branches the old entries are
        // dropped first and the list view is told to redraw.
        if(datas==null){
            mDataList.clear();
        }else{
            mDataList.clear();
            mDataList.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * 初始化图片资源
     */
    private void init() {
        meetingIcon = mContext.getResources().getDrawable(R.mipmap.mobile_campus_schedule_icon_meeting);
        planIcon = mContext.getResources().getDrawable(R.mipmap.mobile_campus_schedule_icon_schedule);
        timetableIcon = mContext.getResources().getDrawable(R.mipmap.mobile_campus_schedule_icon_class);
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public ScheduleItem.DetailBean getItem(int position) {
        // Reads from the internal list by position, so a position outside 0 to getCount()-1
        // throws.
        return mDataList == null ? null : mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
    /**
     * Only MY_MEETING entries with status "0" count as cancelled; an OA_MY_MEETING entry with
     * status "0" still gets a full detail row.
     */
    @Override
    public int getItemViewType(int position) {
        //已取消的会议
        if (ScheduleType.MY_MEETING.getType().equals(getItem(position).task_type) && "0".equals(getItem(position).status)) {
            return SCHEDULE_CANCEL_REMIND;
        }
        return SCHEDULE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getItemViewType returns only the two handled constants, so the switch always assigns a
        // view.
        View view = null;
        switch (getItemViewType(position)){
            case SCHEDULE_ITEM:
                view = getScheduleItemView(position,convertView,parent);
                break;
            case SCHEDULE_CANCEL_REMIND:
                view = getScheduleCancelView(convertView,parent);
                break;
        }
        return view;
    }


    private View getScheduleCancelView(View convertView, ViewGroup parent) {
        // The cancelled row shows no entry data, so a recycled view is returned as is; the
        // view-type split ensures convertView came from this same layout.
        if(convertView==null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_schedule_item_cancel,parent,false);
        }
        return convertView;
    }
    /**
     * 获取日程点view
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    private View getScheduleItemView(int position,View convertView, ViewGroup parent) {
        // Rows are inflated once and their child views cached in a ViewHolder stored as the tag; a
        // recycled detail row always carries one, because only this method creates detail rows and
        // it tags each of them.
        ScheduleAdapter.ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mobile_campus_schedule_item, parent, false);
            viewHolder = new ScheduleAdapter.ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ScheduleAdapter.ViewHolder) convertView.getTag();
        }

        ScheduleItem.DetailBean item = getItem(position);

        // A recycled row may still show the my-meeting marker from an earlier entry, so the state
        // icon is cleared before any handler runs.
        handleClearView(viewHolder);

        //会议
        if (ScheduleType.OA_MY_MEETING.getType().equals(item.task_type) || ScheduleType.MY_MEETING.getType().equals(item.task_type)) {
            handleMeetingType(item, viewHolder);
            //日程
        } else if (ScheduleType.OA_CUSTOM_SCHEDULE.getType().equals(item.task_type) || ScheduleType.CUSTOM_SCHEDULE.getType().equals(item.task_type)) {
            handlecustomScheduleType(item, viewHolder);
            //课程
        } else if (ScheduleType.COURSE.getType().equals(item.task_type) || ScheduleType.CUSTOM_COURSE.getType().equals(item.task_type)) {
            handleCourseType(item, viewHolder);
            //工作计划
        } else if (ScheduleType.OA_WEEK_PLAN.getType().equals(item.task_type) || ScheduleType.WEEK_PLAN.getType().equals(item.task_type)) {
            handlePlanType(item, viewHolder);
        }else{
            // Any task_type not matched above, null included, is shown as a custom schedule;
            // getScheduleType likewise maps it to OA_CUSTOM_SCHEDULE.
            handlecustomScheduleType(item, viewHolder);
        }
        // 根据紧急程度显示不同的颜色
        if (!TextUtils.isEmpty(item.schedule_color)) {
            // Code "1" gives the highlighted background with an urgent tag, "2" the same
            // background with an important tag, and "3" the plain background with no tag. "0", any
            // other value and empty text all fall back to NONE, which looks the same as "3". Every
            // path calls setContainerStyle, which resets the tag visibility left over from a
            // recycled row.
            if ("1".equals(item.schedule_color)) {
                //紧急
                setContainerStyle(viewHolder, EmergencyType.EMERGENVY);
            } else if ("2".equals(item.schedule_color)) {
                //重要
                setContainerStyle(viewHolder, EmergencyType.IMPORTANT);
            } else if ("3".equals(item.schedule_color)) {
                //一般
                setContainerStyle(viewHolder, EmergencyType.NORMAL);
            } else if ("0".equals(item.schedule_color)) {
                setContainerStyle(viewHolder, EmergencyType.NONE);
            }else{
                //默认
                setContainerStyle(viewHolder, EmergencyType.NONE);
            }
        } else {
            setContainerStyle(viewHolder, EmergencyType.NONE);
        }
        return convertView;
    }

    private ScheduleType getScheduleType(String task_type) {
        // Unknown or null task_type values keep this default, because equals on each constant's
        // type string returns false for them; setTextStyle then labels such an entry as a
        // schedule.
        ScheduleType type = ScheduleType.OA_CUSTOM_SCHEDULE;
        if (ScheduleType.OA_MY_MEETING.getType().equals(task_type)) {
            type = ScheduleType.OA_MY_MEETING;

        } else if (ScheduleType.MY_MEETING.getType().equals(task_type)) {
            type = ScheduleType.MY_MEETING;

        } else if (ScheduleType.OA_CUSTOM_SCHEDULE.getType().equals(task_type)) {
            type = ScheduleType.OA_CUSTOM_SCHEDULE;

        } else if (ScheduleType.CUSTOM_SCHEDULE.getType().equals(task_type)) {
            type = ScheduleType.CUSTOM_SCHEDULE;

        } else if (ScheduleType.COURSE.getType().equals(task_type)) {
            type = ScheduleType.COURSE;

        } else if (ScheduleType.CUSTOM_COURSE.getType().equals(task_type)) {
            type = ScheduleType.CUSTOM_COURSE;

        } else if (ScheduleType.OA_WEEK_PLAN.getType().equals(task_type)) {
            type = ScheduleType.OA_WEEK_PLAN;
        }  else if (ScheduleType.WEEK_PLAN.getType().equals(task_type)) {
            type = ScheduleType.WEEK_PLAN;
        }
        return type;
    }

    /**
     * 日程点控件缓存
     */
    class ViewHolder {
        private TextView tagView;
        private TextView typeView;
        private TextView nameView;
        private TextView timeView;
        private TextView localView;
        private FrameLayout containerView;
        private ImageView stateView;

        /**
         * Looks up the seven child views once per inflated row; later binds only read these
         * fields.
         */
        public ViewHolder(View itemView) {
            tagView = (TextView) itemView.findViewById(R.id.schedule_item_tag);
            typeView = (TextView) itemView.findViewById(R.id.schedule_item_type);
            nameView = (TextView) itemView.findViewById(R.id.schedule_item_name);
            timeView = (TextView) itemView.findViewById(R.id.schedule_item_time);
            localView = (TextView) itemView.findViewById(R.id.schedule_item_local);
            containerView = (FrameLayout) itemView.findViewById(R.id.schedule_item_container);
            stateView = (ImageView) itemView.findViewById(R.id.schedule_item_state);
        }
    }


    /**
     * 清空view
     * @param holder
     */
    private void handleClearView(ViewHolder holder) {
        // Resource id 0 removes the image, leaving the state area empty unless handleMeetingType
        // sets the my-meeting marker.
        holder.stateView.setImageResource(0);
    }

    /**
     * 处理会议类型
     * @param item
     * @param holder
     */
    private void handleMeetingType(ScheduleItem.DetailBean item, ViewHolder holder) {
        holder.nameView.setText(item.title);
        // Meetings take their place from address, while custom schedules use locate and courses
        // use skdd.
        holder.localView.setText(item.address);
        holder.timeView.setText(ScheduleTimeUtil.formatTimeRange(item.kssj,item.jssj));

        setTextStyle(holder.typeView, getScheduleType(item.task_type));

        //我的会议区域
        if ("1".equals(item.is_current_user_plan)) {
            holder.stateView.setImageResource(R.mipmap.mobile_campus_schedule_my);
        }

    }
    /**
     * 自定义日程类型
     * @param item
     * @param holder
     */
    private void handlecustomScheduleType(ScheduleItem.DetailBean item, ViewHolder holder) {
        holder.nameView.setText(item.title);
        holder.localView.setText(item.locate);
        holder.timeView.setText(ScheduleTimeUtil.formatTimeRange(item.kssj,item.jssj));

        setTextStyle(holder.typeView, getScheduleType(item.task_type));
    }
    /**
     * 课程
     * @param item
     * @param holder
     */
    private void handleCourseType(ScheduleItem.DetailBean item, ViewHolder holder) {
        holder.nameView.setText(item.kcmc);
        holder.localView.setText(item.skdd);
        // Courses use formatCourseTime instead of formatTimeRange for the same start and end
        // fields.
        holder.timeView.setText(ScheduleTimeUtil.formatCourseTime(item.kssj,item.jssj));

        setTextStyle(holder.typeView, getScheduleType(item.task_type));
    }
    /**
     * 工作计划
     * @param item
     * @param holder
     */
    private void handlePlanType(ScheduleItem.DetailBean item, ViewHolder holder) {
        // Work plans fill the same fields as meetings but never show the my-meeting marker.
        holder.nameView.setText(item.title);
        holder.localView.setText(item.address);
        holder.timeView.setText(ScheduleTimeUtil.formatTimeRange(item.kssj,item.jssj));

        setTextStyle(holder.typeView, getScheduleType(item.task_type));
    }

    /**
     * 设置日程间隔view的样式
     * @param holder
     * @param type
     */
    private void setContainerStyle(ViewHolder holder,EmergencyType type){
        // EMERGENVY and IMPORTANT share the highlighted background and differ only in tag text;
        // NORMAL and NONE share the plain background and hide the tag.
        Drawable drawable = null;
        boolean render = true;
        switch (type) {
            case EMERGENVY:
                drawable = mContext.getResources().getDrawable(R.drawable.mobile_campus_schedule_shape_schedule_item_bg_important);
                holder.tagView.setVisibility(View.VISIBLE);
                holder.tagView.setText("紧急");
                break;
            case IMPORTANT:
                drawable = mContext.getResources().getDrawable(R.drawable.mobile_campus_schedule_shape_schedule_item_bg_important);
                holder.tagView.setVisibility(View.VISIBLE);
                holder.tagView.setText("重要");
                break;
            case NORMAL:
                drawable = mContext.getResources().getDrawable(R.drawable.mobile_campus_schedule_shape_schedule_item_bg_normal);
                holder.tagView.setVisibility(View.GONE);
                break;
            case NONE:
                drawable = mContext.getResources().getDrawable(R.drawable.mobile_campus_schedule_shape_schedule_item_bg_normal);
                holder.tagView.setVisibility(View.GONE);
                break;
            // Because render is false here, the tag is hidden but the container's current
            // background stays in place.
            default:
                holder.tagView.setVisibility(View.GONE);
                render = false;
                break;
        }
        if (render) {
            holder.containerView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 根据不同的日程类型设置样式
     * @param typeView
     * @param scheduleType
     */
    private void setTextStyle(TextView typeView, ScheduleType scheduleType) {
        Drawable drawable = null;
        String typeText = null;
        boolean render = true;
        // This starting value is overwritten in each case that renders and is unused otherwise.
        int bgId = R.drawable.mobile_campus_schedule_rectangle_bgdeep2yellow;

        switch (scheduleType) {
            //会议
            case OA_MY_MEETING:
            // Week plans share the meeting icon, the meeting label and the blue background.
            case MY_MEETING:
            case WEEK_PLAN:
            case OA_WEEK_PLAN:
                drawable = meetingIcon;
                typeText = "会议";
                bgId = R.drawable.mobile_campus_schedule_rectangle_bgdeep2blue;
                break;
            //日程
            case OA_CUSTOM_SCHEDULE:
            case CUSTOM_SCHEDULE:
                drawable = planIcon;
                typeText = "日程";
                bgId = R.drawable.mobile_campus_schedule_rectangle_bgdeep2yellow;
                break;
            //课程
            case COURSE:
            case CUSTOM_COURSE:
                drawable = timetableIcon;
                typeText = "课表";
                bgId = R.drawable.mobile_campus_schedule_rectangle_bgdeep2orange;
                break;
            // getScheduleType returns only the eight constants listed above, so this branch is not
            // reached from this adapter.
            default:
                render = false;
                break;
        }

        if (render && drawable!=null) {
            typeView.setText(typeText);
            typeView.setBackgroundResource(bgId);
            // setCompoundDrawables draws the drawable at its current bounds, so they are first set
            // to its minimum size; without this the icon would not appear. The padding of 6
            // between icon and text is in pixels.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            typeView.setCompoundDrawablePadding(6);
            typeView.setCompoundDrawables(drawable, null, null, null);
        }
    }

}
