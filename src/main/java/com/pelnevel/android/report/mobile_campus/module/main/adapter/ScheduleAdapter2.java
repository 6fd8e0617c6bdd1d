/*
 * Lists schedule entries as numbered rows in a vlayout linear section, each one a
 * MainScheduleView. During binding, TASK_TYPE selects the source fields: course types read KCMC
 * and SKDD, and every other value, including null, reads TITLE and ADDRESS. The row number is the
 * position plus one. setItems replaces the list and refreshes, and taps report the item at the
 * bound position to the ItemClickListener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickListener;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainScheduleView;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAdapter2 extends com.alibaba.android.vlayout.DelegateAdapter.Adapter {
    /**
     * Starts as an empty list so getItemCount returns 0 before data is set; any list passed to
     * setItems must be non-null for getItemCount.
     */
    private List<MainList.Data1Bean> items = new ArrayList<>();
    private ItemClickListener<MainList.Data1Bean> onItemClickListener;

    @Override
    public int getItemViewType(int position) {
        // Every schedule row has constant view type 4.
        return 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ScheduleViewHolder)holder,position);
    }

    /**
     * Throws if the position is outside the current list.
     */
    public MainList.Data1Bean getItem(int position) {
        return items.get(position);
    }

    /**
     * Keeps the caller's list reference and redraws the whole section.
     */
    public void setItems(List<MainList.Data1Bean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener<MainList.Data1Bean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ScheduleViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The row is built in code, with no layout inflation.
        MainScheduleView view = new MainScheduleView(context);

        ScheduleViewHolder viewHolder = new ScheduleViewHolder(view);
        return viewHolder;
    }

    public void bindViewHolder(ScheduleViewHolder holder, final int position){
        MainScheduleView view = (MainScheduleView) holder.itemView;
        final MainList.Data1Bean data1Bean = getItem(position);

        String title, address;
        // A null TASK_TYPE is switched on as an empty string, so it reaches the default
        // branch.
        switch (data1Bean.TASK_TYPE == null ? "" : data1Bean.TASK_TYPE){
            // Course entries take their title and place from the course-specific fields KCMC and
            // SKDD.
            case "course":
            case "customCourse":
                title = data1Bean.KCMC;
                address = data1Bean.SKDD;
                break;
            // These listed types lead into the default branch and read the same TITLE and ADDRESS
            // fields as unknown types.
            case "customSchedule":
            case "oa_customSchedule":
            case "mymeeting":
            case "oa_mymeeting":
            case "oa_weekPlan":
            case "weekPlan":
            default:
                title = data1Bean.TITLE;
                address = data1Bean.ADDRESS;
                break;
        }

        // The displayed number is 1-based; for example, position 0 is shown as "1".
        view.setData(String.valueOf(position+1),title,address);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The item is looked up by the position captured at bind time when the click
                    // happens.
                    onItemClickListener.onItemClick(v, getItem(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        // A new LinearLayoutHelper is returned on each call.
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    static class ScheduleViewHolder extends RecyclerView.ViewHolder {
        public ScheduleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
