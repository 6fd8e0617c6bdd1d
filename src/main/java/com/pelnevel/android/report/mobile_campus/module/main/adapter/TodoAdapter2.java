/*
 * Renders pending to-do items as rows in a grey linear block with 2-pixel dividers. Each row shows
 * a subject, a start time and a process name. Row 0 can carry a dismissable reminder when the
 * count given at construction is 10 or more, and a static flag keeps it closed for every instance
 * once dismissed. Row taps go to the listener with the bound item.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.main.entity.IOfficeList;

import java.util.List;

/**
 * 待办事项资料适配器
 */
public class TodoAdapter2 extends com.alibaba.android.vlayout.DelegateAdapter.Adapter {
    private TodoClickListener listener;

    private List<IOfficeList.TODOBean.TODODATABean> items;

    /**
     * Compared against 10; the reminder is possible only when this is at least 10.
     */
    private int minCount;   // 待办数目，用于判断是否显示提醒

    private static boolean reminderShown = false;    // 提醒是否已关闭

    private int topOffset;

    private com.alibaba.android.vlayout.layout.LinearLayoutHelper layoutHelper = new com.alibaba.android.vlayout.layout.LinearLayoutHelper();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    	bindHolder((TodoViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
	return createHolder(parent, type);
    }

    public TodoAdapter2(int minCount) {
        // The divider height and the grey background set here shape the whole block returned by
        // onCreateLayoutHelper.
        layoutHelper.setDividerHeight(2);
        layoutHelper.setBgColor(Color.parseColor("#f2f2f2"));
        this.minCount = minCount;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setData(List<IOfficeList.TODOBean.TODODATABean> items) {
        // The list is stored as given and no refresh is triggered; a null list gives zero rows.
        this.items = items;
    }

    public TodoViewHolder createHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.mobile_campus_view_todo_item,
        	parent, false);
        return new TodoViewHolder(view);
    }

    public void bindHolder(final TodoViewHolder holder, int position) {
        final IOfficeList.TODOBean.TODODATABean bean = items.get(position);
        // The reminder shows only on row 0, only while not closed, and only when minCount is at
        // least 10. For example, 12 shows it and 9 does not.
        if (position == 0 && !reminderShown && minCount >= 10) {
            holder.remindLayout.setVisibility(View.VISIBLE);
            // While the reminder is visible the row cannot be tapped through to the item.
            holder.containerLayout.setClickable(false);
            holder.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reminderShown = true;
                    holder.remindLayout.setVisibility(View.GONE);
                    // The rebind of row 0 sees reminderShown true and takes the else branch,
                    // keeping the reminder hidden.
                    notifyItemChanged(0);
                    holder.containerLayout.setClickable(true);
                }
            });
        } else {
            // Both the clickable state and the visibility are reset because a recycled holder may
            // still carry the reminder state from row 0.
            holder.containerLayout.setClickable(true);
            holder.remindLayout.setVisibility(View.GONE);
        }

        holder.titleView.setText(TextUtils.isEmpty(bean.subject) ? "" : bean.subject);
        holder.timeView.setText(TextUtils.isEmpty(bean.startTime) ? "" : bean.startTime);
        // The view named for location shows the item's processName.
        holder.locationView.setText(TextUtils.isEmpty(bean.processName) ? "" : bean.processName);
	holder.containerLayout.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View view) {
	        if (listener != null) {
		    listener.onTodoClick(view, bean);
	        }
	    }
	});
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setListener(TodoClickListener listener) {
	this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses view type 2.
        return 2;
    }

    static class TodoViewHolder extends RecyclerView.ViewHolder {
	TextView titleView;
	TextView timeView;
	TextView locationView;
	LinearLayout remindLayout;
	ImageView closeButton;
	LinearLayout containerLayout;

	TodoViewHolder(View itemView) {
	    super(itemView);

	    titleView = itemView.findViewById(AppResources.IdRes2.tvTitle);
	    timeView = itemView.findViewById(AppResources.IdRes2.tvTime);
	    locationView = itemView.findViewById(AppResources.IdRes2.tvLocation);
	    remindLayout = itemView.findViewById(AppResources.IdRes2.llRemind);
	    closeButton = itemView.findViewById(AppResources.IdRes2.ivClose);
	    containerLayout = itemView.findViewById(AppResources.IdRes2.llContainer);
	}
    }

    public interface TodoClickListener {
	void onTodoClick(View view, IOfficeList.TODOBean.TODODATABean item);
    }

}
