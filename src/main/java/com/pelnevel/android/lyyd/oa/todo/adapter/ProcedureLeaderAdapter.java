/*
 * Lists chosen leaders as name cells; in edit mode it also shows remove icons and a trailing add
 * cell. setEntries copies the entries into the adapter's own list. In edit mode, tapping an entry
 * removes it from that list, refreshes the view, and then tells the remove listener which entry
 * left and from which index. The add cell only forwards taps to the add listener.
 */
package com.pelnevel.android.lyyd.oa.todo.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources.IdRes2;
import com.pelnevel.android.lyyd.oa.OaResources.LayoutRes;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.entity.KeyValueEntity;

import java.util.ArrayList;
import java.util.List;

public class ProcedureLeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemRemoveListener removeListener;
    private OnAddClickListener addListener;
    /**
     * Controls both the item count and the per-cell icons. setEditMode does not refresh, so
     * callers need notifyDataSetChanged after changing it.
     */
    private boolean editMode = false;
    private List<KeyValueEntity> entries = new ArrayList<>();

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Replaces the contents of the internal list rather than keeping a reference to the caller's
     * list.
     */
    public void setEntries(List<KeyValueEntity> entries) {
        this.entries.clear();
        this.entries.addAll(entries);
        notifyDataSetChanged();
    }

    /**
     * Returns null for any position past the entries, such as the add cell.
     */
    public KeyValueEntity getEntry(int position) {
        if (position < entries.size()) {
            return entries.get(position);
        }
        return null;
    }

    public LeaderViewHolder createLeaderViewHolder(ViewGroup parent, int viewType) {
        return new LeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutRes.mobile_campus_oa_item_procedure_leader, parent, false));
    }

    public void bindLeaderViewHolder(final LeaderViewHolder holder, final int position) {
        // The position equal to the entry count is the add cell, which getItemCount includes only
        // in edit mode.
        if (position == entries.size()) {//add button
            holder.nameText.setVisibility(View.GONE);
            // In edit mode the add image replaces the name container; otherwise the container is
            // shown with the label text.
            if (editMode) {
                holder.addImage.setVisibility(View.VISIBLE);
                holder.container.setVisibility(View.GONE);
            } else {
                holder.addImage.setVisibility(View.GONE);
                holder.container.setVisibility(View.VISIBLE);
            }
            holder.nameView.setText("添加");
            holder.nameView.setTextColor(Color.parseColor("#b2bdc9"));
            // Taps on this cell reach the add listener in either mode.
            holder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addListener != null) {
                        addListener.onAddClick();
                    }
                }
            });
        } else {//leader
            holder.container.setVisibility(View.VISIBLE);
            if (editMode) {
                holder.removeImage.setVisibility(View.VISIBLE);
            } else {
                holder.removeImage.setVisibility(View.GONE);
            }

            holder.nameText.setVisibility(View.VISIBLE);
            holder.addImage.setVisibility(View.GONE);
            KeyValueEntity entry = getEntry(position);
            if (entry != null) {
                // The avatar shows the first character of the value. An empty value is shown as it
                // is, since substring(0, 1) needs at least one character.
                if (entry.value.length() > 0) {
                    holder.nameText.setText(entry.value.substring(0, 1));
                } else {
                    holder.nameText.setText(entry.value);
                }
                holder.nameView.setText(entry.value);
                holder.nameView.setTextColor(Color.parseColor("#333333"));
                // The listener is attached on every bind, but removal happens only if edit mode is
                // on at tap time.
                holder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (editMode) {
                            // Refreshes the whole list after removal so the remaining cells rebind
                            // with their new positions; for example, removing index 1 of 3 moves
                            // the old index 2 to index 1.
                            KeyValueEntity removeItem = entries.remove(position);
                            notifyDataSetChanged();
                            if (removeListener != null) {
                                // The listener receives the removed entry and the index it had
                                // before removal.
                                removeListener.onItemRemove(removeItem, position);
                            }
                        }
                    }
                });
            }
        }
    }

    public void setOnItemRemoveListener(OnItemRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public void setOnAddClickListener(OnAddClickListener addListener) {
        this.addListener = addListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLeaderViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLeaderViewHolder((LeaderViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Edit mode adds one position for the add cell; otherwise only the entries are counted, so
        // an empty list shows nothing.
        if (editMode) {
            return entries != null ? 1 + entries.size() : 1;
        } else {
            return entries == null ? 0 : entries.size();
        }
    }

    class LeaderViewHolder extends RecyclerView.ViewHolder {

        private View root;
        private TextView nameText;
        private ImageView addImage;
        private TextView nameView;
        private FrameLayout container;
        private ImageView removeImage;

        public LeaderViewHolder(View itemView) {
            super(itemView);
            root = itemView;
            nameText = (TextView) itemView.findViewById(IdRes2.choose_name_tv);
            addImage = (ImageView) itemView.findViewById(IdRes2.add_choose_img);
            nameView = (TextView) itemView.findViewById(IdRes2.choose_name);
            container = (FrameLayout) itemView.findViewById(IdRes2.layout);
            removeImage = (ImageView) itemView.findViewById(IdRes2.imgMinus);
        }
    }

    public interface OnItemRemoveListener {
        public void onItemRemove(KeyValueEntity removeEntry, int position);
    }

    public interface OnAddClickListener {
        public void onAddClick();
    }
}
