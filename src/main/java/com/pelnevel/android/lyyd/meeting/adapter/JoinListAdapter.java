/*
 * Feeds an ExpandableListView with meeting groups, each JoinList holding a DATA list of meeting
 * entries. setGroups replaces the whole list and refreshes, while appendChildren adds entries to
 * the group at index 1. getGroupView re-expands each group every time it is drawn and hides a
 * group's title when the group has no entries. getChildView fills a recycled row from one entry,
 * then applies IS_JOIN, IS_CURRENT_USER_PLAN, STATUS and the group TYPE in that order, with later
 * steps overriding the icon and day colour chosen by earlier ones.
 */
package com.pelnevel.android.lyyd.meeting.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.MeetingResources;
import com.pelnevel.android.lyyd.meeting.entity.JoinList;
import com.pelnevel.android.lyyd.meeting.util.DateFormatUtil;

import java.util.List;

public class JoinListAdapter extends BaseExpandableListAdapter {

    /**
     * Null until setGroups is called; only getGroupCount tolerates null, so every other accessor
     * needs setGroups first. The list is kept by reference, so appendChildren changes the elements
     * of the caller's list.
     */
    private List<JoinList> groups;

    public JoinListAdapter() {
        super();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition,childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child and group id is 0, and hasStableIds returns false, so the list cannot use
        // ids to track rows across data changes.
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null DATA counts as zero children, but getChildItem dereferences DATA without this
        // check.
        return getGroupItem(groupPosition).DATA == null ? 0 : getGroupItem(groupPosition).DATA.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Indexes groups directly and throws IndexOutOfBoundsException for a position outside the
     * list.
     */
    public JoinList getGroupItem(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * Always targets the group at index 1, so it needs at least two groups and a non-null DATA
     * list there; notifyDataSetChanged then redraws the list so the new rows appear.
     */
    public void appendChildren(List<JoinList.DATABean> children){
        JoinList joinList = getGroupItem(1);
        joinList.DATA.addAll(children);
        notifyDataSetChanged();
    }

    public JoinList.DATABean getChildItem(int groupPosition, int childPosition) {
        return getGroupItem(groupPosition).DATA.get(childPosition);
    }


    /**
     * Replaces the groups by reference and redraws; passing null empties the list, because
     * getGroupCount then reports 0.
     */
    public void setGroups(List<JoinList> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        Context context = parent.getContext();
        ((ExpandableListView) parent).expandGroup(groupPosition);

        // The row is inflated only when no recycled view is offered; its TextView is cached in the
        // view's tag, so recycled views skip findViewById.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(MeetingResources.Layout.mobile_campus_meeting_view_main_group, parent, false);
            holder.title = (TextView) convertView.findViewById(MeetingResources.Id.tvTitle);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        JoinList mainListData = getGroupItem(groupPosition);
        holder.title.setText(mainListData.NAME);

        // A group whose DATA is null or empty shows no title, so a header with no entries under it
        // takes no visible text.
        if (mainListData.DATA != null && !mainListData.DATA.isEmpty()) {
            holder.title.setVisibility(View.VISIBLE);
        } else {
            holder.title.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        Context context = parent.getContext();

        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(MeetingResources.Layout.mobile_campus_meeting_view_main_child, parent, false);
            holder.title = (TextView) convertView.findViewById(MeetingResources.Id.tvTitle);
            holder.location = (TextView) convertView.findViewById(MeetingResources.Id.tvLocation);
            holder.time = (TextView) convertView.findViewById(MeetingResources.Id.tvTime);
            holder.day = (TextView) convertView.findViewById(MeetingResources.Id.tvDay);
            holder.stateImage = (ImageView) convertView.findViewById(MeetingResources.Id.imgState);
            holder.cancelImage = (ImageView) convertView.findViewById(MeetingResources.Id.imgCancel);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        JoinList.DATABean childItem = getChildItem(groupPosition, childPosition);

        holder.title.setText(childItem.TITLE);
        holder.location.setText(childItem.ADDRESS);
        holder.time.setText(DateFormatUtil.formatRange(childItem.KSSJ,childItem.JSSJ));
        // The day label is "周" followed by WEEK, so WEEK 3 shows as "周3".
        holder.day.setText("周" + childItem.WEEK);
        //列表图标状态由 IS_JOIN 提供
        switch (childItem.IS_JOIN) {
            // 0 and 1 choose the attend icon and the day colour; any other value sets resource 0
            // to clear the image, so a recycled row does not keep the previous entry's icon.
            case 0:
                holder.stateImage.setImageResource(MeetingResources.DrawableRes2.mobile_campus_meeting_no_attend);
                holder.day.setTextColor(context.getResources().getColor(MeetingResources.Color2.common_color_3));
                break;
            case 1:
                holder.stateImage.setImageResource(MeetingResources.DrawableRes2.mobile_campus_meeting_attend);
                holder.day.setTextColor(context.getResources().getColor(MeetingResources.Color2.mobile_campus_primary_color));
                break;
            default:
                holder.stateImage.setImageResource(0);
                holder.day.setTextColor(context.getResources().getColor(MeetingResources.Color2.common_color_3));
                break;
        }

        // "1" replaces the state icon chosen above with the "my" icon, and "0" keeps it. A null
        // IS_CURRENT_USER_PLAN throws NullPointerException, because switching on a null String
        // does.
        switch (childItem.IS_CURRENT_USER_PLAN) {
            case "0":
                break;
            case "1":
                holder.stateImage.setImageResource(MeetingResources.DrawableRes2.mobile_campus_meeting_my);
                break;
        }

        // STATUS "0" shows the cancel icon, greys the day and clears the state icon unless
        // IS_CURRENT_USER_PLAN is "1". Any other STATUS clears the cancel icon so a recycled row
        // loses it.
        if (!TextUtils.isEmpty(childItem.STATUS) && childItem.STATUS.equals("0")) {
            holder.cancelImage.setImageResource(MeetingResources.DrawableRes2.mobile_campus_meeting_cancel);
            holder.day.setTextColor(context.getResources().getColor(MeetingResources.Color2.common_color_3));
            if (!childItem.IS_CURRENT_USER_PLAN.equals("1")){
                holder.stateImage.setImageResource(0);
            }
        } else {
            holder.cancelImage.setImageResource(0);
        }

        // This runs last, so in a "join" group it decides the day colour: the primary colour when
        // IS_CURRENT_USER_PLAN is "0", grey otherwise. For example, IS_JOIN 1, STATUS "0" and plan
        // "0" give primary, then grey, then primary again. Other TYPE values keep the colour
        // chosen earlier.
        switch (getGroupItem(groupPosition).TYPE) {
            case "join":
                switch (childItem.IS_CURRENT_USER_PLAN) {
                    case "0":
                        holder.day.setTextColor(context.getResources().getColor(MeetingResources.Color2.mobile_campus_primary_color));
                        break;
                    default:
                        holder.day.setTextColor(context.getResources().getColor(MeetingResources.Color2.common_color_3));
                        break;
                }
        }

        return convertView;
    }

    static class GroupViewHolder {
        TextView title;
    }

    static class ChildViewHolder {
        TextView title;
        TextView location;
        TextView time;
        TextView day;
        ImageView stateImage;
        ImageView cancelImage;
    }
}
