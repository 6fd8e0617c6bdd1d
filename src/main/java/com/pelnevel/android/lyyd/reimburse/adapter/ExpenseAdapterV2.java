/*
 * Adapter for already-reimbursed entries in the V2 shape. It keeps one list set by setData,
 * reports its size, and binds each row's amount, proof number and date to a recycled or newly
 * inflated layout. Unlike ExpenseAdapter, the date arrives as a string and is shown unchanged.
 */
package com.pelnevel.android.lyyd.reimburse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.reimburse.ReimburseResources;
import com.pelnevel.android.lyyd.reimburse.entity.ReimbursedV2;

import java.util.ArrayList;

/**
 * 已经报销adapter
 **/
public class ExpenseAdapterV2 extends BaseAdapter {

    /**
     * Null until setData is called; getCount treats that as an empty list.
     */
    private ArrayList<ReimbursedV2> data;


    public void setData(ArrayList<ReimbursedV2> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public ReimbursedV2 getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ExpenseV2ViewHolder vh = null;
        // Inflate a row only when nothing is recycled, and cache its views in a holder kept in the
        // tag.
        if (convertView == null) {
            vh = new ExpenseV2ViewHolder();
            convertView = LayoutInflater.from(context).inflate(ReimburseResources.Layout.mobile_campus_reimburse_item_expensev2, parent, false);

            vh.amountView = (TextView) convertView.findViewById(ReimburseResources.Id.tvMoney);
            vh.nameView = (TextView) convertView.findViewById(ReimburseResources.Id.tvName);
            vh.dateView = (TextView) convertView.findViewById(ReimburseResources.Id.tvDate);

            convertView.setTag(vh);
        } else {
            vh = (ExpenseV2ViewHolder) convertView.getTag();
        }

        ReimbursedV2 reimbursed =  getItem(position);
        vh.amountView.setText(String.valueOf(reimbursed.REIMBURSEMENT_MONEY));
        // The nameView slot shows PROOF_NUMBER for this entity.
        vh.nameView.setText(reimbursed.PROOF_NUMBER);

        vh.dateView.setText(reimbursed.REIMBURSEMENT_DATE);

        return convertView;
    }


    static class ExpenseV2ViewHolder {
        TextView amountView;
        TextView nameView;
        TextView dateView;
    }
}
