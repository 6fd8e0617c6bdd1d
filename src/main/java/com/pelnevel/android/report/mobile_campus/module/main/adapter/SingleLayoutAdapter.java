/*
 * vlayout section that shows one row inflated from the layout resource given to the constructor,
 * placed by a SingleLayoutHelper. Binding does nothing, so the row shows only what the layout
 * defines unless a subclass overrides bindHolder. The view type reported for the row is 0 until
 * setViewType is called.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SingleLayoutAdapter extends com.alibaba.android.vlayout.DelegateAdapter.Adapter {

    private int viewType;
    private com.alibaba.android.vlayout.layout.SingleLayoutHelper layoutHelper = new com.alibaba.android.vlayout.layout.SingleLayoutHelper();
    private int layoutResId;

    public SingleLayoutAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    /**
     * getItemViewType returns this value for the single row. The holder is always inflated from
     * layoutResId, whatever type was set.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SingleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public SingleViewHolder createHolder(ViewGroup parent, int viewType) {
        return new SingleViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    public void bindHolder(SingleViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    static class SingleViewHolder extends RecyclerView.ViewHolder {
        SingleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
