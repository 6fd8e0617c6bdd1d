/*
 * Content area used with a CalendarLayout that reports whether its list is scrolled to the top.
 * isScrollToTop finds the multi-state view and the list among its descendants. It answers false
 * only when the state is CONTENT and the list is scrolled down.
 */
package com.pelnevel.android.lyyd.schedule.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.haibin.calendarview.CalendarLayout;
import com.pelnevel.android.lyyd.report.baselibrary.framework.widget.MultiStateView;
import com.pelnevel.android.lyyd.schedule.ScheduleResources;

public class ScheduleContentLayout extends FrameLayout implements CalendarLayout.CalendarScrollView {

    public ScheduleContentLayout(@NonNull Context context) {
        super(context);
    }

    public ScheduleContentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isScrollToTop() {
        // Starts as true, so any state other than CONTENT counts as being at the top.
        boolean b=true;
        // Both views are looked up on every call and must be among this layout's descendants.
        MultiStateView multiStateView = (MultiStateView)this.findViewById(ScheduleResources.IdRes2.common_multi_state_view);
        ListView listView = (ListView)this.findViewById(ScheduleResources.IdRes2.common_refresh_lv);
        switch (multiStateView.getViewState()){
            case CONTENT:
            {
                View firstView = listView.getChildAt(0);
                // 列表没有子项时视为已在顶部
                if (firstView == null || -firstView.getTop() + listView.getFirstVisiblePosition() * firstView.getHeight() == 0) {
                    b = true;
                }else{
                    b=false;
                }
            }
                break;
        }
        return b;
    }
}
