/*
 * RecyclerView adapter that lists departments or people and adds one extra cell at the end for
 * adding an entry. Rows below the list size show an initial and a name, taken from BMMC when TYPE
 * is "0" and from XM otherwise. The last position shows the add entry, which is visible and
 * clickable only when addMode is "1". When editable is true, tapping a row whose isEditable is set
 * removes it from the list, refreshes the whole view and notifies deleteListener if one is set.
 */
package com.pelnevel.android.lyyd.oa.issue.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.base.bean.SubDepartment;
import com.pelnevel.android.lyyd.oa.OaResources;

import java.util.ArrayList;
import java.util.List;

public class SelectorCallback extends RecyclerView.Adapter {

    /**
     * Created once and never replaced, so it is never null. setItems and appendItems copy elements
     * into it rather than keeping the caller's list.
     */
    private ArrayList<SubDepartment.ResultDataBean> departments = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast always holds because onCreateViewHolder creates only LeaderViewHolder
        // instances.
        bindHolder((LeaderViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LeaderViewHolder holder =  newHolder(parent, viewType);
        return holder;
    }

    public void setItems(ArrayList<SubDepartment.ResultDataBean> bean) {
        departments.clear();
        departments.addAll(bean);
        this.notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so the caller's changes affect the adapter but show on
     * screen only after a notify call.
     */
    public ArrayList<SubDepartment.ResultDataBean> getItems() {
        return departments;
    }

    public void appendItems(List<SubDepartment.ResultDataBean> bean) {
        departments.addAll(bean);
        this.notifyDataSetChanged();
    }

    /**
     * viewType is ignored; data rows and the add cell share one layout and differ only by the
     * visibility set in bindHolder.
     */
    public LeaderViewHolder newHolder(ViewGroup parent, int viewType) {
        LeaderViewHolder viewHolder = new LeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(OaResources.LayoutRes.mobile_campus_oa_item_procedure_leader, parent, false));
        return viewHolder;
    }

    private SubDepartment.ResultDataBean getDepartment(int position) {
        return departments.get(position);
    }

    public void bindHolder(LeaderViewHolder holder, final int position) {
        // With three items, positions 0 to 2 are data rows and position 3 is the add cell.
        if (position == departments.size()) {
            {
                holder.contentLayout.setVisibility(View.GONE);
                if (addMode.equals("1")) {
                    holder.avatarView.setVisibility(View.VISIBLE);
                    holder.nameView.setVisibility(View.VISIBLE);
                    holder.rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(listener != null) {
                                listener.onAddClick();
                            }
                        }
                    });
                } else {
                    // Clears the click handler so that a recycled holder does not keep one from an
                    // earlier bind.
                    holder.avatarView.setVisibility(View.GONE);
                    holder.nameView.setVisibility(View.GONE);
                    holder.rootView.setOnClickListener(null);
                }
                holder.nameView.setText("添加");
                holder.nameView.setTextColor(Color.parseColor("#b2bdc9"));
            }
        } else {
            // Visibility is restored here because this holder may have been used for the add cell
            // last time.
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.avatarView.setVisibility(View.GONE);

            final SubDepartment.ResultDataBean department = getDepartment(position);
                // The initial is the first character of the chosen name, so that name must be
                // non-empty.
                if ("0".equals(department.TYPE)) {
                    holder.nameInitial.setText(getDepartment(position).BMMC.substring(0, 1));
                    holder.nameView.setText(getDepartment(position).BMMC);
                } else {
                    holder.nameInitial.setText(getDepartment(position).XM.substring(0, 1));
                    holder.nameView.setText(getDepartment(position).XM);
                }
            holder.nameView.setTextColor(Color.parseColor("#333333"));

            // The whole row becomes the delete target, and the remove icon is shown as its cue.
            if(editable) {
                holder.removeIcon.setVisibility(View.VISIBLE);
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 当删除的领导可以删除时，删除领导
                        if (department.isEditable) {
                            // The item is removed before the full refresh, and deleteListener then
                            // receives the index that was removed.
                            departments.remove(position);
                            SelectorCallback.this.notifyDataSetChanged();

                            if (deleteListener != null) {
                                deleteListener.onDelete(position);
                            }
                        }
                    }
                });
            }
            else {
                holder.removeIcon.setVisibility(View.GONE);
                holder.rootView.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the add cell, so an empty list still reports one item.
        if (departments != null) {
            return departments.size() + 1;
        }
        return 1;
    }

    /**
     * Any value other than "1" keeps the add cell but hides its avatar and label and leaves it
     * without a click handler.
     */
    private String addMode = "1"; // 为 "1" 时显示添加入口
    /**
     * Defaults to true, so rows can be deleted unless this field is changed.
     */
    private boolean editable = true;
    private AddClickListener listener;
    private OnItemDeleteListener deleteListener;

    public void setOnAddClickListener(AddClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the views of the shared item layout for both data rows and the add cell.
     */
    static class LeaderViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        private TextView nameInitial;
        private ImageView avatarView;
        private TextView nameView;
        private FrameLayout contentLayout;
        private ImageView removeIcon;

        public LeaderViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            nameInitial = (TextView) itemView.findViewById(OaResources.IdRes2.choose_name_tv);
            avatarView = (ImageView) itemView.findViewById(OaResources.IdRes2.add_choose_img);
            nameView = (TextView) itemView.findViewById(OaResources.IdRes2.choose_name);
            contentLayout = (FrameLayout) itemView.findViewById(OaResources.IdRes2.layout);
            removeIcon = (ImageView) itemView.findViewById(OaResources.IdRes2.imgMinus);
        }
    }

    public interface OnItemDeleteListener {
        void onDelete(int position);
    }

    /**
     * Called when the add cell is tapped while addMode is "1".
     */
    public interface AddClickListener {
        void onAddClick();
    }
}
