/*
 * Generic RecyclerView adapter base that holds an item list and, on each bind, routes taps on a
 * row's root view to an optional ListItemClickListener with that row's item. Subclasses create the
 * view holders and must call super.onBindViewHolder to keep click handling.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public abstract class BaseListAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    private List<T> items;
    protected ListItemClickListener itemClickListener;

    public List<T> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list reference and redraws every row. A null list is allowed and reads as
     * zero items in getItemCount.
     */
    public void setItems(List<T> datas) {
        this.items = datas;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getAdapterPosition(), getItem(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public interface ListItemClickListener<T> {
        void onItemClick(View itemView, int position, T data);
    }
}
