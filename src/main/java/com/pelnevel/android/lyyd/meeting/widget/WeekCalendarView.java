/*
 * Header widget for the meeting schedule screen that shows a formatted date with its weekday
 * label, a week-number label and a week pager. It inflates its layout in createView and looks up
 * the child views in bindViews. The public setters write into those fields, so they work only
 * after bindViews has run. The term, page and listener setters pass their arguments straight to
 * the MeetingWeekPager.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnevel.android.lyyd.meeting.MeetingResources;
import com.pelnevel.android.lyyd.meeting.util.CalendarUtil;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.BaseWidget;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description  日程顶部日历View
 */
public class WeekCalendarView extends BaseWidget {
    private TextView dateView;
    private TextView todayView;
    private TextView weekView;
    private LinearLayout guideLayout;

    private MeetingWeekPager schedulePager;

    public WeekCalendarView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parentView) {
        // The layout is inflated with attachToRoot true, so it is added to parentView at once and
        // the returned view is that parent.
        return inflater.inflate(MeetingResources.Layout.mobile_campus_meeting_weekdate_layout, parentView, true); //layout就是你要加载的xml布局
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        dateView = (TextView) view.findViewById(MeetingResources.Id.schedule_date_tv);
        todayView = (TextView) view.findViewById(MeetingResources.Id.schedule_today_tv);
        weekView = (TextView) view.findViewById(MeetingResources.Id.schedule_week_tv);
        guideLayout = (LinearLayout) view.findViewById(MeetingResources.Id.schedule_guide);
        schedulePager = (MeetingWeekPager) view.findViewById(MeetingResources.Id.meeting_schedule_pager);
    }

    /**
     * Expects the "yyyy-MM-dd" pattern. Text that fails to parse shows the current date rather
     * than leaving the previous date on screen.
     */
    public void setSelectedDate(String dateString) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            setDate(dateFormat.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
            setDate(new Date());
        }
    }

    /**
     * A null date falls back to the current date. CalendarUtil formats both the date line and the
     * weekday line from the same Date.
     */
    public void setDate(Date date) {
        if (date == null) {
            date = new Date();
        }
        dateView.setText(CalendarUtil.formatChineseDate(date));
        todayView.setText(CalendarUtil.getWeekdayLabel(date, "星期"));
    }

    public void setWeek(int week) {
        // The int fills the %s slot in the label, so week 3 becomes "第3周".
        weekView.setText(String.format("第%s周", week));
    }

    /**
     * The index is handed to the pager unchanged; its range depends on the pages built in
     * setTermParams.
     */
    public void setCurrentPage(int currentPage) {
        schedulePager.setCurrentItem(currentPage);
    }

    public void setTermParams(TermParamsEntity termParams, String date) {
        schedulePager.initData(termParams, date);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        schedulePager.setOnPageChangeListener(listener);
    }
}
