package com.pelnevel.android.lyyd.oa.todo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources.IdRes2;
import com.pelnevel.android.lyyd.oa.OaResources.LayoutRes;
import com.pelnevel.android.lyyd.oa.OaResources.OaDrawableRes;
import com.pelnevel.android.lyyd.oa.todo.entity.RowsBean;
import com.pelnevel.android.lyyd.oa.todo.entity.TodoSearch;

import java.util.List;

public class TodoSearchAdapter extends BaseExpandableListAdapter {
    /**
     * Stored as given, not copied, so addSearchList appends into the caller's own list. It is null
     * until setSearchList runs.
     */
    private List<TodoSearch> searchList;

    /**
     * Tagged onto an inflated group layout so that a recycled view skips the findViewById lookup.
     */
    static class GroupViewHolder {
        TextView groupTitle;
    }

    /**
     * Tagged onto an inflated child layout so that a recycled row reuses these view references
     * instead of searching the layout again.
     */
    static class ChildViewHolder {
        TextView title;
        TextView apply;
        TextView state;
        TextView flowState;
        TextView flowState2;
        TextView date;
    }

    /**
     * Must cover every value getGroupType returns, so the list only hands back a convertView of
     * the same type: 0 is a titled header and 1 is an empty placeholder.
     */
    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    // 没有子项的分组使用类型 1，显示为空视图
    @Override
    public int getGroupType(int groupPosition) {
        return (getSearch(groupPosition).rows == null || getSearch(groupPosition).rows.size() <= 0) ? 1 : 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getRow(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups, so the adapter can be attached before setSearchList
        // is called.
        return searchList == null ? 0 : searchList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Null rows count as zero children, which matches group type 1 in getGroupType.
        return getSearch(groupPosition).rows == null ? 0 : getSearch(groupPosition).rows.size();
    }

    public void setSearchList(List<TodoSearch> searchList) {
        this.searchList = searchList;
        notifyDataSetChanged();
    }

    public void addSearchList(List<TodoSearch> add) {
        // Needs an earlier setSearchList call with a mutable list, because appending to a null
        // list throws NullPointerException and an unmodifiable list throws
        // UnsupportedOperationException.
        searchList.addAll(add);
        notifyDataSetChanged();
    }

    public TodoSearch getSearch(int position) {
        return searchList.get(position);
    }

    public RowsBean getRow(int groupPosition, int childPosition) {
        // Assumes rows is non-null; the list only asks for child positions below getChildrenCount,
        // which is 0 when rows is null.
        return getSearch(groupPosition).rows.get(childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getSearch(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The parent must be the ExpandableListView itself for the cast below. The group is
        // expanded each time its header is drawn, which keeps all results open without a tap.
        Context context = parent.getContext();
        ((ExpandableListView) parent).expandGroup(groupPosition);
        switch (getGroupType(groupPosition)) {
            case 0:
                GroupViewHolder holder;
                TodoSearch search;
                // Inflates and tags the header only when no recycled view is offered.
                // getGroupTypeCount guarantees that any convertView here came from type 0, so its
                // tag is a GroupViewHolder.
                if (convertView == null) {
                    holder = new GroupViewHolder();
                    convertView = LayoutInflater.from(context).inflate(LayoutRes.mobile_campus_oa_view_todo_search_group, parent, false);
                    holder.groupTitle = (TextView) convertView.findViewById(IdRes2.tvTitle);
                    convertView.setTag(holder);
                } else {
                    holder = (GroupViewHolder) convertView.getTag();
                }
                search = getSearch(groupPosition);
                holder.groupTitle.setText(search.name);
                break;
            case 1:
                // Always builds a fresh content-less View and ignores convertView, so a group with
                // no rows shows nothing above its (absent) children.
                convertView = new View(context);
                break;
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        Context context = parent.getContext();
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutRes.mobile_campus_oa_view_item_todo_child, parent, false);
            holder.title = (TextView) convertView.findViewById(IdRes2.tvTitle);
            holder.apply = (TextView) convertView.findViewById(IdRes2.tvApply);
            holder.state = (TextView) convertView.findViewById(IdRes2.tvState);
            holder.flowState = (TextView) convertView.findViewById(IdRes2.tvFlowState);
            holder.flowState2 = (TextView) convertView.findViewById(IdRes2.tvFlowState2);
            holder.date = (TextView) convertView.findViewById(IdRes2.tvDate);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Title, applicant and date come straight from the bean. flowState and flowState2 keep
        // whatever text the inflated layout holds.
        RowsBean rowsBean = getRow(groupPosition, childPosition);
        holder.title.setText(rowsBean.subject);
        holder.apply.setText("申请人：" + rowsBean.author_cn);
        holder.date.setText(rowsBean.docCreated);
        // Must run on every bind, because a recycled row still carries the previous row's label
        // visibility and background.
        applyPriority(context, rowsBean.hj, holder.state);
        return convertView;
    }

    /**
     * Maps the hj priority text to a background shape and visibility: "一般" and any unlisted value
     * hide the label, while the five listed levels show it. For example, "特急" gets the urgent
     * shape, becomes visible and reads "特急". A null hj throws NullPointerException in the switch.
     */
    private void applyPriority(Context context, String hj, TextView state) {
        Drawable shape = null;
        switch (hj) {
            case "一般":
                shape = null;
                state.setVisibility(View.GONE);
                break;
            case "特提":
                shape = context.getResources().getDrawable(OaDrawableRes.mobile_campus_oa_shape_todo_tethys);
                state.setVisibility(View.VISIBLE);
                break;
            case "特急":
                shape = context.getResources().getDrawable(OaDrawableRes.mobile_campus_oa_shape_todo_urgent);
                state.setVisibility(View.VISIBLE);
                break;
            case "加急":
                shape = context.getResources().getDrawable(OaDrawableRes.mobile_campus_oa_shape_todo_jaiji);
                state.setVisibility(View.VISIBLE);
                break;
            case "平急":
                shape = context.getResources().getDrawable(OaDrawableRes.mobile_campus_oa_shape_todo_pingji);
                state.setVisibility(View.VISIBLE);
                break;
            case "急件":
                shape = context.getResources().getDrawable(OaDrawableRes.mobile_campus_oa_shape_todo_jijian);
                state.setVisibility(View.VISIBLE);
                break;
            default:
                state.setVisibility(View.GONE);
                break;
        }
        // Runs after the switch for every case. A null shape clears a background left on a
        // recycled view, and the text is set even when the label is hidden.
        state.setText(hj);
        state.setBackgroundDrawable(shape);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive click events from the list.
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
