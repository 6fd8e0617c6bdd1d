/*
 * Lists CheckRecord items with one line of text per row, showing each record's JCJLMC. setData
 * keeps the given list itself. updateItem renames a record and deleteItem removes one, both
 * finding it by XLH and changing that same list in place before refreshing the view. setData must
 * run before updateItem or deleteItem, since both loop over the held list.
 */
package com.pelnevel.android.lyyd.inspection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.inspection.InspectionResource;
import com.pelnevel.android.lyyd.inspection.entity.CheckRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查记录的adapter
 */

public class InspectionRecordAdapter extends BaseAdapter {

    private List<CheckRecord> data;

    public void setData(List<CheckRecord> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Renames only the first record whose XLH equals id. If none matches, the list is unchanged,
     * but the refresh still runs.
     */
    public void updateItem(String id, String name) {
        for (CheckRecord checkRecord : data) {
            if (checkRecord.XLH.equals(id)) {
                checkRecord.JCJLMC = name;
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Collects at most one match, the first with that XLH, and then removes it with removeAll,
     * which avoids changing the list while iterating it. If no record matches, the list is
     * unchanged.
     */
    public void deleteItem(String id) {
        List<CheckRecord> previousData = new ArrayList<>();
        for (CheckRecord checkRecord : data) {
            if (checkRecord.XLH.equals(id)) {
                previousData.add(checkRecord);
                break;
            }
        }
        data.removeAll(previousData);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return  data == null?0:data.size();
    }

    @Override
    public CheckRecord getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Context context=viewGroup.getContext();
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(InspectionResource.Layout.inspection_item_record, viewGroup, false);
            viewHolder.content = (TextView) view.findViewById(InspectionResource.Id.tvContent);
            viewHolder.week = (TextView) view.findViewById(InspectionResource.Id.tvWeek);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        CheckRecord item = getItem(i);
        // The row shows JCJLMC, the same field that updateItem rewrites, so a rename shows up
        // after the refresh.
        viewHolder.week.setText(item.JCJLMC);
        return view;
    }

    static class ViewHolder {
        TextView week;
        TextView content;
    }
}
