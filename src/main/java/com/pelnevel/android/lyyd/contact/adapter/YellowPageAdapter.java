/*
 * Shows a sectioned directory in an ExpandableListView. Each DataListBean is a group drawn only as
 * a grey spacer, and its children are the visible rows. A group named "typeList" supplies
 * TypeListBean children drawn as title rows. Any other group supplies CommonlyPhoneListBean
 * children drawn as badge, name and number rows with message and call buttons. getChildrenCount,
 * getChild, getChildType and getChildView all branch on the group name and must keep the same
 * mapping. Button taps go to the ContactActionListener set through setListener.
 */
package com.pelnevel.android.lyyd.contact.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.contact.ContactActionListener;
import com.pelnevel.android.lyyd.contact.ContactResources;
import com.pelnevel.android.lyyd.contact.entity.YellowPage;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

import java.util.List;

public class YellowPageAdapter extends BaseExpandableListAdapter {
    /**
     * Null until setGroups is called, and getGroupCount treats null as empty. The list is stored
     * by reference.
     */
    private List<YellowPage.DataListBean> groups;
    private ContactActionListener listener;

    public void setGroups(List<YellowPage.DataListBean> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Any name other than "typeList" reads commonlyPhoneList, so that list must be non-null
        // for such groups. name itself must be non-null because equals is called on it.
        if(getGroupData(groupPosition).name.equals("typeList")) {
            return getGroupData(groupPosition).typeList.size();
        } else {
            return getGroupData(groupPosition).commonlyPhoneList.size();
        }
    }

    public YellowPage.DataListBean getGroupData(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupData(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Uses the same name test as getChildrenCount, so counts and items come from the same
        // list.
        if(getGroupData(groupPosition).name.equals("typeList")) {
            return getGroupData(groupPosition).typeList.get(childPosition);
        } else {
            return getGroupData(groupPosition).commonlyPhoneList.get(childPosition);
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The id is the position; with hasStableIds false, the list does not rely on it across
        // data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ExpandableListView expandableListView = (ExpandableListView) parent;
        // Expanding every group as it draws means the spacer never hides its children.
        expandableListView.expandGroup(groupPosition);
        // Builds a new plain View on each call, ignoring convertView, to act as the divider. It
        // gets a 12dp-high layout only when the group has children; an empty group's spacer has no
        // size set here.
        View container = new View(context);
        if(getChildrenCount(groupPosition) != 0) {
            container.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(context, 12.0F)));
        }
        container.setBackgroundColor(Color.parseColor("#f2f2f2"));
        return container;
    }

    /**
     * Must agree with the casts in getChildView: "typeList" maps to 0, "commonlyPhoneList" maps to
     * 1, and any other name falls back to 1, matching getChild.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        switch (getGroupData(groupPosition).name) {
            case "typeList":
                return 0;
            case "commonlyPhoneList":
                return 1;
        }
        return 1;
    }

    @Override
    public int getChildTypeCount() {
        // Two types, 0 and 1, as returned by getChildType. The list recycles each row only into a
        // row of the same type, which keeps the holder casts below valid.
        return 2;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        YellowPage.DataListBean data = getGroupData(groupPosition);
        // The type decides both which layout is inflated and which bean class the result of
        // getChild is cast to.
        int type = getChildType(groupPosition, childPosition);
        switch (type) {
            case 0:
                YellowGroupHolder groupHolder;
                // Inflates the title layout when nothing usable is offered; otherwise reuses the
                // YellowGroupHolder in the tag.
                if(convertView == null || convertView.getTag() == null) {
                    groupHolder = new YellowGroupHolder();
                    convertView = LayoutInflater.from(context)
                            .inflate(ContactResources.ContactLayoutIds.mobile_campus_contact_view_yellow_group, parent, false);
                    groupHolder.titleView = (TextView) convertView.findViewById(ContactResources.ContactViewIds.tvTitle);
                    convertView.setTag(groupHolder);
                } else {
                    groupHolder = (YellowGroupHolder) convertView.getTag();
                }
                YellowPage.DataListBean.TypeListBean childBean = (YellowPage.DataListBean.TypeListBean) getChild(groupPosition, childPosition);
                groupHolder.titleView.setText(childBean.MC);
                break;
            case 1:
                YellowChildHolder childHolder;
                // Inflates the phone row layout for a fresh view; otherwise reuses the
                // YellowChildHolder in the tag.
                if(convertView == null || convertView.getTag() == null) {
                    childHolder = new YellowChildHolder();
                    convertView = LayoutInflater.from(context)
                            .inflate(ContactResources.ContactLayoutIds.mobile_campus_contact_view_yellow_child, parent, false);
                    childHolder.avatarView = (ImageView) convertView.findViewById(ContactResources.ContactViewIds.img);
                    childHolder.nameView = (TextView) convertView.findViewById(ContactResources.ContactViewIds.tvName);
                    childHolder.subtitleView = (TextView) convertView.findViewById(ContactResources.ContactViewIds.tvSub);
                    childHolder.iconView = (TextView) convertView.findViewById(ContactResources.ContactViewIds.icon);
                    childHolder.messageButton = (ImageView) convertView.findViewById(ContactResources.ContactViewIds.imgMsg);
                    childHolder.messageButton = (ImageView) convertView.findViewById(ContactResources.ContactViewIds.imgMsg);
                    childHolder.phoneButton = (ImageView) convertView.findViewById(ContactResources.ContactViewIds.imgPhone);
                    convertView.setTag(childHolder);
                } else {
                    childHolder = (YellowChildHolder) convertView.getTag();
                }
                YellowPage.DataListBean.CommonlyPhoneListBean phoneBean = (YellowPage.DataListBean.CommonlyPhoneListBean) getChild(groupPosition, childPosition);
                // The badge shows the first character of MC, or nothing when MC is empty, and is
                // coloured by child position.
                if(!TextUtils.isEmpty(phoneBean.MC)) {
                    childHolder.iconView.setText(phoneBean.MC.substring(0, 1));
                    setCircleBackground(childPosition, childHolder.iconView);
                } else {
                    childHolder.iconView.setText("");
                    setCircleBackground(childPosition, childHolder.iconView);
                }
                childHolder.nameView.setText(phoneBean.MC);
                // INVISIBLE rather than GONE keeps the subtitle's space when DH is empty, so rows
                // keep their height.
                if (!TextUtils.isEmpty(phoneBean.DH)) {
                    childHolder.subtitleView.setVisibility(View.VISIBLE);
                } else {
                    childHolder.subtitleView.setVisibility(View.INVISIBLE);
                }
                childHolder.subtitleView.setText(phoneBean.DH);
                childHolder.subtitleView.setEnabled(false);
                // The call button appears only when DH is non-empty.
                if(TextUtils.isEmpty(phoneBean.DH)) {
                    childHolder.phoneButton.setVisibility(View.GONE);
                } else {
                    childHolder.phoneButton.setVisibility(View.VISIBLE);
                }
                // Action 0 is message and 1 is call. Each sends DH with an empty string as the
                // third argument.
                childHolder.messageButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onContactAction(0, phoneBean.DH, "");
                        }
                    }
                });
                childHolder.phoneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onContactAction(1, phoneBean.DH, "");
                        }
                    }
                });
                break;
            default:break;
        }

        return convertView;
    }

    public void setListener(ContactActionListener listener) {
        this.listener = listener;
    }

    /**
     * Same mapping by position % 4 as the other contact adapters. For example, child 3 gives blue,
     * and child 4 wraps back to green.
     */
    private void setCircleBackground(int position, TextView iconView) {
        switch (position % 4) {
            case 0:
                iconView.setBackgroundResource(ContactResources.ColorRes2.green_circle);
                break;
            case 1:
                iconView.setBackgroundResource(ContactResources.ColorRes2.pink_circle);
                break;
            case 2:
                iconView.setBackgroundResource(ContactResources.ColorRes2.yellow_circle);
                break;
            case 3:
                iconView.setBackgroundResource(ContactResources.ColorRes2.blue_circle);
                break;
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the title view cached in a type 0 row's tag.
     */
    static class YellowGroupHolder {
        TextView titleView;
    }

    /**
     * Holds the views of a type 1 row, cached in its tag.
     */
    static class YellowChildHolder {
        ImageView avatarView;
        TextView nameView;
        TextView subtitleView;
        TextView iconView;
        ImageView messageButton;
        ImageView phoneButton;
    }
}
