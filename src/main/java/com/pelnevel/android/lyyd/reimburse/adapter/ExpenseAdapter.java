/*
 * Feeds an AdapterView with already-reimbursed entries. setData swaps the list and triggers a
 * refresh, and getCount and getItem read from that list. getView inflates or recycles a row and
 * fills in the amount, the project name and a formatted date. Rows are reused through a holder
 * stored in each view's tag.
 */
package com.pelnevel.android.lyyd.reimburse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.reimburse.ReimburseResources;
import com.pelnevel.android.lyyd.reimburse.entity.Reimbursed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 已经报销adapter
 **/
public class ExpenseAdapter extends BaseAdapter {

    /**
     * Null until setData is called; getCount then reports zero, so no row is requested.
     */
    private ArrayList<Reimbursed> data;


    /**
     * Keeps the caller's list itself and notifies observers so the list redraws.
     */
    public void setData(ArrayList<Reimbursed> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Reimbursed getItem(int position) {
        // Positions come from getCount, so this is only reached once a list has been set.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ExpenseViewHolder vh = null;
        // A null convertView means there is no row to recycle. Inflate one and cache its three
        // TextViews in a holder kept in the tag, so later reuse skips findViewById.
        if (convertView == null) {
            vh = new ExpenseViewHolder();
            convertView = LayoutInflater.from(context).inflate(ReimburseResources.Layout.mobile_campus_reimburse_item_expense, parent, false);

            vh.amountView = (TextView) convertView.findViewById(ReimburseResources.Id.tvMoney);
            vh.nameView = (TextView) convertView.findViewById(ReimburseResources.Id.tvName);
            vh.dateView = (TextView) convertView.findViewById(ReimburseResources.Id.tvDate);

            convertView.setTag(vh);
        } else {
            vh = (ExpenseViewHolder) convertView.getTag();
        }

        Reimbursed reimbursed =  getItem(position);
        vh.amountView.setText(String.valueOf(reimbursed.AMOUNT));
        vh.nameView.setText(reimbursed.PROJECT_NAME);

        // Date reads REIMBURSE_DATE as milliseconds since the epoch. The pattern prints a
        // four-digit year and a zero-padded month and day, in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = format.format(new Date(reimbursed.REIMBURSE_DATE));
        vh.dateView.setText(dateStr);

        return convertView;
    }


    static class ExpenseViewHolder {
        TextView amountView;
        TextView nameView;
        TextView dateView;
    }
}
