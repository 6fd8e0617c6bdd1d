/*
 * Lists departments already chosen in the to-do person selector, showing each department name and
 * a "next level" button for its sub-departments. The button shows only for departments that have
 * children and whose row is not checked in the hosting ListView. A tap hands the department code
 * to a listener the owner sets.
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
 * (3)待办事宜人员选择：选中的 部门
 */
public class TodoDepartmentSelectedAdapter extends BaseAdapter {
    /**
     * Held by reference rather than copied; null shows no rows.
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
                    .inflate(OaResources.LayoutRes.mobile_campus_oa_view_todo_department, parent, false);
            holder.checkBox = convertView.findViewById(OaResources.IdRes2.cb);
            holder.titleView = convertView.findViewById(OaResources.IdRes2.tvTitle);
            holder.nextView = convertView.findViewById(OaResources.IdRes2.tvNext);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Department.DepartmentListBean department = getItem(position);

        //已选中的部门不显示“下一级”入口
        ListView listView = (ListView) parent;

        holder.titleView.setText(department.BMMC);

        // Cases in order: isChildren "0" hides the button whatever the selection; otherwise a
        // checked row hides it; otherwise it is visible. isChildren must be non-null or equals
        // throws.
        if (department.isChildren.equals("0")) {
            holder.nextView.setVisibility(View.GONE);
        } else if (listView.isItemChecked(position)) {
            holder.nextView.setVisibility(View.GONE);
        } else {
            holder.nextView.setVisibility(View.VISIBLE);
        }
        // A new listener is set on each bind so a recycled row reports the code of the department
        // it now shows, not the one it was created for.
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
