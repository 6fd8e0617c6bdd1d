/*
 * Shows received-notice entries as a vlayout linear section of MainNoticeView rows filled from
 * SUBJECT and RELEASETIME. setItems swaps the list and notifies. Creating and binding go through
 * createItemViewHolder and bindViewHolder, and clicks are forwarded with the item at the bound
 * position and that position.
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

public class ReceiveNoticeAdapter extends com.alibaba.android.vlayout.DelegateAdapter.Adapter {
    /**
     * Initialised empty so that counting works before any data arrives. getItemCount assumes any
     * list passed to setItems is non-null.
     */
    private List<MainList.Data6Bean.ReceiveBean.YYDATABean> items = new ArrayList<>();
    private ItemClickListener<MainList.Data6Bean.ReceiveBean.YYDATABean> onItemClickListener;

    public void setItems(List<MainList.Data6Bean.ReceiveBean.YYDATABean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public MainList.Data6Bean.ReceiveBean.YYDATABean getItem(int position) {
        return items.get(position);
    }

    public void setOnItemClickListener(ItemClickListener<MainList.Data6Bean.ReceiveBean.YYDATABean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        // Each call builds a fresh LinearLayoutHelper.
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports constant view type 7.
        return 7;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ReceiveNoticeViewHolder) holder,position);
    }

    public ReceiveNoticeViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // A MainNoticeView is created programmatically for each holder; bindViewHolder casts
        // itemView back to that type.
        MainNoticeView view = new MainNoticeView(context);
        return new ReceiveNoticeViewHolder(view);
    }

    public void bindViewHolder(ReceiveNoticeViewHolder holder, final int position){
        MainNoticeView view = (MainNoticeView) holder.itemView;
        final MainList.Data6Bean.ReceiveBean.YYDATABean yydataBean = getItem(position);

        // SUBJECT becomes the row's main text and RELEASETIME is the second value passed to
        // setData.
        view.setData(yydataBean.SUBJECT,yydataBean.RELEASETIME);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position captured at bind is used to look up the item again when the
                    // click happens.
                    onItemClickListener.onItemClick(v, getItem(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ReceiveNoticeViewHolder extends RecyclerView.ViewHolder {
        /**
         * This holder carries no cached views beyond itemView.
         */
        public ReceiveNoticeViewHolder(View itemView) {
            super(itemView);

        }
    }
}
