/*
 * Shows a single "more" row as its own section, built from a MainMoreView. The click handler
 * supplied through setOnClickListener is attached to that row when it is bound.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainMoreView;

/**
 * 更多 Adapter
 */
public class MoreAdapter extends DelegateAdapter.Adapter {

    /**
     * Stays null until setOnClickListener is called.
     */
    private View.OnClickListener clickListener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        // Constant view type for the one row.
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMoreViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMoreView((MoreViewHolder) holder, position);
    }

    public MoreViewHolder createMoreViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new MoreViewHolder(new MainMoreView(context));
    }

    public void bindMoreView(MoreViewHolder holder, int position) {
        // With no listener set, the view's existing click handler is left as it was.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(clickListener);
        }
    }

    /**
     * 设置点击事件
     *
     * @param listener 事件
     */
    public void setOnClickListener(View.OnClickListener listener) {
        // Only stored here; a row that is already bound picks the listener up the next time it is
        // bound.
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row.
        return 1;
    }

    static class MoreViewHolder extends RecyclerView.ViewHolder {
        public MoreViewHolder(View itemView) {
            super(itemView);
        }
    }
}
