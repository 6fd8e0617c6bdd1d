/*
 * Renders message entries as one linear section of a vlayout DelegateAdapter. setItems only stores
 * the list, so the caller must trigger a refresh. Creating and binding go through
 * createItemViewHolder and bindViewHolder. Binding fills the tag and the title, hides the
 * separator under the last row, colours the tag's text and outline by TYPE, and sends taps to
 * OnMessageClickListener.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.main.entity.IOfficeList;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class MessageAdapter extends com.alibaba.android.vlayout.DelegateAdapter.Adapter {

    private List<IOfficeList.MESSAGEBean.MESSAGEDATABean> items;

    /**
     * A single helper is created in the constructor and returned on every onCreateLayoutHelper
     * call, so the section keeps the same helper.
     */
    private com.alibaba.android.vlayout.layout.LinearLayoutHelper layoutHelper;
    private OnMessageClickListener onItemClickListener;

    public MessageAdapter(){
        layoutHelper = new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
        // Gives the whole linear section a fixed background color.
        layoutHelper.setBgColor(-1);
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setItems(List<IOfficeList.MESSAGEBean.MESSAGEDATABean> items){
        // No notify is issued here; the caller has to refresh the adapter after replacing items.
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same constant view type, backed by a single holder class.
        return 6;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder for this adapter having been built by
        // createItemViewHolder.
        bindViewHolder((MessageViewHolder) holder,position);
    }

    public MessageViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(AppResources.LayoutRes.mobile_campus_view_message_item,parent,false);

        return new MessageViewHolder(view);
    }

    public void bindViewHolder(MessageViewHolder holder, int position){
        final IOfficeList.MESSAGEBean.MESSAGEDATABean item = items.get(position);

        // Only the last row hides its separator line. For example, with 3 items, rows 0 and 1 show
        // it and row 2 does not.
        holder.lineView.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        // An empty or null SUBTITLE falls back to a fixed default tag text; an empty TITLE becomes
        // an empty string.
        holder.tagView.setText(TextUtils.isEmpty(item.SUBTITLE) ? "通知" : item.SUBTITLE);

        setTypeStyle(holder.tagView, item.TYPE);

        holder.titleView.setText(TextUtils.isEmpty(item.TITLE) ? "" : item.TITLE);

        // The listener field is read at click time, so a listener set after binding still receives
        // taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onMessageClick(v,item);
                }
            }
        });
    }

    /**
     * The cast requires the tvTag background in the item layout to be a GradientDrawable. Its
     * outline is set to 1dp in the same color as the text.
     */
    private void setTypeStyle(TextView typeTv, String type){
        GradientDrawable background = (GradientDrawable) typeTv.getBackground();
        int color = getTypeColor(type);
        typeTv.setTextColor(color);
        background.setStroke(DensityUtil.dip2px(1.0F),color);
    }

    /**
     * "1" gets the second color. "0", any other value and null all get the first color, because
     * "0".equals(null) is false and the call falls through to the default.
     */
    private int getTypeColor(String type){
        if("0".equals(type)) return android.graphics.Color.parseColor("#FF6767");
        if("1".equals(type)) return android.graphics.Color.parseColor("#337CED");

        return Color.parseColor("#FF6767");
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(OnMessageClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {

        TextView tagView;
        TextView titleView;
        View lineView;

        MessageViewHolder(View itemView) {
            super(itemView);

            tagView = (TextView) itemView.findViewById(AppResources.IdRes2.tvTag);
            titleView = (TextView) itemView.findViewById(AppResources.IdRes2.tvTitle);
            lineView = itemView.findViewById(AppResources.IdRes2.vLine);
        }
    }

    /**
     * Receives the tapped row view and the message it shows.
     */
    public interface OnMessageClickListener{
        void onMessageClick(View view, IOfficeList.MESSAGEBean.MESSAGEDATABean item);
    }
}
