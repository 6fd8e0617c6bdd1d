/*
 * Lists the entries of one department level in a ListView, drawing each as a sub-department row or
 * a person row according to its TYPE. Department rows show the name BMMC and, when the entry's
 * count is nonzero, a next control that hands the department's BMDM, JSID and GROUPID to the
 * registered OnClickNextListener. Person rows show a colored initial, the name XM and the phone
 * SJHM, with a 12dp gap above a person whose TYPE differs from the entry before it. setData
 * replaces the list and redraws; no selection is kept here.
 */
package com.pelnevel.android.lyyd.oa.selector.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.oa.R;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

import java.util.List;

/**
 * 部门选人
 */
public class TodoSubDeptSelectAdapter extends BaseAdapter {
    /**
     * Rows in display order; getCount treats null as an empty list.
     */
    private List<SubDepartment.ResultDataBean> data;

    /**
     * 设置列表数据集
     *
     * @param data 数据集
     */
    public void setData(List<SubDepartment.ResultDataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts, department (0) and person (1), matching what getItemViewType returns, so
        // the ListView hands each row only a recycled view of its own type and the holder casts
        // below hold.
        return 2;
    }

    @Override
    public int getCount() {
        return null == data ? 0 : data.size();
    }

    @Override
    public SubDepartment.ResultDataBean getItem(int position) {
        // Throws on a null list, but getCount is 0 then, so no item is asked for.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Context context = parent.getContext();
        int type = getItemViewType(position);
        final SubDepartment.ResultDataBean item = getItem(position);
        // Type 0 rows are departments and type 1 rows are persons; getItemViewType maps TYPE to
        // these values.
        switch (type) {
            case 0:
                final DeptHolder deptHolder;
                if (null == convertView) {
                    deptHolder = new DeptHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_oa_view_todo_department, parent, false);
                    deptHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);//是否选中
                    deptHolder.titleView = (TextView) convertView.findViewById(R.id.tvTitle);//部门名称
                    deptHolder.nextView = (TextView) convertView.findViewById(R.id.tvNext);//下一级部门
                    convertView.setTag(deptHolder);
                } else {
                    deptHolder = (DeptHolder) convertView.getTag();
                }
                final SubDepartment.ResultDataBean sDepartments = item;
                deptHolder.titleView.setText(item.BMMC);
                // Set anew on every bind so the captured item is the one this recycled row now
                // shows, not the one it showed before.
                deptHolder.nextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onClickNextListener) {
                            onClickNextListener.onNextClick(sDepartments.BMDM, sDepartments.JSID, sDepartments.GROUPID);
                        }
                    }
                });
                // Department rows never show a checkbox; it is hidden and unchecked on each bind.
                deptHolder.checkBox.setVisibility(View.INVISIBLE);
                deptHolder.checkBox.setChecked(false);
                ListView deptListView = (ListView) parent;
                {
                    // A count of 0 hides the next control; e.g. a department with count 3 shows it
                    // and one with count 0 does not.
                    if (item.count == 0) {
                        deptHolder.nextView.setVisibility(View.GONE);
                    } else {
                        deptHolder.nextView.setVisibility(View.VISIBLE);
                        deptHolder.checkBox.setChecked(false);
                    }
                    break;
                }
            case 1:
                SubDeptPersonHolder personHolder;
                if (null == convertView) {
                    personHolder = new SubDeptPersonHolder();
                    convertView = LayoutInflater.from(context).inflate(R.layout.mobile_campus_oa_view_sub_dept_person, parent, false);
                    personHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb);
                    personHolder.iconView = (TextView) convertView.findViewById(R.id.icon);
                    personHolder.nameView = (TextView) convertView.findViewById(R.id.tvName);
                    personHolder.subView = (TextView) convertView.findViewById(R.id.tvSub);
                    personHolder.imageView = (ImageView) convertView.findViewById(R.id.img);
                    personHolder.container = (RelativeLayout) convertView.findViewById(R.id.layoutContainer);
                    convertView.setTag(personHolder);
                } else {
                    personHolder = (SubDeptPersonHolder) convertView.getTag();
                }
                // Compares with the previous entry's TYPE: e.g. a department at position 2
                // followed by a person at 3 gives the person a 12dp top margin, marking where
                // people start.
                if (position != 0) {
                    SubDepartment.ResultDataBean t = getItem(position - 1);
                    if (!TextUtils.equals(t.TYPE, item.TYPE)) {//第二部门的分割线
                        // Every person row is 60dp high; fresh params with an explicit margin are
                        // built on each bind so a recycled row does not keep a 12dp gap from its
                        // last position.
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(context, 60.0F));
                        lp.topMargin = DensityUtil2.dpToPx(context, 12.0F);
                        personHolder.container.setLayoutParams(lp);
                    } else {//第二部门的
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(context, 60.0F));
                        lp.topMargin = DensityUtil2.dpToPx(context, 0.0F);
                        personHolder.container.setLayoutParams(lp);
                    }
                } else {//第一部门
                    // Position 0 has no predecessor, so it never gets the gap.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil2.dpToPx(context, 60.0F));
                    lp.topMargin = DensityUtil2.dpToPx(context, 0.0F);
                    personHolder.container.setLayoutParams(lp);
                }
                personHolder.imageView.setVisibility(View.GONE);
                personHolder.iconView.setVisibility(View.VISIBLE);
                // The initial is the first character of XM; an empty or null name leaves the
                // circle blank but still colored.
                if (!TextUtils.isEmpty(item.XM)) {
                    personHolder.iconView.setText(item.XM.substring(0, 1));
                    // Color follows the list position, not the index among people, so department
                    // rows above shift which color a person gets.
                    setTextBackground(position, personHolder.iconView);
                } else {
                    personHolder.iconView.setText("");
                    setTextBackground(position, personHolder.iconView);
                }
                personHolder.nameView.setText(item.XM);
                // The phone line is hidden when SJHM is empty and shown otherwise.
                if (!TextUtils.isEmpty(item.SJHM)) {
                    personHolder.subView.setVisibility(View.VISIBLE);
                } else
                    personHolder.subView.setVisibility(View.GONE);
                personHolder.subView.setText(item.SJHM);
                personHolder.subView.setEnabled(false);//禁用拨打电话
                break;
        }
        return convertView;
    }

    private void setTextBackground(int position, TextView textView) {
        // position % 4 picks green, pink, yellow or blue for 0 to 3; position 6 gives 6 % 4 = 2,
        // yellow.
        switch (position % 4) {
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

    @Override
    public int getItemViewType(int position) {
        // The empty check comes first because a switch on a null String throws
        // NullPointerException.
        if (TextUtils.isEmpty(getItem(position).TYPE)) {
            return 0;
        }
        // Only "1" yields a person row; "0", and any other value, fall back to a department row.
        switch (getItem(position).TYPE) {
            case "0":
                return 0;
            case "1":
                return 1;
        }
        return 0;
    }

    /**
     * Caches a department row's views in its tag.
     */
    static class DeptHolder {
        CheckBox checkBox;
        TextView titleView;
        TextView nextView;
    }

    /**
     * Caches a person row's views in its tag so recycled rows skip findViewById.
     */
    static class SubDeptPersonHolder {
        CheckBox checkBox;
        TextView iconView;
        ImageView imageView;
        TextView nameView;
        TextView subView;
        RelativeLayout container;
    }

    /**
     * While this is null, taps on a department's next control do nothing.
     */
    private OnClickNextListener onClickNextListener;

    /**
     * 下一级部门监听
     */
    public void setOnClickNextListener(OnClickNextListener onClickNextListener) {
        this.onClickNextListener = onClickNextListener;
    }

    public interface OnClickNextListener {
        /**
         * Receives the tapped department's BMDM, JSID and GROUPID, in that order.
         */
        void onNextClick(String dwdm, String jsid, String groupId);

    }
}
