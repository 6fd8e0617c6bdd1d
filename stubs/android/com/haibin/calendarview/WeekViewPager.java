// Stand-in for haibin CalendarView's WeekViewPager: the pager of the stand-in calendar, one page per month.
package com.haibin.calendarview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class WeekViewPager extends ViewPager {
    public WeekViewPager(Context context) {
        super(context);
    }

    public WeekViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
