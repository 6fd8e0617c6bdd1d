/*
 * Shows SearchSector records as rows, with XM in the name view and BMMC in the major view. setData
 * replaces the list reference and redraws. There are no click hooks, so taps on items must be
 * handled by the list view itself.
 */
package com.pelnevel.android.lyyd.supervise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.supervise.SuperviseResource;
import com.pelnevel.android.lyyd.supervise.entity.SearchSector;

import java.util.ArrayList;

public class SuperviseSearchResultAdapter extends BaseAdapter {

    /** 显示查询数据 **/
    private ArrayList<SearchSector> data;

    /**
     * 设置数据
     *
     * @param detailBeanList 数据
     */
    public void setData(ArrayList<SearchSector> detailBeanList) {
        // Keeps the caller's list rather than copying it, so later changes to it show after the
        // next notifyDataSetChanged.
        this.data = detailBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, as before the first setData, counts as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public SearchSector getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final SearchResultViewHolder viewHolder;
        Context context = viewGroup.getContext();
        // Inflation and view lookup happen once per row view; after that the holder stored in the
        // tag is reused.
        if (view == null) {
            viewHolder = new SearchResultViewHolder();
            view = LayoutInflater.from(context).inflate(SuperviseResource.Layout.mobile_campus_supervise_view_search, viewGroup, false);
            viewHolder.majorView = (TextView) view.findViewById(SuperviseResource.Id.tvMajor);
            viewHolder.nameView = (TextView) view.findViewById(SuperviseResource.Id.tvName);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SearchResultViewHolder) view.getTag();
        }
        SearchSector item = getItem(position);
        viewHolder.nameView.setText(item.XM);
        viewHolder.majorView.setText(item.BMMC);
        return view;
    }


    static class SearchResultViewHolder {
        TextView majorView;
        TextView nameView;
    }

}
