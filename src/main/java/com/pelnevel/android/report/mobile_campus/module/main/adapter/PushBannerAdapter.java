/*
 * A home-screen notice strip built from push items: a title list parallel to the items, shown as
 * one row in a single-item layout. One title is shown as static text; two or more go into a
 * scrolling text banner. Clicks map back to the item by index and go to the listener. The last
 * bound banner is kept so the host can pause and resume its animation.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList;
import com.superluo.textbannerlibrary.TextBannerView;
import com.superluo.textbannerlibrary.interfaces.ITextBannerItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送公告栏适配器
 */
public class PushBannerAdapter extends com.alibaba.android.vlayout.DelegateAdapter.Adapter {
    /**
     * Receives the tapped push item; it may be null, and then clicks do nothing.
     */
    private PushItemClickListener listener;

    /**
     * Titles in the same order as pushItems, so banner position i maps to pushItems.get(i).
     */
    private List<String> titles = new ArrayList<>();

    private List<ICampusList.PUSHBean.PUSHDATABean> pushItems;
    /**
     * The banner of the most recently bound holder, used by pauseAnimation and resumeAnimation; it
     * stays null until the first bind.
     */
    private TextBannerView bannerView;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    	bindHolder((PushViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
	return createHolder(parent, type);
    }
    public void setData(List<ICampusList.PUSHBean.PUSHDATABean> pushItems) {
        // A null or empty list is ignored, so the previous items and titles stay in place. Nothing
        // is refreshed here, so the caller must notify the adapter after this call.
        if (pushItems == null || pushItems.size() <= 0) {
            return;
        }
        this.pushItems = pushItems;
        // Titles are rebuilt from scratch so they stay index-aligned with the new pushItems.
        titles.clear();
        for (int i=0; i<pushItems.size(); i++) {
            titles.add(pushItems.get(i).title);
        }
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.SingleLayoutHelper();
    }

    public PushViewHolder createHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.mobile_campus_view_push_scroll,
        	parent, false);
        return new PushViewHolder(view);
    }

    public void bindHolder(PushViewHolder holder, int position) {
        bannerView = holder.bannerView;
        // With exactly one title, the static TextView replaces the banner. Any other count,
        // including zero, takes the banner branch.
        if(titles.size()==1){
            holder.bannerView.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(titles.get(0));
        }else{
            holder.bannerView.setVisibility(View.VISIBLE);
            holder.titleView.setVisibility(View.GONE);
            holder.bannerView.setDatas(titles);
        }
        holder.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The static title only forwards a click when there is exactly one item, which
                // matches the branch where it is visible.
                if (listener != null && pushItems.size() == 1) {
                    listener.onPushClick(pushItems.get(0));
                }
            }
        });
        holder.bannerView.setItemOnClickListener(new ITextBannerItemClickListener() {
            @Override
            public void onItemClick(String title, int pos) {
                if (listener != null) {
                    // The banner reports the index of the tapped title, and that index is also
                    // valid in pushItems because both lists are filled in the same loop.
                    listener.onPushClick(pushItems.get(pos));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // This section always holds exactly one row, whatever the number of push items.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 2;
    }

    public void pauseAnimation(){
        // Only a multi-title banner is animating, so with one title this is skipped; it is also
        // skipped before any bind, when bannerView is null.
        if(titles.size()>1 && bannerView!=null){
            bannerView.stopViewAnimator();
        }
    }

    public void resumeAnimation(){
        if(titles.size()>1 && bannerView!=null){
            bannerView.startViewAnimator();
        }
    }

    public void setListener(PushItemClickListener listener) {
	this.listener = listener;
    }

    static class PushViewHolder extends RecyclerView.ViewHolder {
        TextBannerView bannerView;
        TextView titleView;

        PushViewHolder(View itemView) {
            super(itemView);

            bannerView = itemView.findViewById(AppResources.IdRes2.tbScrollView);
            titleView = itemView.findViewById(AppResources.IdRes2.tvScrollView);
        }
    }

    public interface PushItemClickListener {
    	void onPushClick(ICampusList.PUSHBean.PUSHDATABean item);
    }

}
