/*
 * A row of DateView cells taken from an inflated layout, bound to a list of CalendarItem by child
 * index. Clicks on each cell and the binding of today's cell are passed to one OnDatePickListener.
 * setData calls initView on its first call and refreshView after that; both bind the same way.
 */
package com.pelnevel.android.lyyd.meeting.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnevel.android.lyyd.meeting.MeetingResources;
import com.pelnevel.android.lyyd.meeting.entity.CalendarItem;

import java.util.List;

public class DateLinearLayout extends LinearLayout {
    private LinearLayout container;

    /**
     * Stays true until the first setData.
     */
    private boolean isInit = true;

    public DateLinearLayout(Context context) {
        super(context);
        init();
    }

    public DateLinearLayout(Context context, @Nullable AttributeSet attrs) {
        // This constructor passes attrs on to the superclass, so XML attributes given here
        // are applied.
        super(context, attrs);
        init();
    }

    public DateLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Click listeners are added once here. Each reads listener when tapped, so
     * setOnDatePickListener may be called later.
     */
    private void init() {
        // 实例化线性布局视图
        LinearLayout dateLinearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(MeetingResources.Layout.mobile_campus_meeting_linear_datecontainer, this, true);
        // 获取日期容器
        container = (LinearLayout) findViewById(MeetingResources.Id.date_container);
        // 获取日期容器中日期视图的个数
        int childCount = container.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                final View child = container.getChildAt(i);
                if (child instanceof DateView) {// 如果是日期视图
                    // 为日期视图设置点击事件

                    child.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onDateClick((DateView) child, ((DateView) child).getCalendarItem());
                            }
                        }
                    });
                }
            }
        }
    }

    public void selectedView() {
    }


    /**
     * 更新view
     */
    public void refreshView(List<CalendarItem> items) {
        if (items == null) {
            return;
        }
        // The item at index i goes to child i, so items needs an entry for every child index up to
        // the last DateView; a non-DateView child still uses up an index.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof DateView) {// 如果是日期视图
                DateView dateView = (DateView) child;

                dateView.setData(items.get(i));
                // onTodayBound fires each time today's item is bound, so once per setData call.
                if (items.get(i).isToday && listener != null) {
                    listener.onTodayBound(dateView);
                }
            }
        }
    }

    /**
     * 初始化视图
     */
    public void initView(List<CalendarItem> items) {
        if (items == null) {
            return;
        }

        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof DateView) {// 如果是日期视图
                DateView dateView = (DateView) child;
                // 重绘日期视图
                dateView.setData(items.get(i));

                if (items.get(i).isToday && listener != null) {
                    listener.onTodayBound(dateView);
                }
            }
        }

    }

    public void setData(List<CalendarItem> items) {
        if (isInit) {
            isInit = false;
            initView(items);
        } else {
            refreshView(items);
        }
    }

    /**
     * Only one listener is held; while it is null, clicks and today bindings are dropped.
     */
    private OnDatePickListener listener;

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    /**
     * 日期的点击监听器
     */
    public interface OnDatePickListener {
        void onDateClick(DateView dateView, CalendarItem calendarItem);

        void onTodayBound(DateView currentDateView);
    }
}
