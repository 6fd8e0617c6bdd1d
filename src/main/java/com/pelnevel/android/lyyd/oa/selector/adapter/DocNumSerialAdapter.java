/*
 * Backs a list of document serial numbers. setData copies the entities of a serial-number response
 * into an owned list and redraws, and getView writes each entity's text into the shared
 * document-number row, reusing recycled rows through a ViewHolder kept in the tag.
 */
package com.pelnevel.android.lyyd.oa.selector.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.selector.entity.DocNumSerialNo;

import java.util.ArrayList;
import java.util.List;

/**
 * (3)文号选择器：流水号
 */
public class DocNumSerialAdapter extends BaseAdapter {
    List<DocNumSerialNo.Entity> mList = new ArrayList<>();

    /**
     * Clears and then copies, so each call replaces the rows; a null response or null content list
     * throws before the adapter is notified.
     */
    public void setData(DocNumSerialNo res) {
        mList.clear();
        mList.addAll(res.content);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public DocNumSerialNo.Entity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when no recycled row is offered; the holder stored as the tag avoids
        // repeating findViewById on reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(OaResources.LayoutRes.mobile_campus_oa_subitem_doc_number,
                            parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DocNumSerialNo.Entity entity = getItem(position);
        holder.textView.setText(entity.text);
        return convertView;
    }

    class ViewHolder {
        private TextView textView;

        private ViewHolder(View convertView) {
            textView = convertView.findViewById(OaResources.IdRes2.doc_number_checkview);
        }
    }
}
