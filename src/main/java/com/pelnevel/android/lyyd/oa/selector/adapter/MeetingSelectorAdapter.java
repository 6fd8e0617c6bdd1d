/*
 * Shows meeting selector entries, each as a title row with a "next" marker that appears only when
 * the entry holds nested data. Unlike the document-number adapters it keeps the caller's list
 * itself instead of copying it, and each row's id is its position.
 */
package com.pelnevel.android.lyyd.oa.selector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.oa.OaResources;
import com.pelnevel.android.lyyd.oa.selector.entity.MeetingSelector;

import java.util.List;

/**
 * (4)会议选择器
 */
public class MeetingSelectorAdapter extends BaseAdapter {
    /**
     * The caller's list, held by reference. Null counts as empty, and changes the caller makes
     * appear on the next redraw.
     */
    private List<MeetingSelector> data;

    public void setData(List<MeetingSelector> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public MeetingSelector getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Context context = parent.getContext();
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context)
                    .inflate(OaResources.LayoutRes.mobile_campus_oa_meeting_view_item_selector, parent, false);
            holder.titleView = convertView.findViewById(OaResources.IdRes2.tvTitle);
            holder.nextView = convertView.findViewById(OaResources.IdRes2.tvNext);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MeetingSelector selector = getItem(position);
        if (selector != null) {
            holder.titleView.setText(selector.text);


            // Both branches set visibility because the row may be recycled from an entry whose
            // marker was in the other state. For example, an entry with two nested items shows the
            // marker, and one whose data is empty or null hides it.
            if (selector.data != null && !selector.data.isEmpty()) {
                holder.nextView.setVisibility(View.VISIBLE);
            } else {
                holder.nextView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        TextView titleView;
        TextView nextView;
    }
}
