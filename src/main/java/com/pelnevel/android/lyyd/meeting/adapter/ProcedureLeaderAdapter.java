/*
 * Shows a RecyclerView of chosen leaders from key/value entries, with the value as the label and
 * its first character in a circle. When the list is empty, a single "添加" placeholder row is shown;
 * tapping it calls OnAddClickListener. Tapping a real entry removes it at once, redraws, and
 * reports the removed entry and its former index to OnEntryRemoveListener. joinKeys turns the
 * current entries into a comma-separated key string.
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
import java.util.List;

public class ProcedureLeaderAdapter extends RecyclerView.Adapter {

    /**
     * The adapter owns this list and it is never null. setEntries copies into it rather than
     * keeping the caller's list.
     */
    private List<KeyValueEntity> entries = new ArrayList<>();
    /**
     * When set, this listener is told about each entry removed by a tap, after the list has
     * already changed.
     */
    private OnEntryRemoveListener entryRemoveListener;
    private OnAddClickListener addClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindEntry((ProcedureLeaderViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Clearing and then copying means later changes to the caller's list have no effect here. A
     * null argument would throw from addAll.
     */
    public void setEntries(List<KeyValueEntity> entries) {
        this.entries.clear();
        this.entries.addAll(entries);
        notifyDataSetChanged();
    }

    /**
     * Keys "a" and "b" give "a,b": each key gets a trailing comma, and the last comma is deleted.
     * An empty list yields "".
     */
    public String joinKeys() {
        StringBuilder buf = new StringBuilder("");
        if (!entries.isEmpty()) {
            for (KeyValueEntity entry : entries) {
                buf.append(entry.key);
                buf.append(",");
            }
            buf.deleteCharAt(buf.length() - 1);
        }
        return buf.toString();
    }

    /**
     * Returns null for any index at or past the end, such as index 0 of an empty list.
     */
    public KeyValueEntity getEntry(int position) {
        if (position < entries.size()) return entries.get(position);
        return null;
    }

    /**
     * Every row uses the same layout, so viewType is not consulted.
     */
    public ProcedureLeaderViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new ProcedureLeaderViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(MeetingResources.Layout.mobile_campus_meeting_item_procedure_leader, parent, false));
    }

    public void bindEntry(ProcedureLeaderViewHolder holder, final int position) {
        // True only for the single placeholder row, which exists when the list is empty and
        // getItemCount reports 1 at position 0.
        if (position == entries.size() && entries.isEmpty()) {
            holder.chooseNameText.setVisibility(View.GONE);
            holder.addImage.setVisibility(View.VISIBLE);
            holder.layout.setVisibility(View.GONE);
            // The placeholder shows the label "添加" in grey and hides the initial circle.
            holder.nameText.setText("添加");
            holder.nameText.setTextColor(Color.parseColor("#b2bdc9"));
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (addClickListener != null) {
                        addClickListener.onAddClick();
                    }
                }
            });
        } else {
            // Real entries restore the views the placeholder hid, because a recycled holder may
            // have shown the placeholder before.
            holder.layout.setVisibility(View.VISIBLE);
            holder.chooseNameText.setVisibility(View.VISIBLE);
            holder.addImage.setVisibility(View.GONE);
            final KeyValueEntity entry = getEntry(position);
            if (entry != null) {
                // The circle shows the first character of the value. An empty value stays empty,
                // since substring(0, 1) would throw on it.
                if (entry.value.length() > 0) {
                    holder.chooseNameText.setText(entry.value.substring(0, 1));
                } else {
                    holder.chooseNameText.setText(entry.value);
                }
                holder.nameText.setText(entry.value);
                holder.nameText.setTextColor(Color.parseColor("#333333"));

                // Tapping removes by the position captured at bind time. notifyDataSetChanged then
                // rebinds every row, so the remaining handlers get fresh positions. Removing the
                // last entry brings the placeholder back.
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        KeyValueEntity removed = entries.remove(position);
                        notifyDataSetChanged();
                        if (entryRemoveListener != null) {
                            entryRemoveListener.onEntryRemove(removed, position);
                        }
                    }
                });
            }
        }
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        addClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Never below 1, so there is always a row: either the entries or the add placeholder.
        return (entries != null && !entries.isEmpty()) ? entries.size() : 1;
    }

    public interface OnEntryRemoveListener {
        void onEntryRemove(KeyValueEntity removed, int position);
    }

    class ProcedureLeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView chooseNameText, nameText;
        private ImageView minusImage, addImage;
        private FrameLayout layout;
        private View rootView;

        /**
         * Looks up the row's child views once, so binding only changes their text, colour and
         * visibility.
         */
        public ProcedureLeaderViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            chooseNameText = (TextView) itemView.findViewById(MeetingResources.Id.choose_name_tv);
            addImage = (ImageView) itemView.findViewById(MeetingResources.Id.add_choose_img);
            nameText = (TextView) itemView.findViewById(MeetingResources.Id.choose_name);
            layout = (FrameLayout) itemView.findViewById(MeetingResources.Id.layout);
            minusImage = (ImageView) itemView.findViewById(MeetingResources.Id.imgMinus);
        }
    }

    public interface OnAddClickListener {
        void onAddClick();
    }
}
