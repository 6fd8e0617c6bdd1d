package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelnevel.android.lyyd.oa.todo.TodoHelper;
import com.pelnevel.android.lyyd.oa.todo.entity.DataTodoBean;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickListener;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainTodoView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class TodoAdapter extends com.alibaba.android.vlayout.DelegateAdapter.Adapter {
    private List<DataTodoBean> items = new ArrayList<>();
    private ItemClickListener<DataTodoBean> onItemClickListener;


    public void setItems(List<DataTodoBean> items) {
        // prepare runs on each entry every time setItems is called, so an entry passed in twice is
        // prepared twice.
        if(items != null && items.size() > 0){
            for (DataTodoBean item : items) {
                TodoHelper.prepare(item);
            }
        }
        // A null list is stored as an empty one.
        this.items = items != null ? items : new ArrayList<DataTodoBean>();
        notifyDataSetChanged();
    }

    public DataTodoBean getItem(int position) {
        return items.get(position);
    }

    public void setOnItemClickListener(ItemClickListener<DataTodoBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        // Each call yields a new LinearLayoutHelper.
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        // All to-do rows share constant view type 8.
        return 8;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((TodoViewHolder) holder,position);
    }

    public TodoViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The row view is created in code and reached again through holder.itemView when binding.
        MainTodoView view = new MainTodoView(context);
        return new TodoViewHolder(view);
    }

    public void bindViewHolder(TodoViewHolder holder, final int position){
        MainTodoView view = (MainTodoView) holder.itemView;
        final DataTodoBean item = getItem(position);

        // docCreated is shortened to its date part by formatDate before being shown.
        view.setData(item.subject,formatDate(item.docCreated));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The item captured at bind time is reported, not a fresh lookup by position.
                    onItemClickListener.onItemClick(v, item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Parses text of the form year-month-day hour:minute and re-formats only the year-month-day
     * part. parse(String) needs only the start of the text to match, so extra trailing text is
     * ignored. If parsing fails, the stack trace is printed and the original text is returned.
     */
    private String formatDate(String time){
        // Both formatters use the default locale and time zone, so the parsed value is formatted
        // in the same zone and the day does not shift.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            return formatter.format(formatter2.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
    static class TodoViewHolder extends RecyclerView.ViewHolder {
        /**
         * The holder just wraps the MainTodoView row.
         */
        public TodoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
