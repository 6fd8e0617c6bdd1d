/*
 * A ViewPager of weeks, fed by a single WeekPagerAdapter that is created and attached when the
 * pager is constructed. initData loads a term and the current time into that adapter. Later calls
 * push schedule items into a given week, read back the selected date and register a date-selection
 * callback, all through the same adapter.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.pelnevel.android.lyyd.meeting.adapter.WeekPagerAdapter;
import com.pelnevel.android.lyyd.meeting.entity.ScheduleItem;
import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;

import java.util.List;

public class MeetingWeekPager extends ViewPager {

    private WeekPagerAdapter weekPagerAdapter;

    public MeetingWeekPager(Context context) {
        super(context);
        init();
    }

    public MeetingWeekPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        weekPagerAdapter = new WeekPagerAdapter(getContext());
        setAdapter(weekPagerAdapter);
    }


    public void initData(TermParamsEntity termParamsEntity, String currentTime) {
        weekPagerAdapter.loadTerm(termParamsEntity,currentTime);
        // Reattaches the same adapter after loading the term, so the ViewPager discards its
        // current pages and builds them again from the new term data.
        setAdapter(weekPagerAdapter);
    }


    /**
     * Returns whatever date the adapter currently has selected, so the result depends on initData
     * and on the user's taps.
     */
    public String getCurrentDate() {
        return weekPagerAdapter.getSelectedDate();
    }

    public void refreshWeekView(List<ScheduleItem> scheduleItems,int weekNum) {
        // The adapter is set in every constructor, so this check only matters if that ever
        // changes.
        if(weekPagerAdapter != null) {
            weekPagerAdapter.updateSchedules(scheduleItems,weekNum);
        }
    }

    public void setOnDatePickListener(WeekPagerAdapter.OnDateSelectListener onDateSelectListener) {
        weekPagerAdapter.setOnDateSelectListener(onDateSelectListener);
    }
}
