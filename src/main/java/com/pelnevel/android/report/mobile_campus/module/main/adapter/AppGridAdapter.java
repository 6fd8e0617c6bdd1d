/*
 * Feeds a list of app entries into a two-column grid section of a vlayout DelegateAdapter page.
 * setItems swaps the list and refreshes the section. onCreateViewHolder builds one MainAppView per
 * cell, and onBindViewHolder fills it with the icon, the name and, for MainList.Data3Bean entries
 * only, a trimmed group name. Cell clicks go to the optional ItemClickListener along with the
 * bound item and its position.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickListener;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainAppView;

import java.util.ArrayList;
import java.util.List;

/**
 * APP GridView Adapter
 */
public class AppGridAdapter<T extends YDAPPInfo.DATABean> extends DelegateAdapter.Adapter {

    /**
     * Starts empty, so getItemCount returns 0 before any setItems call.
     */
    private List<T> items = new ArrayList<T>();
    private ItemClickListener<T> listener;

    /**
     * 设置数据
     *
     * @param items 数据
     */
    public void setItems(List<T> items) {
        // Keeps the caller's list reference rather than a copy, so later edits to that list show
        // after the next refresh.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 获取数据
     *
     * @return 数据
     */
    public T getItem(int position) {
        // Position must lie in 0..size-1; List.get throws outside that range.
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every cell uses this one constant view type.
        return 4;
    }

    /**
     * 设置监听事件
     *
     * @param listener 监听事件
     */
    public void setOnItemClickListener(ItemClickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two columns, so items fill left to right, two per row.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(2);

        // 1dp is converted to pixels and used as both the row gap and the column gap.
        int margin = DensityUtil2.dpToPx(BaselibarayApplication.getApplication().getBaseContext(), 1);
        layoutHelper.setVGap(margin);
        layoutHelper.setHGap(margin);
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAppViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAppItem((AppViewHolder) holder, position);
    }

    public AppViewHolder createAppViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new AppViewHolder(new MainAppView(context));
    }

    public void bindAppItem(AppViewHolder holder, final int position) {
        MainAppView itemView = (MainAppView) holder.itemView;
        // Captured here, so a click reports the entry that was bound at this time.
        final T item = getItem(position);
        String yytb = item.getYYTB();
        String yymc = item.getYYMC();
        String groupName = "";
        if (item instanceof MainList.Data3Bean) {
            // A missing SUBTITLE leaves the group name empty.
            String subtitle = ((MainList.Data3Bean) item).SUBTITLE;
            if (subtitle != null) {
                // Surrounding whitespace is dropped; for example, "  Office  " becomes "Office".
                groupName = subtitle.trim();
            }
        }

        itemView.setData(yytb, yymc, groupName);
        // Set again on every bind, so a recycled view reports its current item and not a previous
        // one.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks do nothing.
                if (listener != null) {
                    listener.onItemClick(v, item, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {

        public AppViewHolder(View itemView) {
            super(itemView);
        }

    }
}
