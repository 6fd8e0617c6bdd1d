/*
 * Lists selectable years. Unlike the other document-number adapters it takes a plain list of
 * DocNumYear rather than a response wrapper, copies it into an owned list, and renders each year
 * number as text in the shared document-number row.
 */
package com.pelnevel.android.lyyd.oa.selector.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.selector.entity.DocNumYear;

import java.util.ArrayList;
import java.util.List;

/**
 * 年度
 */
public class DocNumYearAdapter extends BaseAdapter {
    List<DocNumYear> mList = new ArrayList<>();

    /**
     * Copies the given list, so the caller may reuse or change it afterwards without affecting the
     * shown rows; a null list throws.
     */
    public void setData(List<DocNumYear> res) {
        mList.clear();
        mList.addAll(res);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public DocNumYear getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(OaResources.LayoutRes.mobile_campus_oa_subitem_doc_number,
                            parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DocNumYear entity = getItem(position);
        // If year is an int, passing it straight to setText would pick the resource-id overload;
        // String.valueOf makes it show as its digits.
        holder.textView.setText(String.valueOf(entity.year));
        return convertView;
    }

    class ViewHolder {
        private TextView textView;

        private ViewHolder(View convertView) {
            textView = convertView.findViewById(OaResources.IdRes2.doc_number_checkview);
        }
    }
}
