/*
 * Expandable list adapter that shows work-apply processes grouped under folder headers, with each
 * child row naming one WorkApply. setGroups copies the groups into an owned list and refreshes.
 * getGroupView forces each group open as it binds. getChildView wires each row to the
 * ScreenClickListener, passing the WorkApply at that group and child position.
 */
package com.pelnevel.android.lyyd.oa.workapply.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources.IdRes2;
import com.pelnevel.android.lyyd.oa.OaResources.LayoutRes;
import com.pelnevel.android.lyyd.oa.workapply.entity.ScreenGroup;
import com.pelnevel.android.lyyd.oa.workapply.entity.WorkApply;

import java.util.ArrayList;
import java.util.List;

public class ScreenExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Owned list filled by setGroups and never reassigned, so the list object a caller passes in
     * is not held.
     */
    private List<ScreenGroup> groups = new ArrayList<>();

    private ScreenClickListener listener;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getWorkApply(groupPosition,childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getScreenGroup(groupPosition);
    }

    public void setListener(ScreenClickListener listener) {
        this.listener = listener;
    }

    /**
     * The argument must be non-null, since addAll rejects null; an empty list clears the adapter.
     */
    public void setGroups(List<ScreenGroup> groups) {
        this.groups.clear();
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose data is null reports zero children rather than failing.
        return groups.get(groupPosition).data == null ? 0 : groups.get(groupPosition).data.size();
    }

    public ScreenGroup getScreenGroup(int groupPosition) {
        return groups.get(groupPosition);
    }
    public WorkApply getWorkApply(int groupPosition,int childPossition) {
        // Throws for out-of-range positions, and for a group whose data is null.
        return groups.get(groupPosition).data.get(childPossition);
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        // groups are always shown expanded
        ExpandableListView elv = (ExpandableListView)parent;
        // Runs on every bind, so any group bound here ends up expanded.
        elv.expandGroup(groupPosition);
        GroupViewHolder vh = null;
        // Inflates and caches the holder only for a fresh view; recycled views reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.mobile_campus_oa_groupitem_screen, parent, false);
            vh = new GroupViewHolder(convertView);
            vh.nameText = (TextView)convertView.findViewById(IdRes2.group_name);
            convertView.setTag(vh);
        } else {
            vh = (GroupViewHolder) convertView.getTag();
        }
        vh.nameText.setText(getScreenGroup(groupPosition).folderName);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        GroupViewHolder vh = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutRes.mobile_campus_oa_childitem_screen, parent, false);
            // Child rows reuse GroupViewHolder, here holding the child_name text view.
            vh = new GroupViewHolder(convertView);
            vh.nameText = (TextView)convertView.findViewById(IdRes2.child_name);
            convertView.setTag(vh);
        } else {
            vh = (GroupViewHolder) convertView.getTag();
        }
        vh.nameText.setText(getWorkApply(groupPosition, childPosition).processName);
       // The listener is replaced on each bind so a recycled row reports the positions it now
       // shows; the WorkApply is looked up again at click time.
       vh.rootView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
              if (listener != null)
                  listener.onApplyClick(getWorkApply(groupPosition, childPosition));
           }
       });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable through the list itself; taps reach ScreenClickListener
        // through the row's own click listener.
        return false;
    }

    class GroupViewHolder {
        View rootView;
        private TextView nameText;

        GroupViewHolder(View v) {
            this.rootView = v;
        }
    }

    public interface ScreenClickListener {
        void onApplyClick(WorkApply apply);
    }
}
