/*
 * Shows the KeyValueEntity entries chosen so far, followed by one trailing "添加" cell, so the item
 * count is always one more than the number of entries. addItems merges new entries and removes
 * duplicates. Tapping an entry removes it and reports it to OnRemoveListener, and tapping the
 * trailing cell calls OnAddListener. joinKeys and joinValues turn the current selection into
 * comma-separated strings.
 */
package com.pelnevel.android.lyyd.meeting.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.MeetingResources;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.KeyValueEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ProcedureLeaderAdapter2 extends RecyclerView.Adapter {

    /**
     * Starts as an empty list and is replaced by addItems. Position items.size() is reserved for
     * the add cell, so indexes into this list also decide which row is which.
     */
    private List<KeyValueEntity> items = new ArrayList<>();
    private OnRemoveListener removeListener;
    private OnAddListener addListener;

    public ProcedureLeaderAdapter2() {
        super();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((LeaderViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void addItems(List<KeyValueEntity> list){
        items.addAll(list);
        // Duplicates are dropped through a HashSet, so equality comes from KeyValueEntity's equals
        // and hashCode. A HashSet does not keep insertion order, so the displayed order can change
        // after each add.
        items = deduplicate(items);
        notifyDataSetChanged();
    }

    private List<KeyValueEntity> deduplicate(List<KeyValueEntity> list){
        Set<KeyValueEntity> set = new HashSet<>();
        set.addAll(list);
        return new ArrayList<KeyValueEntity>(set);
    }

    /**
     * Joins the values with commas, e.g. values "A" and "B" give "A,B". deleteCharAt drops the
     * trailing comma, and the isEmpty guard makes an empty selection return "".
     */
    public String joinValues(){
        StringBuilder sb = new StringBuilder("");
        if (!items.isEmpty()) {
            for (KeyValueEntity entry : items) {
                sb.append(entry.value).append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public String joinKeys(){
        StringBuilder sb = new StringBuilder("");
        if (!items.isEmpty()) {
            for (KeyValueEntity entry : items) {
                sb.append(entry.key).append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Returns null for a position past the end, such as the add cell's position, instead of
     * throwing.
     */
    public KeyValueEntity getEntry(int position) {
        return position < items.size() ? items.get(position) : null;
    }


    public LeaderViewHolder createHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(MeetingResources.Layout.mobile_campus_meeting_item_procedure_leader, parent, false);
        return new LeaderViewHolder(view);
    }

    public void bindHolder(LeaderViewHolder holder, final int position){
        // With two entries, positions 0 and 1 bind entries and position 2, equal to items.size(),
        // binds the add cell, which hides the content layout and shows the choose icon.
        if (position == items.size()) {
            holder.initialView.setVisibility(View.GONE);
            holder.chooseIcon.setVisibility(View.VISIBLE);
            holder.contentLayout.setVisibility(View.GONE);
            holder.nameView.setText("添加");
            holder.nameView.setTextColor(Color.parseColor("#b2bdc9"));
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addListener != null) {
                        addListener.onAdd();
                    }
                }
            });
        } else {
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.initialView.setVisibility(View.VISIBLE);
            holder.chooseIcon.setVisibility(View.GONE);
            final KeyValueEntity entry = getEntry(position);
            if (entry != null) {
                // The circle shows the first character of the value, and an empty value stays
                // empty. A null value throws NullPointerException here.
                if (entry.value.length() > 0) {
                    holder.initialView.setText(entry.value.substring(0, 1));
                } else {
                    holder.initialView.setText(entry.value);
                }
                holder.nameView.setText(entry.value);
                holder.nameView.setTextColor(Color.parseColor("#333333"));
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the position captured at bind time. notifyDataSetChanged then
                        // rebinds every row, so the remaining rows capture their new positions.
                        // The listener gets the removed entry and the position it had.
                        KeyValueEntity r = items.remove(position);
                        notifyDataSetChanged();
                        if (removeListener != null) {
                            removeListener.onRemove(r, position);
                        }
                    }
                });
            }
        }
    }

    public void setAddListener(OnAddListener addListener) {
        this.addListener = addListener;
    }

    @Override
    public int getItemCount() {
        // The + 1 makes room for the add cell, which still appears when there are no entries.
        return items != null ? items.size() + 1 : 1;
    }

    class LeaderViewHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private TextView initialView;
        private ImageView chooseIcon;
        private TextView nameView;
        private FrameLayout contentLayout;
        private ImageView minusIcon;

        public LeaderViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            initialView = (TextView) itemView.findViewById(MeetingResources.Id.choose_name_tv);
            chooseIcon = (ImageView) itemView.findViewById(MeetingResources.Id.add_choose_img);
            nameView = (TextView) itemView.findViewById(MeetingResources.Id.choose_name);
            contentLayout = (FrameLayout) itemView.findViewById(MeetingResources.Id.layout);
            minusIcon = (ImageView) itemView.findViewById(MeetingResources.Id.imgMinus);
        }
    }

    public interface OnRemoveListener {
        void onRemove(KeyValueEntity e, int position);
    }

    public interface OnAddListener {
        void onAdd();
    }
}
