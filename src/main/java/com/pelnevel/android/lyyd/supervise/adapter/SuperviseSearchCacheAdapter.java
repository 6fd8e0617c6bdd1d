/*
 * Lists saved search keywords with a remove icon on each row. The adapter only reports which
 * position was tapped for removal; the listener must change the list and redraw. getData exposes
 * the live list so callers can edit it in place.
 */
package com.pelnevel.android.lyyd.supervise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.supervise.SuperviseResource;

import java.util.List;

public class SuperviseSearchCacheAdapter extends BaseAdapter {

    /** 显示数据列表 **/
    private List<String> data;
    private OnDeleteClickListener onClickDeleteListener;

    /**
     * Returns the list object that backs the adapter, not a copy; after changing it, call
     * notifyDataSetChanged or setData.
     */
    public List<String> getData() {
        return data;
    }

    /**
     * 设置数据
     *
     * @param strings 数据列表
     */
    public void setData(List<String> strings) {
        this.data = strings;
        notifyDataSetChanged();
    }

    //清空数据
    public void clear() {
        // Empties the list in place, so any other holder of the same list, such as the caller that
        // passed it to setData, sees it cleared too.
        if (null != data) {
            data.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public String getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final SearchCacheViewHolder viewHolder;
        Context context = viewGroup.getContext();
        if (view == null) {
            viewHolder = new SearchCacheViewHolder();
            view = LayoutInflater.from(context).inflate(SuperviseResource.Layout.mobile_campus_supervise_view_search_cache, viewGroup, false);
            viewHolder.nameView = (TextView) view.findViewById(SuperviseResource.Id.tvCacheName);
            viewHolder.removeView = (ImageView) view.findViewById(SuperviseResource.Id.imgRemove);
            view.setTag(viewHolder);
        } else {
            viewHolder = (SearchCacheViewHolder) view.getTag();
        }
        viewHolder.nameView.setText(getItem(position));
        // Set again on each bind so a recycled row reports its current position.
        viewHolder.removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is removed here; with no listener set, taps on the icon do nothing.
                if (onClickDeleteListener != null) {
                    onClickDeleteListener.onDelete(position);
                }
            }
        });
        return view;
    }

    public void setOnClickDeleteListener(OnDeleteClickListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }

    static class SearchCacheViewHolder {
        ImageView removeView;
        TextView nameView;
    }

    public interface OnDeleteClickListener {
        void onDelete(int pos);
    }

}
