/*
 * A single row that shows a usage-instructions entry and forwards its tap to the listener without
 * any data.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.AppResources;

/**
 * 使用说明适配器
 */
public class UsageAdapter extends com.alibaba.android.vlayout.DelegateAdapter.Adapter {
    private UsageClickListener listener;

    /**
     * The same helper instance is returned by onCreateLayoutHelper, so spacing set through
     * setLayoutMargins applies to it.
     */
    private com.alibaba.android.vlayout.layout.SingleLayoutHelper layoutHelper = new com.alibaba.android.vlayout.layout.SingleLayoutHelper();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    	bindHolder((UsageViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
	return createHolder(parent, type);
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public UsageViewHolder createHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.mobile_campus_view_usage_item,
        	parent, false);
        return new UsageViewHolder(view);
    }

    public void setLayoutMargins(int top, int right, int bottom, int left) {
	// The four values are passed to the helper as padding, in the order top, right, bottom, left.
	layoutHelper.setPadding(top, right, bottom, left);
    }

    public void bindHolder(UsageViewHolder holder, int position) {
	// Only the usage text view is clickable; taps elsewhere in the row are not forwarded, and
	// nothing is called while the listener is null.
	holder.usageView.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View view) {
	        if (listener != null) {
		    listener.onUsageClick(view);
	        }
	    }
	});
    }

    @Override
    public int getItemCount() {
        // This section always has exactly one row.
        return 1;
    }

    public void setListener(UsageClickListener listener) {
	this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The single row uses view type 5.
        return 5;
    }

    static class UsageViewHolder extends RecyclerView.ViewHolder {
	TextView usageView;

	UsageViewHolder(View itemView) {
	    super(itemView);

	    usageView = itemView.findViewById(AppResources.IdRes2.tvUsage);
	}
    }

    public interface UsageClickListener {
	void onUsageClick(View view);
    }

}
