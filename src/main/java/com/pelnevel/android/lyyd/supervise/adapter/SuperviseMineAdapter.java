/*
 * Binds NotListening records to rows that show date, course title, teacher, location and a
 * weekday-plus-section line. setData replaces the list and redraws. Rows are recycled through a
 * view holder stored as the view's tag.
 */
package com.pelnevel.android.lyyd.supervise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.supervise.SuperviseResource;
import com.pelnevel.android.lyyd.supervise.entity.NotListening;

import java.util.ArrayList;

public class SuperviseMineAdapter extends BaseAdapter {

    /**
     * Null until setData is called; getCount reports zero while it is null.
     */
    private ArrayList<NotListening> data;

    /**
     * 设置数据
     *
     * @param notListenings 数据列表
     */
    public void setData(ArrayList<NotListening> notListenings) {
        this.data = notListenings;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public NotListening getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final MineViewHolder viewHolder;
        Context context = viewGroup.getContext();
        // Inflate and look up child views only when no recycled row is given; otherwise reuse the
        // holder from the tag, which relies on every row using this same layout.
        if (view == null) {
            viewHolder = new MineViewHolder();
            view = LayoutInflater.from(context).inflate(SuperviseResource.Layout.mobile_campus_supervise_view_mine, viewGroup, false);
            viewHolder.dateView = (TextView) view.findViewById(SuperviseResource.Id.tvDate);
            viewHolder.titleView = (TextView) view.findViewById(SuperviseResource.Id.tvTitle);
            viewHolder.teacherView = (TextView) view.findViewById(SuperviseResource.Id.tvTeacher);
            viewHolder.locationView = (TextView) view.findViewById(SuperviseResource.Id.tvLocation);
            viewHolder.timeView = (TextView) view.findViewById(SuperviseResource.Id.tvTime);
            view.setTag(viewHolder);
        } else {
            viewHolder = (MineViewHolder) view.getTag();
        }
        NotListening item = getItem(position);
        viewHolder.dateView.setText(item.LISTENTIME);
        viewHolder.titleView.setText(item.KCMC);
        viewHolder.teacherView.setText(item.SKLSXM);
        viewHolder.locationView.setText(item.SKDD);
        // Built by string concatenation, so XQJ "3" and DJJ "1-2" give "周3 第1-2节"; a null field
        // appears as the text null.
        viewHolder.timeView.setText("周" + item.XQJ + " 第" + item.DJJ + "节");
        return view;
    }

    static class MineViewHolder {
        TextView dateView;
        TextView titleView;
        TextView teacherView;
        TextView locationView;
        TextView timeView;
    }

}
