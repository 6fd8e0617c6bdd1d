/*
 * ViewPager whose pages come from one WeekPagerAdapter created in init. The other methods pass
 * term setup, week data, the selected date and the date listener through to that adapter. initData
 * sets the term and selected date and then sets the same adapter again so the pager rebuilds its
 * pages from the new term.
 */
package com.pelnevel.android.lyyd.schedule.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.pelnevel.android.lyyd.report.baseapp.work.multimodule.module.gettimetable.entity.TermParamsEntity;
import com.pelnevel.android.lyyd.schedule.adapter.WeekPagerAdapter;
import com.pelnevel.android.lyyd.schedule.entity.ScheduleItem;

import java.util.List;

public class WeekPager extends ViewPager {

    private WeekPagerAdapter weekPagerAdapter;

    public WeekPager(Context context) {
        super(context);
        this.init();
    }

    public WeekPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    private void init(){
        this.weekPagerAdapter=new WeekPagerAdapter(this.getContext());
        this.setAdapter(this.weekPagerAdapter);
    }

    public void initData(TermParamsEntity termParamsEntity,String selectedDate){
        this.weekPagerAdapter.setTerm(termParamsEntity,selectedDate);
        this.setAdapter(this.weekPagerAdapter);
    }

    public String getCurrentDate(){
        // The selected date is kept by the adapter, not by the pager.
        return this.weekPagerAdapter.getSelectedDate();
    }

    /**
     * items and weekNum go to the adapter as they are, and the adapter decides which page shows
     * them.
     */
    public void refreshWeekView(List<ScheduleItem> items,int weekNum){
        if(this.weekPagerAdapter!=null){
            this.weekPagerAdapter.setPageData(items,weekNum);
        }
    }

    /**
     * Stored on the adapter, so it survives initData's setAdapter call, which reuses the same
     * adapter object.
     */
    public void setOnDatePickListener(WeekPagerAdapter.OnDateSelectListener listener){
        this.weekPagerAdapter.setDateSelectListener(listener);
    }

}
