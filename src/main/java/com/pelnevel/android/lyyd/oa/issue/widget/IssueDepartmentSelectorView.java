/*
 * Labeled grid of chosen departments that ends with an add cell. The view owns a DepartmentAdapter
 * whose list is the only store of the selection. addData appends to that list and rebuilds it
 * without duplicates, tapping a department removes it, and tapping the add cell calls the listener
 * passed to setOnAddClickListener. geDepartmentIDList reads the same list to build the
 * comma-separated BMDM string sent on submit.
 */
package com.pelnevel.android.lyyd.oa.issue.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.selector.entity.Department;
import com.pelnevel.android.lyyd.oa.todo.widget.GridRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class IssueDepartmentSelectorView extends FrameLayout {

    private TextView text_name;
    private GridRecyclerView recyclerView;

    private DepartmentAdapter adapter;

    public IssueDepartmentSelectorView(@NonNull Context context) {
        super(context);
        init();
    }

    public IssueDepartmentSelectorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(OaResources.LayoutRes.mobile_campus_oa_issue_view_person, this, true);
        text_name = findViewById(OaResources.IdRes2.text_name);
        recyclerView = findViewById(OaResources.IdRes2.recyclerView);
        // Default label, replaced whenever setTextName is called.
        text_name.setText("列席人员");
        adapter = new DepartmentAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void setTextName(String text) {
        text_name.setText(text);
    }

    public void setData(ArrayList<Department.DepartmentListBean> list) {
        adapter.setDepartments(list);
    }

    /**
     * Appends first and then dedupes the whole list, so a department picked twice shows once.
     * removeDupliById must return a new list, because setDepartments clears the adapter's list
     * before copying from its argument. The order afterward follows the HashSet, not the order in
     * which departments were picked.
     */
    public void addData(ArrayList<Department.DepartmentListBean> list) {
        adapter.appendDepartments(list);
        adapter.setDepartments(removeDupliById(adapter.getDepartments()));
    }

    /**
     * Duplicates are judged by DepartmentListBean's equals and hashCode, not by comparing BMDM
     * here.
     */
    public ArrayList<Department.DepartmentListBean> removeDupliById(ArrayList<Department.DepartmentListBean> list) {
        HashSet<Department.DepartmentListBean> set = new HashSet(list);
        return new ArrayList<Department.DepartmentListBean>(set);
    }

    /**
     * Joins BMDM in list order with commas and no trailing comma. For example, values A, B and C
     * give "A,B,C". An empty list gives "", which the push page treats as no departments chosen.
     */
    public String geDepartmentIDList() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < adapter.getDepartments().size(); i++) {
            stringBuilder.append(adapter.getDepartments().get(i).BMDM);
            if (i != adapter.getDepartments().size() - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    public void setOnAddClickListener(DepartmentAdapter.OnAddClickListener listener) {
        adapter.setClickListener(listener);
    }

    public static class DepartmentAdapter extends RecyclerView.Adapter<DepartmentAdapter.DepartmentViewHolder> {

        /**
         * Never null. It is only cleared and refilled, and getDepartments hands out this same
         * instance.
         */
        private ArrayList<Department.DepartmentListBean> departments = new ArrayList<>();
        /**
         * Only "1" shows the add icon on the add cell, and nothing in this class changes the
         * value.
         */
        private String mode = "1";

        public interface OnAddClickListener {
            void onAddClick();
        }

        public interface OnItemRemoveListener {
            void onItemRemove(int position);
        }

        /**
         * Clears before copying, so passing getDepartments() itself here would empty the list.
         * addData passes a separate list for this reason.
         */
        public void setDepartments(ArrayList<Department.DepartmentListBean> list) {
            this.departments.clear();
            this.departments.addAll(list);
            notifyDataSetChanged();
        }

        public ArrayList<Department.DepartmentListBean> getDepartments() {
            return this.departments;
        }

        public void appendDepartments(List<Department.DepartmentListBean> list) {
            departments.addAll(list);
            notifyDataSetChanged();
        }

        private OnAddClickListener clickListener;
        private OnItemRemoveListener removeListener;

        public void setClickListener(OnAddClickListener listener) {
            this.clickListener = listener;
        }

        @NonNull
        @Override
        public DepartmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return onCreateItem(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull DepartmentViewHolder holder, int position) {
            bindItem(holder, position);
        }

        @Override
        public int getItemCount() {
            // The count is one more than the list size because the extra last position is the add
            // cell. With two departments there are three items: positions 0 and 1 are departments
            // and position 2 is the add cell.
            return departments != null ? departments.size() + 1 : 1;
        }

        public DepartmentViewHolder onCreateItem(@NonNull ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(OaResources.LayoutRes.mobile_campus_oa_issue_item_procedure_leader, parent, false);
            return new DepartmentViewHolder(root);
        }

        private Department.DepartmentListBean getDepartment(int position) {
            return departments.get(position);
        }

        public void bindItem(@NonNull DepartmentViewHolder holder, final int position) {
            if (position == departments.size()) {//最后一项显示添加图标
                holder.initialText.setVisibility(View.GONE);
                if (mode.equals("1")) {
                    holder.addIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.addIcon.setVisibility(View.GONE);
                }
                holder.nameText.setText("添加");
                holder.nameText.setTextColor(Color.parseColor("#b2bdc9"));
                // The add cell only forwards the tap to the listener. If no listener is set, the
                // tap does nothing.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onAddClick();
                        }
                    }
                });
            } else {
                holder.initialText.setVisibility(View.VISIBLE);//正常显示名称
                holder.addIcon.setVisibility(View.GONE);
                Department.DepartmentListBean departmentListBean = getDepartment(position);
                // The first character of BMMC becomes the badge text, so BMMC must be non-null and
                // non-empty here.
                holder.initialText.setText(getDepartment(position).BMMC.substring(0, 1));
                holder.nameText.setText(getDepartment(position).BMMC);
                holder.nameText.setTextColor(Color.parseColor("#333333"));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position was captured when the cell was bound. notifyDataSetChanged
                        // rebinds every cell, so the remaining cells get fresh positions before
                        // the next tap.
                        departments.remove(position);
                        DepartmentAdapter.this.notifyDataSetChanged();
                        if (removeListener != null) {
                            removeListener.onItemRemove(position);
                        }
                    }
                });
            }
        }

        static class DepartmentViewHolder extends RecyclerView.ViewHolder {
            private View itemView;
            private TextView initialText;
            private ImageView addIcon;
            private TextView nameText;

            /**
             * Looks up the three child views once per inflated cell so bindItem can reuse them on
             * every rebind.
             */
            public DepartmentViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                initialText = itemView.findViewById(OaResources.IdRes2.choose_name_tv);
                addIcon = itemView.findViewById(OaResources.IdRes2.add_choose_img);
                nameText = itemView.findViewById(OaResources.IdRes2.choose_name);
            }
        }
    }
}
