/*
 * Binds an ExpandableListView whose groups are RecordsDetail.DatalistBean items and whose children
 * are each group's data list of DataBean items. setGroups installs the list and refreshes the
 * view. The list then calls the count, item and view methods, all of which read that one groups
 * field. Each group row expands its own group when it is bound and picks its title, icon and top
 * margin from the group's name. Each child row shows the room's QSH and shows the add icon only
 * for TYPE "1".
 */
package com.pelnevel.android.lyyd.inspection.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.inspection.InspectionResource;
import com.pelnevel.android.lyyd.inspection.entity.RecordsDetail;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

import java.util.List;

public class InspectionExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Set through setGroups. While it is null, getGroupCount reports zero, so the list asks for no
     * groups or children.
     */
    public List<RecordsDetail.DatalistBean> groups;

    @Override
    public Object getChild(int i, int i1) {
        return getChildItem(i, i1);
    }

    @Override
    public Object getGroup(int i) {
        return getGroupItem(i);
    }

    /**
     * Takes a raw List and assigns it unchecked, so every element must be a
     * RecordsDetail.DatalistBean or the cast fails later in getGroupItem. The list is held as
     * given, not copied.
     */
    public void setGroups(List groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups == null?0:groups.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // The list only asks about positions below getGroupCount, so groups is set here. A group
        // whose data is null counts as having no children.
        return groups.get(i).data == null?0:groups.get(i).data.size();
    }

    public RecordsDetail.DatalistBean getGroupItem(int i) {
        return groups.get(i);
    }

    public RecordsDetail.DatalistBean.DataBean getChildItem(int i, int i1) {
        return groups.get(i).data.get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are plain positions. Children in different groups share ids, such as child 0 of
        // groups 0 and 1, which is why hasStableIds returns false.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Every bind expands group i before the row is built, so groups always show open and can't
     * stay collapsed. The cast means this adapter only works inside an ExpandableListView.
     */
    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        ((ExpandableListView) viewGroup).expandGroup(i);

        GroupHolder groupHolder;
        Context context = viewGroup.getContext();
        // A recycled row keeps its GroupHolder in the tag, so the title lookup runs once per
        // inflated row.
        if (view == null) {
            groupHolder = new GroupHolder();
            view = LayoutInflater.from(context).inflate(InspectionResource.Layout.inspection_item_group, viewGroup, false);
            groupHolder.title = (TextView) view.findViewById(InspectionResource.Id.tvGoupName);
            view.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) view.getTag();
        }

        RecordsDetail.DatalistBean datalistBean = getGroupItem(i);
        // Width -1 is MATCH_PARENT and the height is 40dp converted to pixels. A fresh params
        // object is built on each bind, so a recycled row never keeps the 12dp margin from another
        // group kind.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, DensityUtil2.dpToPx(context, 40.0F));
        Drawable drawable;
        // Only the exact name "notCheckList" gets the first title and the check icon. Any other
        // name falls to the second title, the evaluate icon and the top margin.
        if (datalistBean.name.equals("notCheckList")) {
            groupHolder.title.setLayoutParams(layoutParams);
            groupHolder.title.setText("待检查寝室");
            drawable = context.getResources().getDrawable(InspectionResource.Drawable2.inspection_check);
        } else {
            // A 12dp top margin spaces this group's header from the rows above it.
            layoutParams.setMargins(0,DensityUtil2.dpToPx(context,12.0F),0,0);
            groupHolder.title.setLayoutParams(layoutParams);
            groupHolder.title.setText("待评价寝室");
            drawable = context.getResources().getDrawable(InspectionResource.Drawable2.inspection_evaluate);
        }
        // Places the chosen icon on the left of the title at its intrinsic size and clears the
        // other three sides.
        groupHolder.title.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ChildHolder childHolder;
        Context context = viewGroup.getContext();
        if (view == null) {
            childHolder = new ChildHolder();
            view = LayoutInflater.from(context).inflate(InspectionResource.Layout.inspection_view_item, viewGroup, false);
            childHolder.nameView = (TextView) view.findViewById(InspectionResource.Id.tvName);
            childHolder.addButton = (ImageView) view.findViewById(InspectionResource.Id.imgAdd);
            view.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) view.getTag();
        }

        RecordsDetail.DatalistBean.DataBean childItem = getChildItem(i, i1);
        // The icon is set to GONE in the other branch because a recycled row may still show it
        // from a TYPE "1" child.
        if (childItem.TYPE.equals("1")) {
            childHolder.addButton.setVisibility(View.VISIBLE);
        } else {
            childHolder.addButton.setVisibility(View.GONE);
        }
        // For QSH "305" the text becomes "305 寝室", with a space between the number and the label.
        childHolder.nameView.setText(childItem.QSH+" "+"寝室");
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    static class GroupHolder {
        TextView title;
    }

    static class ChildHolder {
        TextView nameView;
        ImageView addButton;

    }
}
