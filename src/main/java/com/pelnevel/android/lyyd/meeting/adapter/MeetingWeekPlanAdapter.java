/*
 * Lists week-plan entries, each row showing a subject, a place, a time range and a weekday label.
 * setData stores the list and redraws, and getView fills a recycled or newly inflated row from the
 * entry at that position.
 */
package com.pelnevel.android.lyyd.meeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.MeetingResources;
import com.pelnevel.android.lyyd.meeting.entity.WeekPlan;

import java.util.List;

public class MeetingWeekPlanAdapter extends BaseAdapter {

    /**
     * Null until setData is called, which getCount treats as an empty list.
     */
    private List<WeekPlan> data;

    public void setData(List<WeekPlan> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public WeekPlan getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Context context = viewGroup.getContext();
        final WeekPlanViewHolder holder;
        // The holder pattern: look up the four text views once per inflated row, then reuse them
        // from the tag.
        if (view == null) {
            holder = new WeekPlanViewHolder();
            view = LayoutInflater.from(context).inflate(MeetingResources.Layout.mobile_campus_meeting_view_main_child,
                    viewGroup, false);
            holder.titleText = (TextView) view.findViewById(MeetingResources.Id.tvTitle);
            holder.locationText = (TextView) view.findViewById(MeetingResources.Id.tvLocation);
            holder.timeText = (TextView) view.findViewById(MeetingResources.Id.tvTime);
            holder.dayText = (TextView) view.findViewById(MeetingResources.Id.tvDay);
            view.setTag(holder);
        } else {
            holder = (WeekPlanViewHolder) view.getTag();
        }
        WeekPlan plan = getItem(position);
        // Any exception while filling the row is printed and swallowed. The row is still returned
        // with whatever fields were already set.
        try {
            holder.titleText.setText(plan.ZT);
            holder.locationText.setText(plan.DD);
            // Start and end are joined with a hyphen, so "08:00" and "10:00" become "08:00-10:00".
            // A null field appears as the text "null" through string concatenation.
            holder.timeText.setText(plan.KSSJ + "-" + plan.JSSJ);
            // The weekday value is prefixed with 周, the Chinese word for week, using plain string
            // concatenation.
            holder.dayText.setText("周" + plan.WEEK);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    static class WeekPlanViewHolder {
        TextView titleText, dayText, timeText, locationText;
    }

}
