/*
 * Supplies the sub-department rows shown as a footer under an IndexableLayout's contact list. Each
 * DepartmentListBean's BMMC appears in the department group layout. padRight is fixed at
 * construction; when true, each name gets a right padding of 39dp, converted to pixels once using
 * the application context.
 */
package com.pelnevel.android.lyyd.contact.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnevel.android.lyyd.contact.ContactResources;
import com.pelnevel.android.lyyd.contact.entity.AddressBook;
import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;

import java.util.List;

import me.yokeyword.indexablerv.IndexableFooterAdapter;

public class DepartmentFooterAdapter extends IndexableFooterAdapter<AddressBook.DataListBean.DepartmentListBean> {
    private boolean padRight;
    private final int paddingPx;

    public DepartmentFooterAdapter(String suspendIndex, String suspendTitle, List<AddressBook.DataListBean.DepartmentListBean> datas, boolean padRight) {
        super(suspendIndex, suspendTitle, datas);
        // Converted once here, not on every bind.
        paddingPx = DensityUtil2.dpToPx(BaseApplication.getApplication(), 39.0F);
        this.padRight = padRight;
    }

    @Override
    public int getItemViewType() {
        // Every row of this footer reports view type 2.
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new DepartmentHolder(LayoutInflater.from(parent.getContext())
                .inflate(ContactResources.ContactLayoutIds.mobile_campus_contact_view_department_group, parent, false));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, AddressBook.DataListBean.DepartmentListBean entity) {
        // Any other holder type is skipped unbound.
        DepartmentHolder holder = viewHolder instanceof DepartmentHolder ? (DepartmentHolder) viewHolder : null;
        if(holder == null) {
            return;
        }
        holder.nameView.setText(entity.BMMC);
        // Padding is set only when padRight is true; with false, the layout's own padding stays.
        if(padRight) {
            holder.nameView.setPadding(0, 0, paddingPx, 0);
        }
    }

    static class DepartmentHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public DepartmentHolder(@NonNull View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(ContactResources.ContactViewIds.tvTitle);
        }
    }
}
