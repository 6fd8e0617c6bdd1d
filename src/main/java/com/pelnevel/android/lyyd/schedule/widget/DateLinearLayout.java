/*
 * Shows a row of DateView cells taken from an inflated layout and binds calendar items to them by
 * position. init inflates the layout into this view, finds the date container and gives each
 * DateView child a click handler that passes the cell and its item to the OnDatePickListener.
 * setData sends the first list to initView and later lists to refreshView. Both set each
 * DateView's data from the item at the same index and report a today item through onTodayShown.
 */
package com.pelnevel.android.lyyd.schedule.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.pelnevel.android.lyyd.schedule.ScheduleResources;
import com.pelnevel.android.lyyd.schedule.entity.CalendarItem;

import java.util.List;

public class DateLinearLayout extends LinearLayout {

    /**
     * Cleared by the first setData call, so only that call goes to initView.
     */
    private boolean isInit=true;//是否是首次初始化

    private LinearLayout container;
    private OnDatePickListener listener;

    public DateLinearLayout(Context context) {
        super(context);
        this.init();
    }

    /**
     * The attributes are passed to super here, so attributes given in XML are applied to this
     * layout itself.
     */
    public DateLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public DateLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    private void init(){
        // Attaching to this view puts the inflated children under it, which lets findViewById on
        // the next line find the container.
        LinearLayout container= (LinearLayout) LayoutInflater.from(this.getContext()).inflate(ScheduleResources.LayoutRes.mobile_campus_schedule_linear_datecontainer,this,true);
        this.container= (LinearLayout) this.findViewById(ScheduleResources.IdRes2.date_container);
        // Click handlers are attached only here, so only DateView children present in the inflated
        // layout get one.
        final int c=this.container.getChildCount();
        if(c>0){
            for(int i=0;i<c;i++){
                final View child=this.container.getChildAt(i);
                if(child instanceof DateView){
                    child.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener is read at click time, so one set after init still
                            // takes effect; with none set, a click does nothing.
                            if(listener!=null){
                                // The item is whatever the cell holds at click time, and it is
                                // null if the cell was never bound.
                                listener.onDateClick(((DateView)child), ((DateView)child).getCalendarItem());
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Index i is both the child position and the list position, so the seventh child gets
     * list.get(6). The list needs an entry for every position that holds a DateView. A null list
     * leaves the cells unchanged.
     */
    public void refreshView(List<CalendarItem> list){
        if(list==null){
            return;
        }
        for(int i=0;i<this.container.getChildCount();i++){
            final View v=this.container.getChildAt(i);
            if(v instanceof DateView){
                ((DateView)v).setData(list.get(i));
                // Uses the item's isToday flag, not DateView.isToday(), and fires for each such
                // cell on every bind.
                if(list.get(i).isToday){
                    if(this.listener!=null){
                        this.listener.onTodayShown(((DateView)v));
                    }
                }
            }
        }
    }

    /**
     * Same positional binding as refreshView, reached only from the first setData call.
     */
    public void initView(List<CalendarItem> list){
        if(list==null){
            return;
        }
        for(int i=0;i<this.container.getChildCount();i++){
            final View v=this.container.getChildAt(i);
            if(v instanceof DateView){
                ((DateView)v).setData(list.get(i));
                if(list.get(i).isToday){
                    if(this.listener!=null){
                        this.listener.onTodayShown(((DateView)v));
                    }
                }
            }
        }
    }

    /**
     * isInit is cleared before the null check inside initView, so a null first list still uses up
     * the first call.
     */
    public void setData(List<CalendarItem> list){
        if(isInit){
            isInit=false;
            this.initView(list);
        }else{
            this.refreshView(list);
        }
    }

    /**
     * Affects only later clicks and binds; onTodayShown calls from earlier binds are not replayed.
     */
    public void setOnDatePickListener(OnDatePickListener l){
        this.listener=l;
    }

    public void selectedView(){

    }

    /**
     * onTodayShown is called while data is bound to a today item, and onDateClick receives the
     * tapped cell with its current item.
     */
    public interface OnDatePickListener {

        void onTodayShown(DateView dv);

        void onDateClick(DateView dv, CalendarItem item);
    }
}
