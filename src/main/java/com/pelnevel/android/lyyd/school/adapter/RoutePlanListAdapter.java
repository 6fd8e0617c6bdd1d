/*
 * Binds route plans to a RecyclerView, one card each with title, distance and time. A tap marks
 * that card selected and passes its position to an ItemClickListener. A single card takes the full
 * screen width; with two or more, each card takes half. When plans is null or empty, getItemCount
 * reports one placeholder item and sets the empty flag, which bindPlanHolder reads to show a "no
 * plan" card instead of reading plans.
 */
package com.pelnevel.android.lyyd.school.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.school.ResourceIds;
import com.pelnevel.android.lyyd.school.entity.PlanIndex;

import java.util.List;

/**
 * 路线规划列表适配器
 */
public class RoutePlanListAdapter extends RecyclerView.Adapter {
    private ItemClickListener clickListener;
    private List<PlanIndex> plans;
    /**
     * Position drawn as selected. Taps change it and clearSelection resets it to 0.
     */
    private int selectedIndex = 0;
    /**
     * Written by getItemCount as a side effect, so it matches the plan list as of the last count
     * query. RecyclerView asks for the count before binding.
     */
    private boolean empty = false;
    /**
     * Read once at construction and used to size cards at full or half screen width.
     */
    private int screenWidth;

    public RoutePlanListAdapter(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Stores the list reference as given. Null or an empty list switches the adapter to its single
     * placeholder card.
     */
    public void setPlans(List<PlanIndex> plans) {
        this.plans = plans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPlanHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only one view type exists, so this cast always succeeds.
        bindPlanHolder((PlanHolder) holder, position);
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    static class PlanHolder extends RecyclerView.ViewHolder {
        View emptyView;
        TextView title;
        TextView distance;
        TextView time;

        public PlanHolder(View itemView) {
            super(itemView);
            emptyView = itemView.findViewById(ResourceIds.id.empty_view_linear);
            title = (TextView) itemView.findViewById(ResourceIds.id.tv_title);
            distance = (TextView) itemView.findViewById(ResourceIds.id.tv_distance);
            time = (TextView) itemView.findViewById(ResourceIds.id.tv_time);
        }
    }

    public PlanHolder createPlanHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(ResourceIds.layout.mobile_campus_school_item_plan_list, parent, false);
        return new PlanHolder(v);
    }

    public void bindPlanHolder(final PlanHolder holder, final int position) {
        // The first card hides the leading spacer view, and later cards show it to separate
        // themselves from their neighbour.
        if (position == 0) {
            holder.emptyView.setVisibility(View.GONE);
            // With 3 plans on a 1080px-wide screen every card is 540px wide; with exactly 1 plan
            // it is 1080px.
            if (getItemCount() > 1) {
                // 设置宽度占屏幕一半
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams((screenWidth / 2), ViewGroup.LayoutParams.MATCH_PARENT ));
            } else {
                // 独占一页
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                // Placeholder path: the early return means plans.get is never called on a null or
                // empty list, and no click listener is attached.
                if (empty) {
                    holder.title.setText("");
                    holder.distance.setText("");
                    holder.time.setText("暂无方案");
                    // 暂无方案时设为选中
                    holder.itemView.setSelected(true);
                    return;
                }
            }
        } else {
            holder.emptyView.setVisibility(View.VISIBLE);
            // 设置宽度占屏幕一半
            holder.itemView.setLayoutParams(new ViewGroup.LayoutParams((screenWidth / 2), ViewGroup.LayoutParams.MATCH_PARENT ));
        }

        // Reached only when plans has at least position+1 entries.
        PlanIndex index = plans.get(position);
        holder.title.setText(index.title);
        holder.distance.setText(index.distance);
        holder.time.setText(index.time);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the new selection, then rebinds every card so each redraws its selected
                // state. The position is the one captured at bind time.
                selectedIndex = position;
                notifyDataSetChanged();
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });
        // Selected state is set on both branches because a reused view may still carry the old
        // value.
        if (position == selectedIndex) {
            // 选中
            holder.itemView.setSelected(true);
        } else {
            // 未选中
            holder.itemView.setSelected(false);
        }
    }

    /**
     * 重置选中项为第一项
     */
    public void clearSelection() {
        selectedIndex = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returning 1 when there is no data keeps one placeholder page on screen.
        if (this.plans == null || this.plans.size() == 0) {
            // 此时将占位一页
            empty = true;
            return 1;
        }
        empty = false;
        return this.plans.size();
    }
}
