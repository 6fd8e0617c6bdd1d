/*
 * Hosts a row of DateView cells inflated from a layout and fills them from a list of CalendarItem.
 * Click listeners are attached once at construction and read the listener field at click time, so
 * setOnDatePickListener may be called before or after construction. The first setData call goes to
 * initView, which marks today's cell as selected. Later calls go to refreshView, which instead
 * reports today's cell through onTodayView.
 */
package com.pelnevel.android.report.mobile_campus.module.main.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnevel.android.lyyd.schedule.R;
import com.pelnevel.android.lyyd.schedule.entity.CalendarItem;
import com.pelnevel.android.lyyd.schedule.widget.DateView;

import java.util.List;

public class DateLinearLayout extends LinearLayout {

    private LinearLayout container;
    private DatePickListener listener;

    /**
     * Starts true so only the first setData call takes the initView path. It is cleared even when
     * that data is null, so a null first call means the selection step never runs.
     */
    private boolean isInit = true;

    public DateLinearLayout(Context context) {
        super(context);
        init();
    }

    public DateLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DateLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // With attachToRoot true, the inflated layout is added under this view, so date_container
        // is found among this view's own descendants.
        LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.mobile_campus_schedule_linear_datecontainer, this, true);
        container = (LinearLayout) findViewById(R.id.date_container);
        int count = container.getChildCount();
        if(count > 0){
            for(int i = 0; i < count; i ++){
                // child is final so the anonymous listener can capture it. Each listener passes
                // its own cell and that cell's CalendarItem as it is when clicked.
                final View child = container.getChildAt(i);
                if(child instanceof  DateView){
                    child.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(listener != null){
                                listener.onDateClick((DateView) child, ((DateView) child).getCalendarItem());
                            }
                        }
                    });
                }
            }
        }
    }

    public void refreshView(List<CalendarItem> data){
        if(data == null){
            return;
        }
        // data is indexed by child position, counting non-DateView children too, so it needs at
        // least getChildCount() entries. For example, seven children need seven items, or get
        // throws IndexOutOfBoundsException.
        for(int i = 0; i < container.getChildCount(); i ++){
            View child = container.getChildAt(i);
            if(child instanceof DateView){
                DateView dateView = (DateView) child;
                dateView.setData(data.get(i));
                if(data.get(i).isToday && listener != null){
                    listener.onTodayView(dateView);
                }
            }
        }
    }

    public void initView(List<CalendarItem> data){
        if(data == null){
            return;
        }
        for(int i = 0; i < container.getChildCount(); i ++){
            View child = container.getChildAt(i);
            if(child instanceof DateView){
                DateView dateView = (DateView) child;
                dateView.setData(data.get(i));
                // Only sets selection and never clears it, and onTodayView is not called on this
                // first pass.
                if(data.get(i).isToday){
                    child.setSelected(true);
                }
            }
        }
    }

    public void selectedView(){

    }

    public void setData(List<CalendarItem> data){
        if(isInit){
            isInit = false;
            initView(data);
        }else{
            refreshView(data);
        }
    }

    public void setOnDatePickListener(DatePickListener listener) {
        this.listener = listener;
    }

    public interface DatePickListener{
        void onTodayView(DateView view);

        void onDateClick(DateView view, CalendarItem data);

    }
}
