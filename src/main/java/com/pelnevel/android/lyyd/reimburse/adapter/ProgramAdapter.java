/*
 * Lists reimbursement projects, one row per Reimbursement, showing name, department number,
 * project number, total, frozen and usable amounts. setData replaces the list and refreshes it.
 * getView recycles rows through a holder in the view tag and wires up a detail link. A click on
 * that link is forwarded, with the row position, to the listener set through
 * setOnClickProjectDetailListener.
 */
package com.pelnevel.android.lyyd.reimburse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.reimburse.ReimburseResources;
import com.pelnevel.android.lyyd.reimburse.entity.Reimbursement;

import java.util.ArrayList;

/**
 * 请发程序adapter
 **/
public class ProgramAdapter extends BaseAdapter {

    private ArrayList<Reimbursement> data;

    /**
     * Clicks read this field when they happen, so a listener set later also applies to rows
     * already shown.
     */
    public void setOnClickProjectDetailListener(OnProjectDetailClickListener onClickProjectDetailListener) {
        this.onClickProjectDetailListener = onClickProjectDetailListener;
    }

    private OnProjectDetailClickListener onClickProjectDetailListener;

    /**
     * position indexes the list passed to setData, so getItem(position) returns the clicked
     * project.
     */
    public interface OnProjectDetailClickListener {
        void onProjectDetailClick(View view , int position);
    }

    public void setData(ArrayList<Reimbursement> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public Reimbursement getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ProgramViewHolder vh = null;
        // With no view to recycle, inflate the row and cache its seven text views in a holder kept
        // in the tag.
        if (convertView == null) {
            vh = new ProgramViewHolder();
            convertView = LayoutInflater.from(context).inflate(ReimburseResources.Layout.mobile_campus_reimburse_item_program, parent, false);

            vh.titleView = (TextView) convertView.findViewById(ReimburseResources.Id.tvTitle);
            vh.numView = (TextView) convertView.findViewById(ReimburseResources.Id.tvNum);
            vh.projectNumView = (TextView) convertView.findViewById(ReimburseResources.Id.tvProjectNum);

            vh.totalView = (TextView) convertView.findViewById(ReimburseResources.Id.tvTotal);
            vh.freezeView = (TextView) convertView.findViewById(ReimburseResources.Id.tvFreeze);
            vh.useView = (TextView) convertView.findViewById(ReimburseResources.Id.tvUse);

            vh.projectDetailView = (TextView) convertView.findViewById(ReimburseResources.Id.tvProjectDetail);

            convertView.setTag(vh);
        } else {
            vh = (ProgramViewHolder) convertView.getTag();
        }

        Reimbursement reimbursed =  getItem(position);
        vh.titleView.setText(reimbursed.PROJECT_NAME);
        vh.numView.setText(String.valueOf(reimbursed.DEPT_NUMBER));
        vh.projectNumView.setText(reimbursed.PROJECT_NUMBER);
        vh.totalView.setText(String.valueOf(reimbursed.AMOUNT));

        vh.freezeView.setText(reimbursed.FIZZEZ_AMOUNT);
        vh.useView.setText(reimbursed.USABLE_AMOUNT);

        // A new listener is set on every bind, so a recycled row reports its current position and
        // not the one it was first built for. position is final so the anonymous class can capture
        // it.
        vh.projectDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, the click is ignored.
                if(onClickProjectDetailListener != null)
                onClickProjectDetailListener.onProjectDetailClick(v,position);
            }
        });
        return convertView;
    }


    static class ProgramViewHolder {
        TextView titleView;
        TextView numView;
        TextView projectNumView;
        TextView totalView;
        TextView freezeView;
        TextView useView;

        TextView projectDetailView;

    }
}
