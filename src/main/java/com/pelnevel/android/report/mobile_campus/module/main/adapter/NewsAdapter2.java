/*
 * Lists news entries as a linear section of MainNewsView rows. Each row receives the adapter-wide
 * category plus the entry's picture, title and subtitle. setItems replaces the list and refreshes,
 * while setCategory only stores the new value. Row clicks go to the optional ItemClickListener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.widget.ItemClickListener;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainNewsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻 Adapter
 */
public class NewsAdapter2 extends DelegateAdapter.Adapter {

    /**
     * Starts empty, so the section has no rows before setItems.
     */
    private List<MainList.Data2Bean.NEWSLISTBean> items = new ArrayList<>();
    private ItemClickListener<MainList.Data2Bean.NEWSLISTBean> listener;
    /**
     * Passed unchanged to every MainNewsView; the default is "1".
     */
    private String category = "1";

    /**
     * 设置分类
     *
     * @param category 分类
     */
    public void setCategory(String category) {
        // Does not notify; rows already bound keep the old category until they are bound again.
        this.category = category;
    }

    /**
     * 设置数据
     *
     * @param items 数据
     */
    public void setItems(List<MainList.Data2Bean.NEWSLISTBean> items) {
        // Keeps the caller's reference and rebinds every row.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 获取数据
     *
     * @return 数据
     */
    public MainList.Data2Bean.NEWSLISTBean getItem(int position) {
        // Position must lie in 0..size-1.
        return items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        return 5;
    }

    /**
     * 设置监听事件
     *
     * @param listener 监听事件
     */
    public void setOnItemClickListener(ItemClickListener<MainList.Data2Bean.NEWSLISTBean> listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Lays rows out one per line, one below another.
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNewsViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNewsItem((NewsViewHolder) holder, position);
    }

    public NewsViewHolder createNewsViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new NewsViewHolder(new MainNewsView(context));
    }

    public void bindNewsItem(NewsViewHolder holder, final int position) {
        final MainList.Data2Bean.NEWSLISTBean item = getItem(position);

        MainNewsView itemView = (MainNewsView) holder.itemView;
        // Arguments are the category, then the entry's PICTURE, TITLE and SUBTITLE fields.
        itemView.setData(category, item.PICTURE, item.TITLE, item.SUBTITLE);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Looks the entry up at click time from the current list, using the position
                    // captured at bind.
                    listener.onItemClick(v, getItem(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class NewsViewHolder extends RecyclerView.ViewHolder {
        public NewsViewHolder(View itemView) {
            super(itemView);
        }
    }
}
