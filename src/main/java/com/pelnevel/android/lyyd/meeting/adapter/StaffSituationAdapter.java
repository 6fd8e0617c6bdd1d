/*
 * Backs an ExpandableListView of meeting attendance groups, where each EXTRABean's TYPE is
 * "JOIN_LIST", "NO_JOIN_LIST" or "UNCONFIRMED_LIST". A "JOIN_LIST" or "UNCONFIRMED_LIST" group has
 * a single child, its whole DATA list, shown in a grid through a new
 * MeetingStaffHorizontalAdapter. A "NO_JOIN_LIST" group has one row per DATA entry, showing an
 * initial, the name and BCJYY. getChildType, getChild and getChildView all switch on the same
 * TYPE, so the object returned for a child matches the layout and cast used to draw it. Groups are
 * re-expanded whenever they are drawn.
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
import com.pelnevel.android.lyyd.meeting.entity.MeetingObj;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.GridViewInScrollView;

import java.util.ArrayList;

public class StaffSituationAdapter extends BaseExpandableListAdapter {

    /**
     * Handed to each grid adapter when getChildView binds it. It must be set before binding,
     * because grids already bound keep the listener they were given.
     */
    private MeetingStaffHorizontalAdapter.OnClickMinusListener minusListener;

    /**
     * Null until setItems is called; only getGroupCount checks for null.
     */
    private ArrayList<MeetingObj.EXTRABean> items;

    public StaffSituationAdapter() {
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getItem(groupPosition);
    }

    public void setItems(ArrayList<MeetingObj.EXTRABean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;

        // For example, a "JOIN_LIST" group with five people has 1 child, the grid, while a
        // "NO_JOIN_LIST" group with three people has 3. An unknown TYPE gives 0, and a null TYPE
        // throws NullPointerException.
        switch (getItem(groupPosition).TYPE) {
            case "JOIN_LIST":
            case "UNCONFIRMED_LIST":
                count = 1;
                break;
            case "NO_JOIN_LIST":
                count = getItem(groupPosition).DATA == null ? 0 : getItem(groupPosition).DATA.size();
                break;
        }

        return count;
    }

    public MeetingObj.EXTRABean getItem(int position) {
        return items.get(position);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the whole DATA list for grid groups and a single DATABean for "NO_JOIN_LIST". An
        // unknown TYPE returns null.
        Object child = null;
        switch (getItem(groupPosition).TYPE) {
            case "JOIN_LIST":
            case "UNCONFIRMED_LIST":
                child = getItem(groupPosition).DATA;
                break;
            case "NO_JOIN_LIST":
                child = getItem(groupPosition).DATA.get(childPosition);
                break;
        }
        return child;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        View view = convertView;
        // getChildTypeCount returns 2, which matches the values used here, so the list only hands
        // back a convertView that was inflated for the same type, and the tag cast matches.
        switch (getChildType(groupPosition, childPosition)) {
            case 0:
                HorizontalChildViewHolder holder0;
                if (convertView == null) {
                    holder0 = new HorizontalChildViewHolder();
                    convertView = LayoutInflater.from(context).inflate(MeetingResources.Layout.mobile_campus_meeting_item_view_staff_situation_horizontal_child, parent, false);
                    holder0.gridView = (GridViewInScrollView) convertView.findViewById(MeetingResources.Id.gridView);
                    holder0.gridView.setBackgroundColor(context.getResources().getColor(MeetingResources.Color2.white));
                    // 12dp is converted to pixels so the grid's inner padding is the same on any
                    // screen density.
                    int padding = DensityUtil2.dpToPx(context, 12.0F);
                    holder0.gridView.setPadding(padding, padding, padding, padding);
                    convertView.setTag(holder0);
                } else {
                    holder0 = (HorizontalChildViewHolder) convertView.getTag();
                }
                // A new grid adapter is built on every bind, carrying the current minusListener.
                // Any exception in this block is only printed, and the grid keeps the adapter it
                // had before.
                try {
                    ArrayList<MeetingObj.EXTRABean.DATABean> children = (ArrayList<MeetingObj.EXTRABean.DATABean>) getChild(groupPosition, childPosition);
                    MeetingStaffHorizontalAdapter horizontalAdapter = new MeetingStaffHorizontalAdapter();
                    horizontalAdapter.setDatas(children);
                    horizontalAdapter.setOnClickMinusListener(minusListener);
                    holder0.gridView.setAdapter(horizontalAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                view = convertView;
                break;
            case 1:
                VerticalChildViewHolder holder;
                if (convertView == null) {
                    holder = new VerticalChildViewHolder();
                    convertView = LayoutInflater.from(context).inflate(MeetingResources.Layout.mobile_campus_meeting_item_view_staff_situation_vertical_child, parent, false);
                    holder.nameView = (TextView) convertView.findViewById(MeetingResources.Id.tvName);
                    holder.subView = (TextView) convertView.findViewById(MeetingResources.Id.tvSub);
                    holder.iconView = (TextView) convertView.findViewById(MeetingResources.Id.icon);
                    holder.avatarView = (ImageView) convertView.findViewById(MeetingResources.Id.img);
                    convertView.setTag(holder);
                } else {
                    holder = (VerticalChildViewHolder) convertView.getTag();
                }
                // Type 1 is returned only for "NO_JOIN_LIST", for which getChild returns a single
                // DATABean, so this cast matches.
                MeetingObj.EXTRABean.DATABean item = (MeetingObj.EXTRABean.DATABean) getChild(groupPosition, childPosition);
                // Both branches set the circle background, so a recycled row always gets the
                // colour for its own position.
                if (!TextUtils.isEmpty(item.YHNAME)) {
                    holder.iconView.setText(String.valueOf(item.YHNAME.substring(0, 1)));
                    setCircleBackground(childPosition, holder.iconView);
                } else {
                    holder.iconView.setText("");
                    setCircleBackground(childPosition, holder.iconView);
                }

                holder.nameView.setText(item.YHNAME);
                // The BCJYY line is hidden when it is empty, so rows without it take no extra
                // height.
                if (!TextUtils.isEmpty(item.BCJYY)) {
                    holder.subView.setText(item.BCJYY);
                    holder.subView.setVisibility(View.VISIBLE);
                } else {
                    holder.subView.setVisibility(View.GONE);
                }
                view = convertView;
                break;
        }

        return view;
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Unknown TYPE values fall to type 0, but getChildrenCount gives such groups no children,
        // so they are never drawn as a grid.
        int type = 0;

        switch (getItem(groupPosition).TYPE) {
            case "NO_JOIN_LIST":
                type = 1;
                break;
            case "JOIN_LIST":
            case "UNCONFIRMED_LIST":
            default:
                type = 0;
                break;
        }

        return type;
    }


    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ((ExpandableListView) parent).expandGroup(groupPosition);
        GroupViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(context).inflate(MeetingResources.Layout.mobile_campus_meeting_item_view_staff_situation_group, parent, false);
            holder.titleView = (TextView) convertView.findViewById(MeetingResources.Id.tvTitle);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        MeetingObj.EXTRABean groupData = getItem(groupPosition);
        // The title shows the group's LENGTH count, e.g. a "JOIN_LIST" group with LENGTH 4 shows
        // "拟参加（4人)". An unknown TYPE leaves the text a recycled view already had.
        switch (getItem(groupPosition).TYPE) {
            case "JOIN_LIST":
                holder.titleView.setText("拟参加" + "（" + String.valueOf(getItem(groupPosition).LENGTH) + "人)");
                break;
            case "NO_JOIN_LIST":
                holder.titleView.setText("不参加" + "（" + String.valueOf(getItem(groupPosition).LENGTH) + "人)");
                break;
            case "UNCONFIRMED_LIST":
                holder.titleView.setText("未回应是否参加" + "（" + String.valueOf(getItem(groupPosition).LENGTH) + "人)");
                break;
        }
        view = convertView;
        return view;
    }

    /**
     * Cycles through four circle drawables by position modulo 4, so position 5 gives 1 and the
     * pink circle.
     */
    private void setCircleBackground(int i, TextView iconView) {
        switch (i % 4) {
            case 0:
                iconView.setBackgroundResource(MeetingResources.Drawable2.green_circle);
                break;
            case 1:
                iconView.setBackgroundResource(MeetingResources.Drawable2.pink_circle);
                break;
            case 2:
                iconView.setBackgroundResource(MeetingResources.Drawable2.yellow_circle);
                break;
            case 3:
                iconView.setBackgroundResource(MeetingResources.Drawable2.blue_circle);
                break;
        }
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // No child is selectable; interaction inside the grid goes through the minus listener.
        return false;
    }

    public void setMinusListener(MeetingStaffHorizontalAdapter.OnClickMinusListener listener) {
        this.minusListener = listener;
    }

    static class HorizontalChildViewHolder {
        GridViewInScrollView gridView;
    }

    static class VerticalChildViewHolder {
        TextView nameView;
        TextView subView;
        TextView iconView;
        ImageView avatarView;
    }

    static class GroupViewHolder {
        TextView titleView;
    }

}
