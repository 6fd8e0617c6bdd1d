/*
 * vlayout section showing one header row with an icon, a title, a subtitle and an optional "more"
 * button. The row is filled from a TitleItem, built with newItem and passed to setItem before
 * binding. Taps on "more" go to the optional TitleMoreClickListener. Each instance takes its own
 * view type from a shared static counter, and setMargins pads the whole section through its
 * SingleLayoutHelper.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.AppResources;

public class TitleAdapter extends com.alibaba.android.vlayout.DelegateAdapter.Adapter {

    private com.alibaba.android.vlayout.layout.SingleLayoutHelper layoutHelper = new com.alibaba.android.vlayout.layout.SingleLayoutHelper();
    private TitleItem item;
    //每个实例使用独立的 viewType
    private static int viewTypeCounter = 20;
    /**
     * Each new instance takes the counter's current value and then increments it. The first
     * TitleAdapter gets 20 and the second gets 21, so values are not repeated within the process.
     */
    private int viewType = viewTypeCounter++;
    private TitleMoreClickListener clickListener;

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((TitleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public TitleViewHolder createHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return new TitleViewHolder(LayoutInflater.from(context)
                .inflate(AppResources.LayoutRes.mobile_campus_view_common_title, parent, false));
    }

    /**
     * setItem must have been called before the row binds, because item is read without a null
     * check.
     */
    public void bindHolder(TitleViewHolder holder, int position) {
        holder.icon.setImageResource(item.iconRes);
        // A null or empty title or subtitle shows as an empty string.
        holder.title.setText(TextUtils.isEmpty(item.title) ? "" : item.title);
        holder.subtitle.setText(TextUtils.isEmpty(item.subtitle) ? "" : item.subtitle);
        // The listener is attached even when the button is hidden. A GONE view cannot be tapped,
        // so it only fires when moreVisible is true.
        holder.more.setVisibility(item.moreVisible ? View.VISIBLE : View.GONE);
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onMoreClick(v);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Applies the four values as the layout helper's padding around the section, in the order
     * left, top, right, bottom.
     */
    public void setMargins(int l, int t, int r, int b) {
        layoutHelper.setPadding(l, t, r, b);
    }

    public void setClickListener(TitleMoreClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setItem(TitleItem item) {
        this.item = item;
    }

    static class TitleViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title, subtitle, more;

        TitleViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(AppResources.IdRes2.ivIcon);
            title = (TextView) itemView.findViewById(AppResources.IdRes2.tvTitle);
            subtitle = (TextView) itemView.findViewById(AppResources.IdRes2.tvSubTitle);
            more = (TextView) itemView.findViewById(AppResources.IdRes2.tvMore);
        }
    }

    /**
     * Plain data holder for one header row. bindHolder reads all four fields.
     */
    public static class TitleItem {
        public int iconRes;
        public String title;
        public String subtitle;
        public boolean moreVisible;
    }

    public interface TitleMoreClickListener {
        void onMoreClick(View view);
    }

    /**
     * Convenience factory that fills every TitleItem field in one call.
     */
    public static TitleItem newItem(int iconRes, String title, String subtitle, boolean moreVisible) {
        TitleItem titleItem = new TitleItem();
        titleItem.iconRes = iconRes;
        titleItem.title = title;
        titleItem.subtitle = subtitle;
        titleItem.moreVisible = moreVisible;
        return titleItem;
    }
}
