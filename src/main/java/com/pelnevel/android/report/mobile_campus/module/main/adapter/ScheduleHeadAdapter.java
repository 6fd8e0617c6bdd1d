/*
 * Builds the seven-day header of the schedule view for the current week as one row. setData clears
 * the day list, regenerates the week, and then flags each day that has at least one schedule
 * entry, matching dates as "yyyy-MM-dd" strings. bindHolder passes the days to the week widget
 * only once seven are present, that is, only after setData has run.
 */
package com.pelnevel.android.report.mobile_campus.module.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnevel.android.lyyd.schedule.entity.CalendarItem;
import com.pelnevel.android.report.mobile_campus.AppResources;
import com.pelnevel.android.report.mobile_campus.module.main.entity.ICampusList;
import com.pelnevel.android.report.mobile_campus.module.main.view.DateLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 课表头
 */
public class ScheduleHeadAdapter extends com.alibaba.android.vlayout.DelegateAdapter.Adapter {

    private com.alibaba.android.vlayout.layout.SingleLayoutHelper layoutHelper = new com.alibaba.android.vlayout.layout.SingleLayoutHelper();

    /**
     * Filled only by setData: it is empty before the first call and holds the days of the current
     * week after each call.
     */
    private List<CalendarItem> calendarItems = new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ScheduleHeadViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return createHolder(parent, type);
    }

    public ScheduleHeadAdapter() {
        layoutHelper.setBgColor(Color.WHITE);
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    public void setData(List<ICampusList.SCHEDULEBean.SCHEDULEDATABean> items) {
        calendarItems.clear();
        //初始化当前周
        buildWeekDays();
        //标记课表有数据的日期
        if(items==null || items.size()==0){
            return;
        }
        markDaysWithData(items);
    }

    private void buildWeekDays() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        String today = sdf.format(calendar.getTime());
        // The week starts on the default locale's first day, and each next day is found by adding
        // i to that day-of-week value.
        int firstWeekDay = calendar.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            Calendar calendar2 = Calendar.getInstance();
            // Each day starts from the current moment, so only DAY_OF_WEEK changes and the time of
            // day stays as it is now.
            calendar2.set(Calendar.DAY_OF_WEEK, firstWeekDay + i);
            CalendarItem calendarItem = new CalendarItem();
            calendarItem.calendar = calendar2;
            // Today is found by comparing formatted dates, so the time of day plays no part.
            calendarItem.isToday = today.equals(sdf.format(calendar2.getTime()));
            calendarItems.add(calendarItem);
        }
    }

    /**
     * 将课表有数据的日期标记
     */
    protected void markDaysWithData(List<ICampusList.SCHEDULEBean.SCHEDULEDATABean> items) {
        Set<String> dates = new HashSet<>();
        for(ICampusList.SCHEDULEBean.SCHEDULEDATABean item : items){
            // Only dates with a non-empty detail list count, so a date whose list is empty stays
            // unmarked.
            if (item.detail!=null && item.detail.size()>0) {   // 只显示拥有课程的日期
                dates.add(item.rq);
            }
        }
        // When no date qualifies, hasData is left unchanged on every day.
        if(!dates.isEmpty()) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            for(CalendarItem dateItem : calendarItems){
                // item.rq must use the same "yyyy-MM-dd" form to match.
                if(dates.contains(sdf.format(dateItem.calendar.getTime()))){
                    dateItem.hasData = true;
                }else{
                    dateItem.hasData = false;
                }
            }
        }
        dates.clear();
    }

    public ScheduleHeadViewHolder createHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.mobile_campus_schedule_head_view,
        	parent, false);
        return new ScheduleHeadViewHolder(view);
    }

    public void bindHolder(ScheduleHeadViewHolder holder, int position) {
        // Before setData runs the list is empty and the widget is left untouched.
        if(calendarItems.size()>=7){
            holder.weekView.setData(calendarItems);
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The single header row uses view type 7.
        return 7;
    }

    static class ScheduleHeadViewHolder extends RecyclerView.ViewHolder {
        private DateLinearLayout weekView;

        ScheduleHeadViewHolder(View itemView) {
            super(itemView);
            weekView = itemView.findViewById(AppResources.IdRes2.schedule_week_day);
        }
    }
}
