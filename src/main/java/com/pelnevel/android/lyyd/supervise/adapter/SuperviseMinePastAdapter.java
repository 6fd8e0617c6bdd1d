/*
 * Binds StaleListening records to rows that show date, course title, teacher, location and
 * weekday-plus-section, plus a comment button on each row. ISEVALUATE sets the button's text and
 * enabled state. A tap goes to one shared listener with the row position, and the caller does what
 * follows.
 */
package com.pelnevel.android.lyyd.supervise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.supervise.SuperviseResource;
import com.pelnevel.android.lyyd.supervise.entity.StaleListening;

import java.util.ArrayList;

public class SuperviseMinePastAdapter extends BaseAdapter {

    private ArrayList<StaleListening> data;
    /**
     * One listener for all rows; until setOnClickCommentListener is called, taps on the button are
     * ignored.
     */
    private OnCommentClickListener onClickCommentListener;

    public void setData(ArrayList<StaleListening> staleListenings) {
        this.data = staleListenings;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public StaleListening getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final MinePastViewHolder viewHolder;
        Context context = viewGroup.getContext();
        if (view == null) {
            viewHolder = new MinePastViewHolder();
            view = LayoutInflater.from(context).inflate(SuperviseResource.Layout.mobile_campus_supervise_view_mine_past, viewGroup, false);
            viewHolder.dateView = (TextView) view.findViewById(SuperviseResource.Id.tvDate);
            viewHolder.titleView = (TextView) view.findViewById(SuperviseResource.Id.tvTitle);
            viewHolder.teacherView = (TextView) view.findViewById(SuperviseResource.Id.tvTeacher);
            viewHolder.locationView = (TextView) view.findViewById(SuperviseResource.Id.tvLocation);
            viewHolder.timeView = (TextView) view.findViewById(SuperviseResource.Id.tvTime);
            viewHolder.commentView = (TextView) view.findViewById(SuperviseResource.Id.tvComment);
            view.setTag(viewHolder);
        } else {
            viewHolder = (MinePastViewHolder) view.getTag();
        }
        StaleListening item = getItem(position);
        viewHolder.dateView.setText(item.LISTENTIME);
        viewHolder.titleView.setText(item.KCMC);
        viewHolder.teacherView.setText(item.SKLSXM);
        viewHolder.locationView.setText(item.SKDD);
        viewHolder.timeView.setText("周" + item.XQJ + " 第" + item.DJJ + "节");
        // Only "0" enables the button; any other value marks the row as evaluated and disables it.
        // Both branches set text and enabled state, so a recycled row never keeps the previous
        // item's button state.
        if (item.ISEVALUATE.equals("0")) {
            viewHolder.commentView.setText("评价");
            viewHolder.commentView.setEnabled(true);
        } else {
            viewHolder.commentView.setText("已评价");
            viewHolder.commentView.setEnabled(false);
        }
        // A new listener is set on every bind so that the captured position matches the item now
        // shown in a recycled row; a disabled view does not react to taps.
        viewHolder.commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickCommentListener != null) {
                    // pos is an index into the current data list, so getItem(pos) returns the
                    // tapped record.
                    onClickCommentListener.onCommentClick(view, position);
                }
            }
        });
        return view;
    }

    public void setOnClickCommentListener(OnCommentClickListener onClickCommentListener) {
        this.onClickCommentListener = onClickCommentListener;
    }

    static class MinePastViewHolder {
        TextView dateView;
        TextView titleView;
        TextView teacherView;
        TextView locationView;
        TextView timeView;
        TextView commentView;
    }

    public interface OnCommentClickListener {
        void onCommentClick(View view, int pos);
    }

}
