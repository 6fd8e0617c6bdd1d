/*
 * Shows location check-in records in a list, one row per record. Callers append pages with addData
 * or empty the list with clearData. getView reuses rows through a ViewHolder kept in the view tag,
 * and picks an icon and status text from each record's sign_success value. The first row gets
 * extra top padding and, when successful, an icon different from older successful rows.
 */
package com.pelnevel.android.lyyd.school.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.lyyd.report.baseapp.work.lifemanager.BaseApplication;
import com.pelnevel.android.lyyd.report.baselibrary.framework.util.DensityUtil2;
import com.pelnevel.android.lyyd.school.ResourceIds;
import com.pelnevel.android.lyyd.school.entity.LocationRecord;

import java.util.ArrayList;
import java.util.List;

public class LocationRecordAdapter extends BaseAdapter {
    /**
     * Backing list owned by the adapter. getData returns this same list, so changes made through
     * it skip notifyDataSetChanged.
     */
    private List<LocationRecord> mData = new ArrayList<>();
    /**
     * Pixel paddings are computed once, when the class loads, from the application context.
     * BaseApplication.application must therefore be set before this class is first used.
     */
    private static final int paddingStartOrEnd = DensityUtil2.dpToPx(BaseApplication.application, 13f);
    private static final int paddingTop = DensityUtil2.dpToPx(BaseApplication.application, 16f);

    /**
     * Appends rather than replaces, so paged loads add up across calls.
     */
    public void addData(List<LocationRecord> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public List<LocationRecord> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public LocationRecord getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift after clearData or any insertion.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ViewHolder holder;
        // Inflate and look up child views only for a fresh row; reused rows carry their ViewHolder
        // in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(ResourceIds.layout.mobile_campus_school_location_record_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Padding is set on both branches because a reused row that was once position 0 would
        // otherwise keep its top padding.
        if (i == 0)
            convertView.setPadding(paddingStartOrEnd, paddingTop, paddingStartOrEnd, 0);
        else
            convertView.setPadding(paddingStartOrEnd, 0, paddingStartOrEnd, 0);

        LocationRecord item = getItem(i);
        // Only the exact string "1" counts as success; null or any other value, such as "0", takes
        // the failure branch.
        if ("1".equals(item.sign_success)) {
            // The newest record at position 0 uses the current-success icon, while a success at,
            // say, position 3 uses the past-success icon.
            if (i == 0)
                holder.icon.setImageResource(ResourceIds.drawable.mobile_campus_school_location_success);
            else
                holder.icon.setImageResource(ResourceIds.drawable.mobile_campus_school_location_past_success);
            holder.text.setText("签到成功");
        } else {
            holder.icon.setImageResource(ResourceIds.drawable.mobile_campus_school_location_fail);
            holder.text.setText("签到失败");
        }

        // Null or empty values become "" so a reused row never keeps the previous record's text.
        holder.location.setText(TextUtils.isEmpty(item.place) ? "" : item.place);
        holder.time.setText(TextUtils.isEmpty(item.card_time) ? "" : item.card_time);
        return convertView;
    }

    /**
     * Holds the four child views, found once per inflated row.
     */
    static class ViewHolder {
        ImageView icon;
        TextView text;
        TextView time;
        TextView location;

        public ViewHolder(View view) {
            icon = (ImageView) view.findViewById(ResourceIds.id.iv_icon);
            text = (TextView) view.findViewById(ResourceIds.id.tv_text);
            time = (TextView) view.findViewById(ResourceIds.id.tv_time);
            location = (TextView) view.findViewById(ResourceIds.id.tv_location);
        }
    }
}
