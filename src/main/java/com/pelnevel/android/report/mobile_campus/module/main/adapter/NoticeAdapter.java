/*
 * Renders announcement entries as a vlayout linear section in which each row is a MainNoticeView
 * showing BT and CJSJ. setItems replaces the list and refreshes. Holders are created and bound
 * through createItemViewHolder and bindViewHolder, and a tap reports the item at the bound
 * position to the ItemClickListener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickListener;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainNoticeView;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends com.alibaba.android.vlayout.DelegateAdapter.Adapter {
    /**
     * Starts empty so that getItemCount works before setItems. setItems stores the given reference
     * as is, and getItemCount assumes it is not null.
     */
    private List<MainList.Data6Bean.DataAnouncemeBean.YYDATABean> items = new ArrayList<>();
    private ItemClickListener<MainList.Data6Bean.DataAnouncemeBean.YYDATABean> onItemClickListener;

    public void setItems(List<MainList.Data6Bean.DataAnouncemeBean.YYDATABean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public MainList.Data6Bean.DataAnouncemeBean.YYDATABean getItem(int position) {
        return items.get(position);
    }

    public void setOnItemClickListener(ItemClickListener<MainList.Data6Bean.DataAnouncemeBean.YYDATABean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        // A new LinearLayoutHelper is returned on each call.
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share constant view type 6.
        return 6;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((NoticeViewHolder) holder,position);
    }

    public NoticeViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // The row view is built in code rather than inflated. The holder keeps no fields, and
        // binding casts itemView back to MainNoticeView.
        MainNoticeView view = new MainNoticeView(context);
        return new NoticeViewHolder(view);
    }

    public void bindViewHolder(NoticeViewHolder holder, final int position){
        MainNoticeView view = (MainNoticeView) holder.itemView;
        final MainList.Data6Bean.DataAnouncemeBean.YYDATABean yydataBean = getItem(position);

        // Passes the announcement's BT and CJSJ to the row view.
        view.setData(yydataBean.BT,yydataBean.CJSJ);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The item is fetched again at click time using the position captured at bind,
                    // so it is whatever the list holds at that index when the tap happens.
                    onItemClickListener.onItemClick(v, getItem(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class NoticeViewHolder extends RecyclerView.ViewHolder {
        /**
         * The holder only wraps the row view.
         */
        public NoticeViewHolder(View itemView) {
            super(itemView);

        }
    }
}
