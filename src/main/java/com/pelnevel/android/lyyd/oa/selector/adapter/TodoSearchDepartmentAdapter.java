/*
 * Lists departments found by a department search in the to-do person selector, showing each name
 * and a next button. A tap on the button passes the department code to a listener the owner
 * registers. Rows are inflated from the search-department layout and recycled through a ViewHolder
 * kept in the tag.
 */
package com.pelnevel.android.lyyd.oa.selector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.selector.entity.Department;

import java.util.List;

/**
 * (2)待办事宜人员选择：搜索 部门
 */
public class TodoSearchDepartmentAdapter extends BaseAdapter {
    /**
     * The search results list is held by reference, not copied; null shows no rows.
     */
    private List<Department.DepartmentListBean> data;
    private OnClickNextListener onClickNextListener;

    public void setData(List<Department.DepartmentListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Department.DepartmentListBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Context context = parent.getContext();
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(OaResources.LayoutRes.mobile_campus_oa_view_todo_search_department, parent, false);
            holder.checkBox = convertView.findViewById(OaResources.IdRes2.cb);
            holder.titleView = convertView.findViewById(OaResources.IdRes2.tvTitle);
            holder.nextView = convertView.findViewById(OaResources.IdRes2.tvNext);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Department.DepartmentListBean department = getItem(position);

        // The cast requires the adapter to sit in a ListView; another parent throws
        // ClassCastException.
        ListView listView = (ListView) parent;

        holder.titleView.setText(department.BMMC);

        // Rebound on every call so a recycled row sends the code of the department it now shows;
        // the button's visibility is not changed here.
        holder.nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickNextListener != null) {
                    onClickNextListener.onNextClicked(department.BMDM);
                }
            }
        });

        return convertView;
    }

    /**
     * Keeps one listener only: a later call replaces it, and null turns taps into no-ops.
     */
    public void setOnClickNextListener(OnClickNextListener onClickNextListener) {
        this.onClickNextListener = onClickNextListener;
    }

    static class ViewHolder {
        CheckBox checkBox;
        TextView titleView;
        TextView nextView;
    }


    public interface OnClickNextListener {
        void onNextClicked(String code);
    }
}
