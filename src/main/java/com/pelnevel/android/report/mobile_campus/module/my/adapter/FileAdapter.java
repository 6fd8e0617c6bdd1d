/*
 * Lists FileEntity rows showing each file's name and creation time, with a checkbox that appears
 * only in selection mode. Checked states live in a SparseArray keyed by row position, which the
 * caller supplies and keeps. The adapter only reads that array while binding, and clears it when
 * setFiles replaces the list. Clicks and long clicks go to the OnItemListener with the row
 * position and its checkbox, and any change of state is left to the listener.
 */
package com.pelnevel.android.report.mobile_campus.module.my.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.my.entity.FileEntity;

import java.util.ArrayList;

public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setFiles is called, and getItemCount reports zero rows until then.
     */
    private ArrayList<FileEntity> files;
    private OnItemListener listener;
    private boolean selectionMode;
    /**
     * Maps position to a checked flag; a missing key counts as unchecked.
     */
    private SparseArray<Boolean> checkedStates;

    @SuppressLint("UseSparseArrays")
    public FileAdapter(SparseArray<Boolean> checkedStates) {
        // Stored by reference, so changes the caller makes appear on the next bind.
        this.checkedStates = checkedStates;
    }

    public void setFiles(ArrayList<FileEntity> files) {
        this.files = files;
        // Positions from the old list no longer match, so all checks are dropped. No notify call
        // is made here.
        checkedStates.clear();
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        // Rebinds every row so the checkboxes appear or disappear together.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types inflate the same layout into a FileViewHolder.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutRes.mobile_campus_file_manager_item_file, parent, false);
            return new FileViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutRes.mobile_campus_file_manager_item_file, parent, false);
            return new FileViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FileViewHolder) {
            FileViewHolder fileViewHolder = (FileViewHolder) holder;
            fileViewHolder.fileNameView.setText(files.get(position).fileName);
            fileViewHolder.createTimeView.setText(files.get(position).createTime);
            fileViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so one set after binding still receives
                    // clicks. Without a listener the click does nothing.
                    if (listener != null) {
                        listener.onItemClick(position, fileViewHolder.checkBox);
                    }
                }
            });
            fileViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onItemLongClick(position, fileViewHolder.checkBox);
                    }
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
            if (selectionMode) {
                fileViewHolder.checkBox.setVisibility(View.VISIBLE);
                // Set explicitly because holders are recycled and would otherwise keep a previous
                // row's state. With {2: true}, row 2 binds checked and row 3 binds unchecked.
                fileViewHolder.checkBox.setChecked(checkedStates.get(position) != null ? checkedStates.get(position) : false);
            } else {
                fileViewHolder.checkBox.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return files == null ? 0 : files.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for files and 1 otherwise. files is non-null here whenever getItemCount is
        // above zero.
        return files.get(position).isFile ? 0 : 1;
    }

    public interface OnItemListener {
        void onItemClick(int position, CheckBox checkBox);

        void onItemLongClick(int position, CheckBox checkBox);
    }

    public void setOnItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    static class FileViewHolder extends RecyclerView.ViewHolder {

        TextView fileNameView;
        TextView createTimeView;
        CheckBox checkBox;

        FileViewHolder(View itemView) {
            super(itemView);
            fileNameView = itemView.findViewById(AppResources.IdRes2.tv_file_name);
            createTimeView = itemView.findViewById(AppResources.IdRes2.tv_create_time);
            checkBox = itemView.findViewById(AppResources.IdRes2.rb_select);
        }
    }
}
