/*
 * Feeds module app entries into a two-column grid section with 1dp gaps. Each cell is a
 * MainModuleAppView showing the icon, the name and the entry's CONTENT text. setItems swaps the
 * list and refreshes, and cell clicks go to the optional ItemClickListener with the bound item and
 * its position.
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
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainModuleAppView;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块APP适配器
 */
public class ModuleAppAdapter<T extends YDAPPInfo.DATABean> extends DelegateAdapter.Adapter {

    /**
     * Starts empty, so the section has no cells before setItems.
     */
    private List<T> items = new ArrayList<>();
    private ItemClickListener<T> listener;

    /**
     * 设置数据
     *
     * @param items 数据
     */
    public void setItems(List<T> items) {
        // Keeps the caller's list reference, not a copy.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 获取数据
     *
     * @return 数据
     */
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Constant view type 10 for every cell.
        return 10;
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
        // Two columns, with a 1dp gap converted to pixels used for both rows and columns.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(2);

        int margin = DensityUtil2.dpToPx(BaselibarayApplication.getApplication().getBaseContext(), 1);
        layoutHelper.setVGap(margin);
        layoutHelper.setHGap(margin);
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createModuleViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindModuleItem((ModuleAppViewHolder) holder, position);
    }

    public ModuleAppViewHolder createModuleViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new ModuleAppViewHolder(new MainModuleAppView(context));
    }

    public void bindModuleItem(ModuleAppViewHolder holder, final int position) {
        MainModuleAppView itemView = (MainModuleAppView) holder.itemView;
        // Captured at bind, so a click reports the entry shown in the cell.
        final T item = getItem(position);
        String yytb = item.getYYTB();
        String yymc = item.getYYMC();
        // Every item must be a MainList.Data5Bean; despite the generic bound, the cast throws
        // ClassCastException for any other type.
        String content = ((MainList.Data5Bean) item).CONTENT;

        itemView.setData(yytb, yymc, content);
        // Set on every bind, so recycled cells carry their current item and position.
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

    static class ModuleAppViewHolder extends RecyclerView.ViewHolder {
        public ModuleAppViewHolder(View itemView) {
            super(itemView);
        }
    }
}
