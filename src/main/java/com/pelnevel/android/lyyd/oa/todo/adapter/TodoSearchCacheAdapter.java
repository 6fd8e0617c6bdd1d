/*
 * Lists RowsBean entries by their author_cn, each with a remove button whose tap is passed to a
 * listener. remove and clear change the held list and refresh the view.
 */
package com.pelnevel.android.lyyd.oa.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources.IdRes2;
import com.pelnevel.android.lyyd.oa.OaResources.LayoutRes;
import com.pelnevel.android.lyyd.oa.todo.entity.RowsBean;

import java.util.List;

public class TodoSearchCacheAdapter extends BaseAdapter {
    private List<RowsBean> data;

    public List<RowsBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list itself, so remove and clear change that same list.
     */
    public void setData(List<RowsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Removes the first entry equal to the given bean, as List.remove does, then refreshes.
     */
    public void remove(RowsBean user) {
        data.remove(user);
        notifyDataSetChanged();
    }

    /**
     * Requires setData to have been called with a non-null list.
     */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public RowsBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        View view;
        CacheHolder holder;
        if (convertView == null) {
            holder = new CacheHolder();
            view = LayoutInflater.from(context).inflate(LayoutRes.mobile_campus_oa_view_todo_search_cache, parent,false);
            holder.name = (TextView) view.findViewById(IdRes2.tvName);
            holder.removeButton = (ImageView) view.findViewById(IdRes2.imgRemove);
            view.setTag(holder);
        }else {
            view = convertView;
            holder = (CacheHolder) view.getTag();
        }
        // Declared final so the click handler refers to the row bound at this time.
        final RowsBean rowsBean = getItem(position);
        holder.name.setText(rowsBean.author_cn);

        // Attaches a new listener on every bind so a recycled row never reports the previous row's
        // bean.
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after binding still receives
                // taps.
                if (onClickRemoveListener != null) {
                    onClickRemoveListener.onRemove(rowsBean);
                }
            }
        });

        return view;
    }

    static class CacheHolder {
        TextView name;
        ImageView removeButton;
    }

    /**
     * Stays null until it is set, and taps are ignored while it is null.
     */
    private OnClickRemoveListener onClickRemoveListener;

    public void setOnClickRemoveListener(OnClickRemoveListener l) {
        onClickRemoveListener = l;
    }

    public interface OnClickRemoveListener {
        public void onRemove(RowsBean rowsBean);
    }
}
