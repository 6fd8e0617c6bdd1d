/*
 * Backs a list of document-number categories. setData copies the entities of a category response
 * into the adapter's own list and triggers a redraw, and getView shows each entity's text in a
 * single reusable row layout that the other document-number adapters share.
 */
package com.pelnevel.android.lyyd.oa.selector.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.selector.entity.DocNumCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * (1)文号分类
 */
public class DocNumCategoryAdapter extends BaseAdapter {

    /**
     * Owned by the adapter and never reassigned, so rows are always copies of the entity
     * references, never the response's own list.
     */
    List<DocNumCategory.Entity> mList = new ArrayList<>();

    /**
     * Replaces rather than appends: old rows are cleared before the new content is copied, so
     * later changes to the response list do not show up. res and res.content must be non-null.
     */
    public void setData(DocNumCategory res) {
        mList.clear();
        mList.addAll(res.content);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public DocNumCategory.Entity getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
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
        DocNumCategory.Entity entity = getItem(position);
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
