/*
 * Feeds a ListView with notification rows that each show a title and content text. setData
 * replaces the stored rows and addData appends to them, each followed by notifyDataSetChanged.
 * getView recycles row views through a holder kept in each view's tag.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.main.entity.MainNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告的数据适配器
 */
@Deprecated
public class MainMessageAdapter extends BaseAdapter {


    private Context context;
    /**
     * The adapter keeps its own list; the caller's lists are copied in and not kept.
     */
    private List<MainNotification> mDatas = new ArrayList<>();

    public MainMessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * The argument must be non-null, since addAll reads it; an empty list clears every row.
     */
    public void setData(List<MainNotification> list) {
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows and keeps their order; a null list throws, as in setData.
     */
    public void addData(List<MainNotification> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MainNotification getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotificationItemHolder holder = null;
        // A row view is inflated only when no recycled one is given; the holder stored in its tag
        // avoids repeated findViewById calls on reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutRes.mobile_campus_item_view_notification, null, false);
            holder = new NotificationItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NotificationItemHolder) convertView.getTag();
        }

        MainNotification data = getItem(position);
        // Both texts are set on every call because a recycled view still shows the previous row's
        // values.
        holder.titleView.setText(data.TITLE);
        holder.briefView.setText(data.CONTENT);

        return convertView;
    }


    /**
     * Caches the row's child views, which are looked up once when the row is inflated.
     */
    public class NotificationItemHolder {

        private ImageView iconView;
        private TextView titleView;
        private TextView briefView;

        public NotificationItemHolder(View view) {
            iconView = (ImageView)view.findViewById(AppResources.IdRes2.item_main_notification_icon);
            titleView = (TextView)view.findViewById(AppResources.IdRes2.item_main_notification_title);
            briefView = (TextView)view.findViewById(AppResources.IdRes2.item_main_notification_brief);

        }


    }

}
