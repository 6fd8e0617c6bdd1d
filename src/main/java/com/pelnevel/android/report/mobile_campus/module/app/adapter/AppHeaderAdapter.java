package com.pelnevel.android.report.mobile_campus.module.app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

/**
 * 应用类型标题适配器
 *
 */
public class AppHeaderAdapter extends DelegateAdapter.Adapter {

    private YDAPPInfo appInfo;
    private OnHeaderClickListener onHeaderClickListener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
        return linearLayoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppHeaderViewHolder holder = createHeaderHolder(parent, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        AppHeaderViewHolder headerHolder = (AppHeaderViewHolder) holder;
        bindHeader(headerHolder, position);
    }

    public void setAppInfo(YDAPPInfo appInfo) {
        this.appInfo = appInfo;
        notifyDataSetChanged();
    }

    @NonNull
    public AppHeaderViewHolder createHeaderHolder(@NonNull ViewGroup parent, int viewType) {
        View inner = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutRes.mobile_campus_item_app_title, parent, false);
        AppHeaderViewHolder appHeaderViewHolder = new AppHeaderViewHolder(inner);
        return appHeaderViewHolder;
    }

    public void bindHeader(@NonNull AppHeaderViewHolder holder, int position) {
        YDAPPInfo info = appInfo;
        if (!TextUtils.isEmpty(info.YYFL)) {
            holder.title.setText(info.YYFL);
        }
        if (!TextUtils.isEmpty(info.TYPE) && "0".equals(info.TYPE)) {
            holder.extra.setVisibility(View.VISIBLE);
            holder.extra.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onHeaderClickListener != null) {
                        onHeaderClickListener.onHeaderClick();
                    }
                }
            });
        } else {
            holder.extra.setVisibility(View.GONE);
        }
    }

    static class AppHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView extra;

        public AppHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(AppResources.IdRes2.app_header_title);
            extra = (TextView) itemView.findViewById(AppResources.IdRes2.app_header_extra);
        }
    }

    public interface OnHeaderClickListener {
        void onHeaderClick();
    }

    public void setOnHeaderClickListener(OnHeaderClickListener onHeaderClickListener) {
        this.onHeaderClickListener = onHeaderClickListener;
    }
}
