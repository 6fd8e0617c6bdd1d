/*
 * Feeds an ExpandableListView with groups of people, each group headed by its bmmc text and
 * holding a userList, and keeps a single-choice selection of one person. Every group is expanded
 * as its header is bound, and each person row shows a colored initial, the name XM and a checkbox
 * that mirrors the selection map. Tapping a row, when a child click listener is set, replaces the
 * selection with that person under a "group-child" key, forwards the tap to the listener and
 * redraws the list. setGroups clears the selection, so a selection only holds for one data set.
 */
package com.pelnevel.android.lyyd.oa.selector.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.oa.selector.entity.SearchSelect;

import java.util.HashMap;
import java.util.List;

public class SearchSelectAdapter extends BaseExpandableListAdapter {

    /**
     * Only when this is set does a row tap change the selection; while it is null a tap just
     * redraws the list.
     */
    private ExpandableListView.OnChildClickListener childClickListener;
    private List<SearchSelect> groups;
    /**
     * Selected people keyed by "groupPosition-childPosition", e.g. "1-3"; the row click handler
     * leaves at most one entry in it.
     */
    private HashMap<String, SearchSelect.UserListBean> selectedUsers = new HashMap<>();

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    public void setOnChildClickListener(ExpandableListView.OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public void setGroups(List<SearchSelect> groups) {
        // Old position keys would point at different people in the new groups, so the selection
        // is cleared.
        selectedUsers.clear();
        this.groups = groups;
        notifyDataSetChanged();
    }

    /**
     * Returns the live map rather than a copy, so changes made through it also change which
     * checkboxes are drawn checked.
     */
    public HashMap<String, SearchSelect.UserListBean> getSelectedUsers() {
        return selectedUsers;
    }

    @Override
    public int getGroupCount() {
        return null == groups ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getGroupItem(groupPosition).userList.isEmpty() ? 0 : getGroupItem(groupPosition).userList.size();
    }

    public SearchSelect getGroupItem(int groupPosition) {
        return groups.get(groupPosition);
    }

    public SearchSelect.UserListBean getChildItem(int groupPosition, int childPosition) {
        return getGroupItem(groupPosition).userList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child reports id 0, and that is the id value passed to the child click listener.
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ExpandableListView expandableListView = (ExpandableListView) parent;
        // Expanding on every bind keeps all groups open; a group that gets collapsed is reopened
        // the next time its header is bound.
        expandableListView.expandGroup(groupPosition);
        GroupHolder holder;
        // Recycled headers carry their holder in the tag, so findViewById runs only when a new
        // header is inflated.
        if (null == convertView) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_oa_view_todo_search_group, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        SearchSelect searchSelect = getGroupItem(groupPosition);
        holder.titleView.setText(searchSelect.bmmc);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        Context context = parent.getContext();
        ChildHolder holder;
        if (null == convertView) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_oa_view_todo_search_child, parent, false);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);
            holder.iconView = (TextView) convertView.findViewById(R.id.icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            holder.subView = (TextView) convertView.findViewById(R.id.tvSub);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.layoutContainer);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        SearchSelect.UserListBean item = getChildItem(groupPosition, childPosition);

        // Rows always show the text initial and hide the image view, resetting whatever a recycled
        // row showed before.
        holder.imageView.setVisibility(View.GONE);
        holder.iconView.setVisibility(View.VISIBLE);
        // The icon shows the first character of XM, e.g. "Zhang" gives "Z"; an empty or null name
        // leaves it blank but still colored.
        if (!TextUtils.isEmpty(item.XM)) {
            holder.iconView.setText(item.XM.substring(0, 1));
            setTextBackground(childPosition, holder.iconView);
        } else {
            holder.iconView.setText("");
            setTextBackground(childPosition, holder.iconView);
        }
        holder.nameView.setText(item.XM);

        // 选中项以 "组位置-子位置" 为键
        String checkKey = groupPosition + "-" + childPosition;
        // Checked state comes only from the map, so a recycled checkbox never keeps the state of
        // the person it showed before.
        if (selectedUsers.containsKey(checkKey)) {
            holder.checkBox.setChecked(true);
        } else holder.checkBox.setChecked(false);

        final String finalCheckKey = checkKey;
        // Set again on each bind so the captured positions match the person this recycled row now
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != childClickListener) {
                    // 单选：只保留当前点击的人员
                    selectedUsers.clear();
                    // After the clear, e.g. tapping group 0 child 2 leaves only "0-2" selected.
                    selectedUsers.put(finalCheckKey, getChildItem(groupPosition, childPosition));
                    childClickListener.onChildClick((ExpandableListView) parent, v, groupPosition, childPosition, getChildId(groupPosition, childPosition));
                }
                // Redrawing updates every visible checkbox, which unchecks the row that was
                // selected before.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Cycles four circle colors by child index, 0 green, 1 pink, 2 yellow, 3 blue; child 5 gives 5
     * % 4 = 1, pink. Colors restart in each group because the index is per group.
     */
    private void setTextBackground(int childPosition, TextView textView) {
        switch (childPosition % 4) {
            case 0:
                textView.setBackgroundResource(R.drawable.green_circle);
                break;
            case 1:
                textView.setBackgroundResource(R.drawable.pink_circle);
                break;
            case 2:
                textView.setBackgroundResource(R.drawable.yellow_circle);
                break;
            case 3:
                textView.setBackgroundResource(R.drawable.blue_circle);
                break;
        }
    }

    /**
     * Caches the header's title view in the header view's tag.
     */
    static class GroupHolder {
        TextView titleView;
    }

    /**
     * Caches a child row's views in its tag so recycled rows skip findViewById.
     */
    static class ChildHolder {
        CheckBox checkBox;
        TextView iconView;
        TextView nameView;
        ImageView imageView;
        TextView subView;
        RelativeLayout container;
    }

}
