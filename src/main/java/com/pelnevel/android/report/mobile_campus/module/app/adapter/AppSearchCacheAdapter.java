/*
 * Lists cached search entries by name, each with a remove button. The adapter works on the
 * caller's list directly, so remove and clear change that same list and then refresh. Tapping a
 * row's remove button does not change the list; it only hands the row's DATABean to the
 * OnClickRemoveListener, which decides what to do.
 */
package com.pelnevel.android.report.mobile_campus.module.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.app.entity.YDAPPInfo;

import java.util.List;

public class AppSearchCacheAdapter extends BaseAdapter {
    List<YDAPPInfo.DATABean> datas;

    public List<YDAPPInfo.DATABean> getDatas() {
        return datas;
    }

    /**
     * Stores the reference as given; remove and clear then need it to be non-null.
     */
    public void setDatas(List<YDAPPInfo.DATABean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * List.remove matches by equals, drops only the first match, and does nothing if nothing
     * matches.
     */
    public void remove(YDAPPInfo.DATABean dataBean) {
        datas.remove(dataBean);
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public YDAPPInfo.DATABean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class CacheHolder {
        TextView nameView;
        ImageView removeButton;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CacheHolder holder;
        final Context context = parent.getContext();
        if (convertView == null) {
            holder = new CacheHolder();
            convertView = LayoutInflater.from(context).inflate(AppResources.LayoutRes.mobile_campus_view_app_cache, parent, false);
            holder.nameView = (TextView) convertView.findViewById(AppResources.IdRes2.tvName);
            holder.removeButton = (ImageView) convertView.findViewById(AppResources.IdRes2.imgRemove);
            convertView.setTag(holder);
        } else {
            holder = (CacheHolder) convertView.getTag();
        }

        final YDAPPInfo.DATABean dataBean = getItem(position);
        holder.nameView.setText(dataBean.getYYMC());
        // The listener is set again on every bind because rows are recycled. It captures this
        // position's dataBean, so a reused row reports its current item. With no listener set, the
        // tap does nothing.
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickRemoveListener != null) {
                    onClickRemoveListener.onRemove(dataBean);
                }
            }
        });

        return convertView;
    }

    private OnClickRemoveListener onClickRemoveListener;

    public void setOnClickRemoveListener(OnClickRemoveListener listener) {
        onClickRemoveListener = listener;
    }

    public interface OnClickRemoveListener {
        void onRemove(YDAPPInfo.DATABean data);
    }
}
