/*
 * Shows one placeholder row as its own single-item section. The row is a MainEmptyView given an
 * image resource id and a message, both fixed at construction.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainEmptyView;

/**
 * 空视图 Adapter
 */
public class EmptyAdapter extends DelegateAdapter.Adapter {
    private String emptyText;
    private int emptyResId;

    /**
     * Neither value can change later, because no setter exists for either one.
     */
    public EmptyAdapter(int emptyResId, String emptyText) {
        this.emptyResId = emptyResId;
        this.emptyText = emptyText;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEmptyViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindEmptyView((EmptyViewHolder) holder, position);
    }

    public EmptyViewHolder createEmptyViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new EmptyViewHolder(new MainEmptyView(context));
    }

    public void bindEmptyView(EmptyViewHolder holder, int position) {
        MainEmptyView itemView = (MainEmptyView) holder.itemView;
        // Sets full width and content-wrapping height on each bind, replacing whatever layout
        // params the view had.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        itemView.setData(emptyResId, emptyText);
    }

    @Override
    public int getItemCount() {
        // Always exactly one row.
        return 1;
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
