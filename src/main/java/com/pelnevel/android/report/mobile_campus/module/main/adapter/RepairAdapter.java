/*
 * Renders a list of repair records as rows in a white linear block. Each row shows the problem, a
 * photo loaded from the server, a name and a place. The first row can carry a dismissable reminder
 * when the count given at construction is 3 or more. Once the reminder is closed it stays hidden
 * for every instance, because the closed flag is static. Row taps go to the listener with the
 * bound record.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.common.constant.normalconstant.netconstant.ServerUrls;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.ImageUtils;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.main.entity.IOfficeList;

import java.util.List;

/**
 * 报修资料适配器
 */
public class RepairAdapter extends com.alibaba.android.vlayout.DelegateAdapter.Adapter {
    private RepairClickListener listener;

    private List<IOfficeList.REPAIRBean.REPAIRDATABean> items;

    /**
     * Compared against 3 in bindHolder; the reminder can show only when this is at least 3.
     */
    private int minCount;   // 数目，用于判断是否显示提醒
    /**
     * Static, so after any instance closes the reminder it stays hidden for all RepairAdapter
     * instances for the rest of the process.
     */
    private static boolean reminderShown = false;    // 提醒是否已关闭

    private com.alibaba.android.vlayout.layout.LinearLayoutHelper layoutHelper = new com.alibaba.android.vlayout.layout.LinearLayoutHelper();

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    	bindHolder((RepairViewHolder)holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
	return createHolder(parent, viewType);
    }

    public RepairAdapter(int minCount) {
        // The same helper instance is returned from onCreateLayoutHelper, so margins set later via
        // setLayoutMargins reach the layout.
        layoutHelper.setBgColor(Color.WHITE);
        this.minCount = minCount;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setData(List<IOfficeList.REPAIRBean.REPAIRDATABean> items) {
        // The list is stored without a copy and without a refresh, so the caller must notify the
        // adapter itself. A null list gives zero rows.
        this.items = items;
    }

    @NonNull
    public RepairViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.mobile_campus_view_repair_item,
        	parent, false);
        return new RepairViewHolder(view);
    }

    public void setLayoutMargins(int top, int right, int bottom, int left) {
	// The arguments are passed to the helper in the order top, right, bottom, left.
	layoutHelper.setMargin(top, right, bottom, left);
    }

    public void bindHolder(@NonNull final RepairViewHolder holder, int position) {
        final IOfficeList.REPAIRBean.REPAIRDATABean bean = items.get(position);
        // The reminder shows only on row 0, only until it is closed, and only when minCount is at
        // least 3. For example, minCount 5 with no prior close shows it; minCount 2 never does.
        if (position == 0 && !reminderShown && minCount >= 3) {
            holder.remindLayout.setVisibility(View.VISIBLE);
            // While the reminder covers the row, the container is made unclickable so a tap cannot
            // open the record.
            holder.containerView.setClickable(false);
            holder.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reminderShown = true;
                    holder.remindLayout.setVisibility(View.GONE);
                    holder.containerView.setClickable(true);
                    // The row is rebound; because reminderShown is now true, the rebind takes the
                    // else branch and the row stays clean.
                    notifyItemChanged(0);
                }
            });
        } else {
            // Recycled holders may come from row 0 with the reminder visible, so both the
            // visibility and the clickable state are reset here.
            holder.remindLayout.setVisibility(View.GONE);
            holder.containerView.setClickable(true);
        }

        holder.problemView.setText(TextUtils.isEmpty(bean.PROBLEMDESC) ? "" : bean.PROBLEMDESC);
        // The image URL is the current server base joined directly to IMAGESURL, so IMAGESURL has
        // to be a path relative to that base.
        ImageUtils.displayImageWithCallback(0, ServerUrls.getCurrentUrl()+bean.IMAGESURL, holder.photoView,
        	com.pelnevel.android.lyyd.report.baseapp.common.util.session.ImageUrlBuilder.getDisplayOptions(), null);
        holder.nameView.setText(TextUtils.isEmpty(bean.NAME) ? "" : bean.NAME);
        holder.placeView.setText(TextUtils.isEmpty(bean.PLACE) ? "" : bean.PLACE);
	holder.containerView.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View view) {
	        if (listener != null) {
		    listener.onRepairClick(view, bean);
	        }
	    }
	});
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setListener(RepairClickListener listener) {
	this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses view type 4.
        return 4;
    }

    static class RepairViewHolder extends RecyclerView.ViewHolder {
	TextView problemView;
	ImageView photoView;
	TextView nameView;
	TextView placeView;
	LinearLayout remindLayout;
	ImageView closeButton;
	RelativeLayout containerView;

	RepairViewHolder(View itemView) {
	    super(itemView);

	    problemView = itemView.findViewById(AppResources.IdRes2.tvTitle);
	    photoView = itemView.findViewById(AppResources.IdRes2.ivRepair);
	    nameView = itemView.findViewById(AppResources.IdRes2.tvName);
	    placeView = itemView.findViewById(AppResources.IdRes2.tvLocation);
	    remindLayout = itemView.findViewById(AppResources.IdRes2.llRemind);
	    closeButton = itemView.findViewById(AppResources.IdRes2.ivClose);
	    containerView = itemView.findViewById(AppResources.IdRes2.rlContainer);
	}
    }

    public interface RepairClickListener {
	void onRepairClick(View view, IOfficeList.REPAIRBean.REPAIRDATABean item);
    }

}
