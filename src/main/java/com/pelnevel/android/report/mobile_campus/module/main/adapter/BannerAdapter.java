/*
 * Shows all banners inside one full-width MainBannerView, which forms a single-item section.
 * setBanners replaces the list and triggers a rebind, and the rebind hands the whole list to that
 * one view.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainList;
import com.pelnevel.android.report.mobile_campus.module.main.widget.MainBannerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner Adapter
 */
public class BannerAdapter extends DelegateAdapter.Adapter {

    /**
     * Starts empty, so the banner view receives an empty list if it is bound before setBanners.
     */
    private List<MainList.Data4Bean> banners = new ArrayList<>();

    /**
     * 设置Banner
     *
     * @param banners Banners
     */
    public void setBanners(List<MainList.Data4Bean> banners) {
        // Stores the reference as given; notifyDataSetChanged then rebinds the single row with it.
        this.banners = banners;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single-item layout: the one banner view spans the section.
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        // Constant view type for the only banner row.
        return 5;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new BannerViewHolder(new MainBannerView(context));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MainBannerView) holder.itemView).setData(banners);
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, even when the banner list is empty; the view receives the list
        // as it is.
        return 1;
    }

    static class BannerViewHolder extends RecyclerView.ViewHolder {
        public BannerViewHolder(View itemView) {
            super(itemView);
        }
    }
}
