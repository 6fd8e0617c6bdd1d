package com.pelnevel.android.lyyd.oa.todo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources.IdRes2;
import com.pelnevel.android.lyyd.oa.OaResources.LayoutRes;
import com.pelnevel.android.lyyd.oa.OaResources.OaDrawableRes;
import com.pelnevel.android.lyyd.oa.todo.TodoHelper;
import com.pelnevel.android.lyyd.oa.todo.entity.RowsBean;

import java.util.List;

public class TodoMainItemAdapter extends BaseAdapter {
    private List<RowsBean> datas;
    /**
     * Prepares every incoming row before storing it. The caller's list is kept by reference and is
     * later grown by addDatas.
     */
    public void setDatas(List<RowsBean> datas) {
        if (datas != null && datas.size() > 0) {
            for (RowsBean data:datas) {
                TodoHelper.prepareRow(data);
            }
        }
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list given to setDatas, so setDatas must first have received a non-null list.
     * Rows are prepared before they are added.
     */
    public void addDatas(List<RowsBean> datas){
        if (datas != null && datas.size() > 0) {
            for (RowsBean data:datas) {
                TodoHelper.prepareRow(data);
            }
        }
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public RowsBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        View view;
        MainItemHolder mainItemHolder;
        RowsBean data;
        // Views are looked up once per inflated row and kept in a holder in the tag, which
        // recycled rows reuse.
        if (convertView == null) {
            mainItemHolder = new MainItemHolder();
            view = LayoutInflater.from(context).inflate(LayoutRes.mobile_campus_oa_view_todo_item, parent,false);
            mainItemHolder.title = (TextView) view.findViewById(IdRes2.tvTitle);
            mainItemHolder.applicant = (TextView) view.findViewById(IdRes2.tvApply);
            mainItemHolder.state = (TextView) view.findViewById(IdRes2.tvState);
            mainItemHolder.flowState = (TextView) view.findViewById(IdRes2.tvFlowState);
            mainItemHolder.flowState2 = (TextView) view.findViewById(IdRes2.tvFlowState2);

            mainItemHolder.date = (TextView) view.findViewById(IdRes2.tvDate);
            view.setTag(mainItemHolder);
        }else {
            view = convertView;
            mainItemHolder = (MainItemHolder) view.getTag();
        }
        data = getItem(position);
        mainItemHolder.title.setText(data.subject);
        // The applicant name follows a fixed prefix label.
        mainItemHolder.applicant.setText("申请人："+data.addName_cn);
        mainItemHolder.date.setText(data.startTime);
        // Sets the badge on every bind, since a recycled row may still show the previous row's
        // badge.
        setHJ(context,data.hj,mainItemHolder.state);

        return view;
    }

    private void setHJ(Context context,String hj,TextView tv){

        // An empty or null level hides the badge.
        if (TextUtils.isEmpty(hj)){
            tv.setVisibility(View.GONE);
            return;
        }else {
            Drawable drawable = null;
            // Each of the five named levels picks its own background shape and shows the badge;
            // for example, hj "特急" gets the urgent shape and is made visible.
            switch (hj){
                case "特提":
                    drawable = context.getResources().getDrawable(OaDrawableRes.mobile_campus_oa_shape_todo_tethys);
                    tv.setVisibility(View.VISIBLE);
                    break;
                case "特急":
                    drawable = context.getResources().getDrawable(OaDrawableRes.mobile_campus_oa_shape_todo_urgent);
                    tv.setVisibility(View.VISIBLE);
                    break;
                // This level and any unknown value hide the badge and leave drawable null.
                case "一般":
                    tv.setVisibility(View.GONE);
                    break;
                case "加急":
                    drawable = context.getResources().getDrawable(OaDrawableRes.mobile_campus_oa_shape_todo_jaiji);
                    tv.setVisibility(View.VISIBLE);
                    break;
                case "急件":
                    drawable = context.getResources().getDrawable(OaDrawableRes.mobile_campus_oa_shape_todo_jijian);
                    tv.setVisibility(View.VISIBLE);
                    break;
                case "平急":
                    drawable = context.getResources().getDrawable(OaDrawableRes.mobile_campus_oa_shape_todo_pingji);
                    tv.setVisibility(View.VISIBLE);
                    break;
                default:
                    tv.setVisibility(View.GONE);
                    break;
            }
            // Text and background are set for every non-empty value, and a null drawable clears
            // any background left from a recycled row.
            tv.setText(hj);
            tv.setBackgroundDrawable(drawable);
        }
    }

    static class MainItemHolder {
        TextView title;
        TextView applicant;
        TextView state;
        TextView flowState;
        TextView flowState2;
        TextView date;
    }
}
